package com.netease.yunxin.kit.roomkit.impl.repository

// 获取Rtc Token返回信息
internal data class GetRtcTokenResponse(val tokens: Map<String, Any>)
