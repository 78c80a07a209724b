/*
 * Maps room operations onto calls to the remote service: creating, joining and ending rooms, room
 * and member properties and streams, muting, blacklists, cloud recording, chat history and device
 * queries. Every method wraps its work in withContext(Dispatchers.IO), so callers can suspend from
 * any thread while the request runs. Each method builds a request body or query map from its
 * arguments and passes it with appKey and authorization. Those members are not declared in this
 * class; they resolve through the delegated AuthorizationProvider or the RoomRepository interface.
 * No state is kept between calls, and the four join methods share one body builder, toRequestBody.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NERoomRecordConfig
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.BlacklistMemberResult
import com.netease.yunxin.kit.roomkit.impl.model.BlockMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequestConfig
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.EnableMultiDeviceRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResultV2
import com.netease.yunxin.kit.roomkit.impl.model.MuteMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMessagesResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMuteRequest
import com.netease.yunxin.kit.roomkit.impl.model.RoomMyConnectedDeviceListResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomRecordResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomResources
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.UpdateRoomInfoRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementing AuthorizationProvider by delegation forwards each of that interface's members to
 * the constructor argument, so every access goes to the delegate at call time rather than to a
 * copy held here.
 */
internal class RoomRepositoryImpl(
  override val authorizationProvider: AuthorizationProvider
) : RoomRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult> {
    return withContext(Dispatchers.IO) {
      remote.fetchRoomTemplate(appKey, authorization, roomId)
    }
  }

  override suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult> {
    return withContext(Dispatchers.IO) {
      remote.fetchRoomSnapshot(
        appKey = appKey,
        authorization = authorization,
        roomId = roomUuid
      )
    }
  }

  /**
   * Forwards the sequence cursor and trigger unchanged. The arguments are positional, with
   * authorization last rather than second, so any reordering of the remote signature must be
   * matched here.
   */
  override suspend fun fetchRoomSnapshotIncremental(
    roomUuid: String,
    nextSequence: Int,
    trigger: Int
  ): NEResult<RoomEventsOrSnapshotResult> {
    return withContext(Dispatchers.IO) {
      remote.fetchRoomSnapshotIncremental(
        appKey,
        roomUuid,
        nextSequence,
        trigger,
        authorization
      )
    }
  }

  override suspend fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions
  ): NEResult<CreateRoomResult> {
    return withContext(Dispatchers.IO) {
      // RoomResources is built positionally, so the order of these flags must follow its
      // constructor exactly.
      val roomResources = RoomResources(
        options.enableRecord,
        options.enableLive,
        options.enableRtc,
        options.enableChatroom,
        options.enableWhiteboard,
        params.seatInitParams?.seatCount ?: 0 > 0,
        options.enableWaitingRoom
      )
      val config = CreateRoomRequestConfig(roomResources)

      // Each initial property is wrapped under a "value" key, so {"theme": "dark"} becomes
      // {"theme": {"value": "dark"}}. Later puts in this builder replace entries with the same
      // key.
      val properties = buildMap<String, Any> {
        putAll(
          params.initialProperties.mapValues { (_, value) ->
            mapOf("value" to value)
          }
        )
        // The roomSeat entry is written only when seat parameters are given. In that case it
        // replaces any initial property that is also named roomSeat.
        params.seatInitParams?.let { seatParams ->
          put("roomSeat", mapOf(
            "seatCount" to seatParams.seatCount,
            "applyMode" to seatParams.seatRequestApprovalMode,
            "inviteMode" to seatParams.seatInvitationConfirmMode
          ))
        }
        // roomProfile is written last and always, so it wins over an initial property of the same
        // name, and every created room carries a profile value.
        put("roomProfile", mapOf("value" to params.roomProfile.value))
      }

      // The room UUID travels separately to the remote call rather than inside this positional
      // body.
      val body = CreateRoomRequest(
        params.templateId,
        params.roomName,
        params.maxMembers,
        params.password,
        config,
        properties,
        params.roomExt
      )

      remote.createRoom(appKey, authorization, params.roomUuid, body)
    }
  }

  /**
   * Shared by all four join methods, so a field change here affects every join path. Initial
   * properties get the same {"value": ...} wrapping as in createRoom, and streams are always
   * sent empty.
   */
  private fun NEJoinRoomParams.toRequestBody(): JoinRoomRequest {
    return JoinRoomRequest(
      userName = userName,
      userIcon = avatar,
      role = role,
      password = password,
      session = session,
      properties = initialProperties.mapValues { (_, value) ->
        mapOf("value" to value)
      },
      streams = emptyMap(),
      ext = ext,
      kickOtherDevice = kickOtherDevice
    )
  }

  /**
   * Builds the common join body and posts it under the room UUID. The result type, JoinRoomResult,
   * differs from the V2 variants.
   */
  override suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult> {
    return withContext(Dispatchers.IO) {
      val body = params.toRequestBody()
      remote.joinRoom(appKey, authorization, params.roomUuid, body)
    }
  }

  override suspend fun joinRoomV2(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResultV2> {
    return withContext(Dispatchers.IO) {
      val body = params.toRequestBody()
      remote.joinRoomV2(appKey, authorization, params.roomUuid, body)
    }
  }

  /**
   * Unlike the other joins, the remote call receives only the authorization headers, the room UUID
   * and the body.
   */
  override suspend fun joinRoomByInvite(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResultV2> {
    return withContext(Dispatchers.IO) {
      val body = params.toRequestBody()
      remote.joinRoomByInvite(authorization, params.roomUuid, body)
    }
  }

  /**
   * Uses the same body as a normal join. Only the remote endpoint differs.
   */
  override suspend fun joinRoomAsObserver(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult> {
    return withContext(Dispatchers.IO) {
      val body = params.toRequestBody()
      remote.joinRoomAsObserver(appKey, authorization, params.roomUuid, body)
    }
  }

  override suspend fun endRoom(roomUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.endRoom(appKey, authorization, roomUuid)
    }
  }

  override suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any>,
    associatedUuid: String?,
    queries: Map<String, String>?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // The query map starts empty and stays empty when both arguments are null. Because queries
      // are added after "a", a caller query keyed "a" overrides associatedUuid: associatedUuid "x"
      // with queries {"a": "y"} sends a = "y".
      val options = buildMap<String, String> {
        associatedUuid?.let { put("a", it) }
        queries?.let { putAll(it) }
      }

      remote.updateRoomProperty(
        appKey = appKey,
        authorization = authorization,
        roomId = roomUuid,
        key = key,
        value = value,
        queries = options
      )
    }
  }

  override suspend fun deleteRoomProperty(roomUuid: String, key: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.deleteRoomProperty(appKey, authorization, roomUuid, key)
    }
  }

  /**
   * The value map is sent as the request body as-is, under the member and key in the path.
   */
  override suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any>
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.updateMemberProperty(
        appKey = appKey,
        authorization = authorization,
        roomId = roomUuid,
        userId = userUuid,
        key = key,
        value = value
      )
    }
  }

  override suspend fun deleteMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.deleteMemberProperty(appKey, authorization, roomUuid, userUuid, key)
    }
  }

  /**
   * The caller's toBlackList and kickOtherDevices flags are renamed to the remote's toBlacklist
   * and kickOtherDevice. rtcUid stays nullable all the way through.
   */
  override suspend fun deleteMember(
    roomUuid: String,
    userUuid: String,
    toBlackList: Boolean,
    kickOtherDevices: Boolean,
    rtcUid: Long?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.deleteMember(
        appKey = appKey,
        authorization = authorization,
        roomId = roomUuid,
        userId = userUuid,
        toBlackList = toBlackList,
        kickOtherDevices = kickOtherDevices,
        rtcUid = rtcUid
      )
    }
  }

  override suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    value: Map<String, Any>,
    sequence: Int,
    queries: Map<String, String>?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // A null query map becomes an empty one before the call. The arguments are positional, with
      // sequence placed before the room and user UUIDs.
      remote.updateMemberStream(
        appKey,
        authorization,
        sequence,
        roomUuid,
        userUuid,
        streamType,
        queries ?: emptyMap(),
        value
      )
    }
  }

  override suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    sequence: Int
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Uses the same positional order as updateMemberStream, minus the queries and body.
      remote.deleteMemberStream(
        appKey,
        authorization,
        sequence,
        roomUuid,
        userUuid,
        streamType
      )
    }
  }

  override suspend fun changeRoomName(roomUuid: String, roomName: String?): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Only the name field is set. The other UpdateRoomInfoRequest fields keep their constructor
      // defaults, so this call and changeRoomExt hit the same endpoint with different single
      // fields.
      val body = UpdateRoomInfoRequest(
        roomName = roomName
      )
      remote.updateRoomInfo(appKey, authorization, roomUuid, body)
    }
  }

  override suspend fun changeRoomExt(roomUuid: String, roomExt: String?): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val body = UpdateRoomInfoRequest(
        ext = roomExt
      )
      remote.updateRoomInfo(appKey, authorization, roomUuid, body)
    }
  }

  override suspend fun updateCloudRecordState(roomUuid: String, recordState: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val result = remote.updateCloudRecordState(
        appKey = appKey,
        authorization = authorization,
        roomId = roomUuid,
        recordState = recordState
      )
      // Only the code and message of the response are passed on
      NEResult(
        code = result.code,
        msg = result.msg
      )
    }
  }

  /**
   * Identical to the overload above except that recordConfig is sent as the request body.
   */
  override suspend fun updateCloudRecordState(
    roomUuid: String,
    recordState: String,
    recordConfig: NERoomRecordConfig
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val result = remote.updateCloudRecordState(
        appKey = appKey,
        authorization = authorization,
        roomId = roomUuid,
        recordState = recordState,
        recordConfig = recordConfig
      )
      // Only the code and message of the response are passed on
      NEResult(
        code = result.code,
        msg = result.msg
      )
    }
  }

  override suspend fun getRoomCloudRecordList(roomArchiveId: String): NEResult<RoomRecordResult> {
    return withContext(Dispatchers.IO) {
      remote.getRoomCloudRecordList(
        appKey = appKey,
        authorization = authorization,
        roomArchiveId = roomArchiveId
      )
    }
  }

  /**
   * Limit, time tag and sort direction are forwarded unchanged to the remote history call, with
   * roomArchiveId as the room key.
   */
  override suspend fun fetchChatroomHistoryMessages(
    roomArchiveId: String,
    limit: Int,
    timeTag: Long,
    isAsc: Boolean
  ): NEResult<RoomMessagesResult> {
    return withContext(Dispatchers.IO) {
      remote.fetchHistoryMessages(
        appKey,
        authorization,
        roomArchiveId,
        limit,
        timeTag,
        isAsc
      )
    }
  }

  override suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String?,
    role: String?,
    ext: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Null name, role or ext are passed into the request as null.
      val body = ChangeMemberInfoRequest(
        userName = name,
        role = role,
        ext = ext
      )
      remote.changeMemberInfo(appKey, authorization, roomUuid, userUuid, body)
    }
  }

  override suspend fun changeMembersRole(
    roomUuid: String,
    userRoleMap: Map<String, String>
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // The role map is nested under one key. For example, {"u1": "host"} is sent as
      // {"userRoleMap": {"u1": "host"}}.
      val body = mapOf(
        "userRoleMap" to userRoleMap
      )
      remote.changeMembersRole(appKey, authorization, roomUuid, body)
    }
  }

  /**
   * The resign flag is passed straight through with the target user's UUID.
   */
  override suspend fun handOverMyRole(
    roomUuid: String,
    userUuid: String,
    resign: Boolean
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.handOverMyRole(appKey, authorization, roomUuid, userUuid, resign)
    }
  }

  override suspend fun muteRoom(
    roomUuid: String,
    chat: Boolean?,
    video: Boolean?,
    audio: Boolean?,
    notifyExt: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Each flag is nullable and passed as given. The same request shape is used by
      // cancelMuteRoom, which differs only in the remote endpoint.
      val body = RoomMuteRequest(
        chat = chat,
        video = video,
        audio = audio,
        notifyExt = notifyExt
      )
      remote.muteRoom(appKey, authorization, roomUuid, body)
    }
  }

  override suspend fun cancelMuteRoom(
    roomUuid: String,
    chat: Boolean?,
    video: Boolean?,
    audio: Boolean?,
    notifyExt: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val body = RoomMuteRequest(
        chat = chat,
        video = video,
        audio = audio,
        notifyExt = notifyExt
      )
      remote.cancelMuteRoom(appKey, authorization, roomUuid, body)
    }
  }

  override suspend fun muteMember(
    roomUuid: String,
    userUuid: String,
    chat: Boolean?,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // A duration of 0 or -5 becomes null, while 60 is sent as 60. Flags are assigned by name, so
      // the parameter order (chat, audio, video) need not match the request's field order.
      val body = MuteMemberRequest(
        chat = chat,
        video = video,
        audio = audio,
        // Only a positive duration is sent
        duration = if (duration != null && duration > 0) duration else null,
        notifyExt = notifyExt
      )
      remote.muteMember(appKey, authorization, roomUuid, userUuid, body)
    }
  }

  override suspend fun cancelMuteMember(
    roomUuid: String,
    userUuid: String,
    chat: Boolean?,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Builds the same body as muteMember, including the duration rule, and differs only in
      // calling cancelMuteMember.
      val body = MuteMemberRequest(
        chat = chat,
        video = video,
        audio = audio,
        // Only a positive duration is sent
        duration = if (duration != null && duration > 0) duration else null,
        notifyExt = notifyExt
      )
      remote.cancelMuteMember(appKey, authorization, roomUuid, userUuid, body)
    }
  }

  override suspend fun enableRoomBlacklist(
    roomUuid: String,
    enable: Boolean
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.enableRoomBlacklist(appKey, authorization, roomUuid, enable)
    }
  }

  override suspend fun enableMultiDevice(
    roomUuid: String,
    enable: Boolean
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // Wraps the flag in a request body and calls the remote with only authorization, room UUID
      // and body.
      val body = EnableMultiDeviceRequest(enable)
      remote.enableMultiDevice(authorization, roomUuid, body)
    }
  }

  override suspend fun addToBlacklist(
    roomUuid: String,
    userUuid: String,
    notifyExt: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      // BlockMemberRequest is built positionally with notifyExt first and userUuid second.
      // removeFromBlacklist uses the same body for the unblock endpoint.
      val body = BlockMemberRequest(notifyExt, userUuid)
      remote.blockMember(appKey, authorization, roomUuid, body)
    }
  }

  override suspend fun removeFromBlacklist(
    roomUuid: String,
    userUuid: String,
    notifyExt: String?
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val body = BlockMemberRequest(notifyExt, userUuid)
      remote.unblockMember(appKey, authorization, roomUuid, body)
    }
  }

  override suspend fun getBlacklist(
    roomUuid: String,
    pageNum: Int,
    pageSize: Int
  ): NEResult<BlacklistMemberResult> {
    // Paging values are put into a query map before the switch to IO. For example, page 1 of size
    // 20 sends {"pageNum": 1, "pageSize": 20}.
    val options = mapOf<String, Int>(
      "pageNum" to pageNum,
      "pageSize" to pageSize
    )
    return withContext(Dispatchers.IO) {
      remote.getBlacklist(appKey, authorization, roomUuid, options)
    }
  }

  /**
   * roomUuid may be null and is forwarded as-is. Only authorization accompanies it.
   */
  override suspend fun getMyConnectedDeviceList(roomUuid: String?): NEResult<RoomMyConnectedDeviceListResult> {
    return withContext(Dispatchers.IO) {
      remote.getMyConnectedDeviceList(authorization, roomUuid)
    }
  }
}
