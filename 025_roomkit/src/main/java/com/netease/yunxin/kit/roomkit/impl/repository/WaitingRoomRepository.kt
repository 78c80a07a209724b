/*
 * Declares the suspend operations for a room's waiting room. Hosts can switch waiting on entry on
 * or off, and can admit, expel or rename waiting members, singly or all at once. Any caller can
 * join the waiting room, page through its members by timestamp, and read the manager list and
 * their own waiting state. Every call returns an NEResult rather than throwing, and the interface
 * binds itself to RetrofitWaitingRoomService as its remote service type.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

internal interface WaitingRoomRepository : RetrofitRepository<RetrofitWaitingRoomService> {
    /**
     * The default implementation fixes the service class once, so implementing classes only supply
     * the operations.
     */
    override val serviceType: Class<RetrofitWaitingRoomService> get() =
        RetrofitWaitingRoomService::class.java

    /**
     * 开启入会等候后，非房主、联席主持人入会后会进入等候室等待主持人同意才可入房
     */
    suspend fun enableWaitingRoomOnEntry(roomUuid: String): NEResult<Unit>

    /**
     * 关闭入会等候后，非房主、联席主持人入会后可直接加入房间
     */
    suspend fun disableWaitingRoomOnEntry(roomUuid: String, admitAll: Boolean): NEResult<Unit>

    /**
     * 加入房间等候室
     */
    suspend fun putInWaitingRoom(roomUuid: String, userUuid: String): NEResult<Unit>

    /**
     * 同意入会（主持人操作）
     */
    suspend fun admitMember(roomUuid: String, userUuid: String, autoAdmit: Boolean): NEResult<Unit>

    /**
     * 同意所有入会申请（主持人操作）
     */
    suspend fun admitAllMembers(roomUuid: String): NEResult<Unit>

    /**
     * 拒绝入会（主持人操作）
     */
    suspend fun expelMember(
        roomUuid: String,
        userUuid: String,
        disallowRejoin: Boolean
    ): NEResult<Unit>

    /**
     * 拒绝所有入会申请（主持人操作）
     */
    suspend fun expelAllMembers(roomUuid: String, disallowRejoin: Boolean): NEResult<Unit>

    /**
     * 修改等候室成员名称（主持人操作）
     */
    suspend fun changeMemberName(roomUuid: String, userUuid: String, name: String): NEResult<Unit>

    /**
     * 获取成员列表（主持人操作）
     */
    suspend fun getMemberList(
        roomUuid: String,
        timestamp: Long,
        size: Int,
        asc: Boolean
    ): NEResult<GetMemberListResponse>

    /**
     * 获取等候室管理员列表
     */
    suspend fun getWaitingRoomManagerList(roomUuid: String): NEResult<List<WaitingRoomManager>>

    /**
     * 获取我的等候室状态
     */
    suspend fun getMyState(roomUuid: String): NEResult<ApiMyWaitingRoomState>
}
