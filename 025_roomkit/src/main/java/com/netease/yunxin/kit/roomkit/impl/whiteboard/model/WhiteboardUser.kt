/*
 * The IM account the whiteboard page logs in with.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

internal class WhiteboardUser(val account: String, val token: String)
