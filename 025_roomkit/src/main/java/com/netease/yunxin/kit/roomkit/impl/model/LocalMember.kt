/*
 * Marks a room member as the local user by subclassing RoomMember. Every constructor argument is
 * forwarded unchanged, except that inWaitingRoom is passed on as isInWaitingRoom. It adds no
 * members of its own, so any code that takes a RoomMember accepts it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class LocalMember(
  userName: String,
  userUuid: String,
  userIcon: String?,
  role: String,
  clientType: String,
  properties: MemberProperties,
  streams: StreamsInfo,
  ext: String?,
  rtcUid: Long?,
  rtcKey: String?,
  rtcToken: String?,
  wbAuth: WhiteBoardAuth?,
  annotationAuth: WhiteBoardAuth?,
  inWaitingRoom: Boolean,
  state: Int?,
  inviteState: Int?,
  inviteType: Int?,
) : RoomMember(
  userName = userName,
  userUuid = userUuid,
  userIcon = userIcon,
  _role = role,
  properties = properties,
  _streams = streams,
  clientType = clientType,
  ext = ext,
  rtcUid = rtcUid,
  rtcKey = rtcKey,
  rtcToken = rtcToken,
  wbAuth = wbAuth,
  annotationAuth = annotationAuth,
  inWaitingRoom = inWaitingRoom,
  _state = state,
  _inviteState = inviteState,
  _inviteType = inviteType,
)
