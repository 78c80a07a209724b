/*
 * Request body pairing a command id and message with optional target roles.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

data class P2PBatchMessageRequest(
    val cmdId: Int,
    val message: String,
    val roles: List<String>?
)
