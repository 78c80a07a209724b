/*
 * Turns each seat operation of a room into a single remote call, and runs that call on
 * Dispatchers.IO so the calling thread is not blocked. Every method reads appKey and authorization
 * when it is called and passes them along with the roomUuid. The class implements
 * AuthorizationProvider by forwarding to the constructor argument, so the credentials always come
 * from that provider and are never cached here. The changing operations are grouped by endpoint.
 * Seat state changes, user-side actions and host-side actions each share one remote method and
 * differ only in the numeric code placed in the request. Besides the provider, no state is kept
 * between calls.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 麦位相关接口实现
 */
internal class SeatRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    SeatRepository,
    AuthorizationProvider by authorizationProvider {

    /**
     * The return type is inferred from remote.getSeatInfo, and the result is handed back unchanged
     * once the IO work finishes.
     */
    override suspend fun getSeatInfo(roomUuid: String) =
        withContext(Dispatchers.IO) {
            remote.getSeatInfo(
                appKey,
                authorization,
                roomUuid
            )
        }

    /**
     * Sends the same three arguments as getSeatInfo, but to a separate endpoint.
     */
    override suspend fun syncSeat(roomUuid: String) = withContext(Dispatchers.IO) {
        remote.syncSeat(
            appKey,
            authorization,
            roomUuid
        )
    }

    override suspend fun getSeatRequestList(roomUuid: String) =
        withContext(Dispatchers.IO) {
            remote.getSeatRequestList(
                appKey,
                authorization,
                roomUuid
            )
        }

    override suspend fun getSeatInvitationList(roomUuid: String) =
        withContext(Dispatchers.IO) {
            remote.getSeatInvitationList(
                appKey,
                authorization,
                roomUuid
            )
        }

    /**
     * seatCount is wrapped in CreateSeatRequest as the request body. No range check is done here,
     * so a zero or negative count is sent as given.
     */
    override suspend fun createSeats(roomUuid: String, seatCount: Int) =
        withContext(Dispatchers.IO) {
            val request = CreateSeatRequest(seatCount)
            remote.createSeats(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }

    /**
     * Sends no request body, only the credentials and the room.
     */
    override suspend fun destroySeats(roomUuid: String) = withContext(Dispatchers.IO) {
        remote.destroySeats(
            appKey,
            authorization,
            roomUuid
        )
    }

    /**
     * closeSeat and openSeat share changeSeatsState and differ only in the state value: -1 here
     * and 1 in openSeat. The whole seatIndices list goes in one request, so even an empty list is
     * sent.
     */
    override suspend fun closeSeat(
        roomUuid: String,
        seatIndices: List<Int>
    ): NEResult<Unit> {
        return withContext(Dispatchers.IO) {
            val request = ChangeSeatStateRequest(seatIndices, -1)
            remote.changeSeatsState(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }
    }

    override suspend fun openSeat(
        roomUuid: String,
        seatIndices: List<Int>
    ): NEResult<Unit> {
        return withContext(Dispatchers.IO) {
            val request = ChangeSeatStateRequest(seatIndices, 1)
            remote.changeSeatsState(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }
    }

    /**
     * Unlike the other changing calls, seatIndex is passed directly to the remote method and is
     * not wrapped in a request object.
     */
    override suspend fun changeSeatIndex(roomUuid: String, seatIndex: Int) =
        withContext(Dispatchers.IO) {
            remote.changeSeatIndex(appKey, authorization, roomUuid, seatIndex)
        }

    /**
     * A null seatIndex or ext is forwarded as is, with no default chosen here.
     */
    override suspend fun submitSeatRequest(
        roomUuid: String,
        seatIndex: Int?,
        exclusive: Boolean,
        ext: String?
    ) = withContext(Dispatchers.IO) {
        // Action code 1 with every field filled in. The user actions below build the same request
        // type with only a code.
        val request = ExecuteUserSeatActionRequest(
            1,
            seatIndex,
            exclusive,
            ext
        )
        remote.executeUserAction(appKey, authorization, roomUuid, request)
    }

    /**
     * cancel, leave, accept and reject each pass just one code (2, 5, 4 and 3) to
     * executeUserAction. They rely on the constructor defaults for the remaining fields.
     */
    override suspend fun cancelSeatRequest(roomUuid: String) = withContext(Dispatchers.IO) {
        val request = ExecuteUserSeatActionRequest(2)
        remote.executeUserAction(appKey, authorization, roomUuid, request)
    }

    override suspend fun leaveSeat(roomUuid: String) = withContext(Dispatchers.IO) {
        val request = ExecuteUserSeatActionRequest(5)
        remote.executeUserAction(appKey, authorization, roomUuid, request)
    }

    override suspend fun acceptSeatInvitation(roomUuid: String) = withContext(Dispatchers.IO) {
        val request = ExecuteUserSeatActionRequest(4)
        remote.executeUserAction(appKey, authorization, roomUuid, request)
    }

    override suspend fun rejectSeatInvitation(roomUuid: String) = withContext(Dispatchers.IO) {
        val request = ExecuteUserSeatActionRequest(3)
        remote.executeUserAction(appKey, authorization, roomUuid, request)
    }

    /**
     * Host actions go through executeHostAction. Here code 1 uses named arguments, so the fields
     * that are not named keep their defaults.
     */
    override suspend fun approveSeatRequest(roomUuid: String, user: String) =
        withContext(Dispatchers.IO) {
            val request = ExecuteHostSeatActionRequest(
                action = 1,
                toUserUuid = user
            )
            remote.executeHostAction(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }

    /**
     * Same shape as approveSeatRequest, with code 4.
     */
    override suspend fun rejectSeatRequest(roomUuid: String, user: String) =
        withContext(Dispatchers.IO) {
            val request = ExecuteHostSeatActionRequest(
                action = 4,
                toUserUuid = user
            )
            remote.executeHostAction(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }

    /**
     * Both seatIndex and user may be null. Neither is checked here, and both are forwarded as
     * given.
     */
    override suspend fun kickSeat(roomUuid: String, seatIndex: Int?, user: String?) =
        withContext(Dispatchers.IO) {
            val request = ExecuteHostSeatActionRequest(
                action = 5,
                seatIndex = seatIndex,
                toUserUuid = user
            )
            remote.executeHostAction(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }

    /**
     * The request is built with positional arguments, so the order 2, seatIndex, user, lockIndex
     * must match the constructor's parameter order. Reordering those parameters would silently
     * misplace values of the same type.
     */
    override suspend fun sendSeatInvitation(
        roomUuid: String,
        seatIndex: Int?,
        user: String,
        lockIndex: Boolean?
    ) = withContext(Dispatchers.IO) {
        val request = ExecuteHostSeatActionRequest(
            2,
            seatIndex,
            user,
            lockIndex
        )
        remote.executeHostAction(
            appKey,
            authorization,
            roomUuid,
            request
        )
    }

    /**
     * Code 3 with only the user set, which pairs with sendSeatInvitation's code 2.
     */
    override suspend fun cancelSeatInvitation(roomUuid: String, user: String) =
        withContext(Dispatchers.IO) {
            val request = ExecuteHostSeatActionRequest(
                action = 3,
                toUserUuid = user
            )
            remote.executeHostAction(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }

    /**
     * addManager and removeManager share appointManager and differ only in action: 1 here and -1
     * in removeManager.
     */
    override suspend fun addManager(roomUuid: String, user: String) =
        withContext(Dispatchers.IO) {
            val request = AppointSeatManagerRequest(
                toUserUuid = user,
                valid = 1
            )
            remote.appointManager(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }

    override suspend fun removeManager(roomUuid: String, user: String) =
        withContext(Dispatchers.IO) {
            val request = AppointSeatManagerRequest(
                toUserUuid = user,
                valid = -1
            )
            remote.appointManager(
                appKey,
                authorization,
                roomUuid,
                request
            )
        }
}
