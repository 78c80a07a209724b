/*
 * The whiteboard server's credentials for this member: checksum, its time and nonce.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

internal class NEWbAuth(val checksum: String, val curTime: String, val nonce: String?)
