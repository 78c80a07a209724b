/*
 * Carries whiteboard authentication values; only wbKey may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteBoardAuth(
    val nonce: String,
    val curTime: Long,
    val checksum: String,
    val wbKey: String?,
)
