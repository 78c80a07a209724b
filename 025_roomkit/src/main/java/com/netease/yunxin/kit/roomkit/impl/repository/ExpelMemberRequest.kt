package com.netease.yunxin.kit.roomkit.impl.repository

/** 踢出成员请求 */
internal class ExpelMemberRequest(val userUuid: String, val ban: Boolean)
