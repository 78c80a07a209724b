/*
 * Holds a token, channel name and numeric uid as one immutable value.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

data class RTCInfo(val token: String, val channelName: String, val uid: Long)
