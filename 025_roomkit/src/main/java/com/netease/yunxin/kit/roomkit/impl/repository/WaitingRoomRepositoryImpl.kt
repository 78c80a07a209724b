/*
 * Forwards each waiting-room operation for a room to a remote call, run on the IO dispatcher so
 * callers can suspend from any thread. Every call passes appKey and authorization first, then
 * roomUuid. Per-user values and flags are wrapped into small request objects. No state is kept
 * between calls, so the methods can be called in any order. Each returns whatever its remote call
 * returns.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AuthorizationProvider members are forwarded to the constructor argument rather than
 * reimplemented here.
 */
internal class WaitingRoomRepositoryImpl(
  override val authorizationProvider: AuthorizationProvider
) :
  WaitingRoomRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun enableWaitingRoomOnEntry(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.enableWaitingRoomOnEntry(appKey, authorization, roomUuid)
  }

  /**
   * admitAll goes inside a request object, while roomUuid is passed to the remote call directly.
   */
  override suspend fun disableWaitingRoomOnEntry(roomUuid: String, admitAll: Boolean) =
    withContext(Dispatchers.IO) {
      remote.disableWaitingRoomOnEntry(
        appKey, authorization, roomUuid, DisableWaitingRoomOnEntryRequest(admitAll)
      )
    }

  override suspend fun putInWaitingRoom(roomUuid: String, userUuid: String) =
    withContext(Dispatchers.IO) {
      remote.putInWaitingRoom(appKey, authorization, roomUuid, UserActionRequest(userUuid))
    }

  override suspend fun admitMember(roomUuid: String, userUuid: String, autoAdmit: Boolean) =
    withContext(Dispatchers.IO) {
      remote.admitMember(
        appKey, authorization, roomUuid, AdmitMemberRequest(userUuid, autoAdmit)
      )
    }

  override suspend fun admitAllMembers(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.admitAllMembers(appKey, authorization, roomUuid)
  }

  override suspend fun expelMember(roomUuid: String, userUuid: String, disallowRejoin: Boolean) =
    withContext(Dispatchers.IO) {
      // The target user and the disallowRejoin flag travel together in one request object.
      remote.expelMember(appKey, authorization, roomUuid, ExpelMemberRequest(userUuid, disallowRejoin))
    }

  override suspend fun expelAllMembers(roomUuid: String, disallowRejoin: Boolean) =
    withContext(Dispatchers.IO) {
      remote.expelAllMembers(appKey, authorization, roomUuid, ExpelAllMembersRequest(disallowRejoin))
    }

  override suspend fun changeMemberName(roomUuid: String, userUuid: String, name: String) =
    withContext(Dispatchers.IO) {
      remote.changeMemberName(
        appKey, authorization, roomUuid, ChangeMemberNameRequest(userUuid, name)
      )
    }

  /**
   * Paging values go to the remote call unchanged and unchecked, so a zero or negative size is
   * sent as given.
   */
  override suspend fun getMemberList(
    roomUuid: String, timestamp: Long, size: Int, asc: Boolean
  ) = withContext(Dispatchers.IO) {
    remote.getMemberList(appKey, authorization, roomUuid, timestamp, size, asc)
  }

  override suspend fun getWaitingRoomManagerList(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.getWaitingRoomManagerList(appKey, authorization, roomUuid)
  }

  override suspend fun getMyState(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.getMyState(appKey, authorization, roomUuid)
  }
}
