/*
 * Holds one received custom message; data defaults to empty.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NERoomCustomMessage(
    override val senderUuid: String?,
    override val data: String = "",
    val roomUuid: String?,
    val commandId: Int,
) :INECustomMessage
