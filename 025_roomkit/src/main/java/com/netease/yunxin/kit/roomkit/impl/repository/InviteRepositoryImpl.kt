/*
 * Forwards room invitation and calling requests to a remote service. Each suspend method switches
 * to the IO dispatcher, makes one remote call and returns its NEResult unchanged. Methods without
 * the app prefix send appKey along with authorization. Most app-prefixed methods, rejectInvite and
 * callOutRoomSystem send only authorization. Request bodies for number, user-list and device calls
 * are built as maps here, and no state is kept between calls.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NERoomSystemDevice
import com.netease.yunxin.kit.roomkit.impl.AppKeyProvider
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.NERoomSIPCallInfo
import com.netease.yunxin.kit.roomkit.impl.UserTokenHeadersProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements AuthorizationProvider by delegating every member of that interface to the constructor
 * argument, so one object serves as both the repository and its provider.
 */
internal class InviteRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  InviteRepository, AuthorizationProvider by authorizationProvider {
  override suspend fun callByNumber(
    roomUuid: String,
    phoneNumber: String,
    countryCode: String,
    name: String?
  ): NEResult<NERoomSIPCallInfo> = withContext(Dispatchers.IO) {
    // A null name becomes an empty string so the "name" key is always present; for example, name =
    // null sends "name" to "".
    remote.callByNumber(
        appKey, authorization, roomUuid, mapOf(
            "phoneNumber" to phoneNumber,
            "countryCode" to countryCode,
            "name" to (name ?: "")
        )
    )
  }

  override suspend fun callByUserUuids(
    roomUuid: String,
    userUuids: List<String>
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // The list goes into the body as given under "userUuids". An empty or duplicated list is not
    // checked here, so any such case is left to the remote side.
    remote.callByUserUuids(
        appKey, authorization, roomUuid, mapOf(
            "userUuids" to userUuids
        )
    )
  }

  override suspend fun appCallByUserUuids(
    roomUuid: String,
    userUuids: List<String>
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.appCallByUserUuids(
        authorization, roomUuid, mapOf(
            "userUuids" to userUuids
        )
    )
  }

  override suspend fun callByUserUuid(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.callByUserUuid(appKey, authorization, roomUuid, userUuid)
    }

  override suspend fun appCallByUserUuid(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.appCallByUserUuid(authorization, roomUuid, userUuid)
    }

  override suspend fun removeCall(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.removeCall(appKey, authorization, roomUuid, userUuid)
    }

  override suspend fun appRemoveCall(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.removeCall(appKey, authorization, roomUuid, userUuid)
    }

  override suspend fun cancelCall(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.cancelCall(appKey, authorization, roomUuid, userUuid)
    }

  override suspend fun appCancelCall(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.appCancelCall(authorization, roomUuid, userUuid)
    }

  override suspend fun hangUpCall(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.hangUpCall(appKey, authorization, roomUuid, userUuid)
    }

  /**
   * Only the room is identified here; no user or appKey is passed for a rejection.
   */
  override suspend fun rejectInvite(roomUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.rejectInvite(authorization, roomUuid)
    }

  override suspend fun callOutRoomSystem(
    roomUuid: String,
    device: NERoomSystemDevice
  ): NEResult<NERoomSIPCallInfo> = withContext(Dispatchers.IO) {
    // The protocol is sent as its value field rather than the enum itself, and the address goes
    // under the key "deviceAddr". A null device name is sent as an empty string, as in
    // callByNumber.
    remote.callOutRoomSystem(
        authorization,
        roomUuid,
        mapOf(
            "protocol" to device.protocol.value,
            "deviceAddr" to device.deviceAddress,
            "name" to (device.name ?: "")
        )
    )
  }
}
