/*
 * Request body pairing a member's userUuid with the new name.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal class ChangeMemberNameRequest(val userUuid: String, val name: String)
