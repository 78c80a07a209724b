/*
 * Holds a user's UUID and name, a nullable icon and deviceId, and a Long joinTime.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class WaitingRoomMemberInfo(
  val userUuid: String, val userName: String, val userIcon: String?, val joinTime: Long, val deviceId: String?
)
