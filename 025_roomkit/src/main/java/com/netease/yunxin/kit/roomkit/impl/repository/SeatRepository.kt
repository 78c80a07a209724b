/*
 * Declares the suspend operations for seats in a room, each keyed by roomUuid and returning an
 * NEResult that wraps data or Unit. The read calls fetch the seat state, a sync snapshot, and the
 * pending request and invitation lists. The write calls create and destroy seats, open and close
 * seats by index, and move the caller to another index. They also cover the audience request flow
 * (submit, cancel, approve, reject) and the host invitation flow (send, cancel, accept, reject),
 * as well as leaving, kicking and seat managers. The nullable seatIndex, user, lockIndex and ext
 * parameters let callers leave those values out, and their meaning when absent is up to the
 * implementation.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatSyncItem

/**
 * Binds the generic RetrofitRepository to RetrofitSeatService, so any service access inherited
 * from that base is typed to the seat endpoints.
 */
internal interface SeatRepository : RetrofitRepository<RetrofitSeatService> {

  /**
   * Generics are erased at runtime, so the Class object for the service type has to be returned
   * explicitly. This getter is a default in the interface, so implementations get it without
   * overriding, and every call returns the same RetrofitSeatService class.
   */
  override val serviceType: Class<RetrofitSeatService>
    get() = RetrofitSeatService::class.java

  /**
   * 获取麦位信息
   *
   * @param roomUuid room uuid
   */
  suspend fun getSeatInfo(roomUuid: String): NEResult<SeatInfo>

  /**
   * 同步麦位信息
   * @param roomUuid room uuid
   */
  suspend fun syncSeat(roomUuid: String): NEResult<SeatSyncItem>

  /**
   * 获取麦位申请列表
   *
   * @param roomUuid room uuid
   */
  suspend fun getSeatRequestList(roomUuid: String): NEResult<List<SeatRequestItem>>

  /**
   * 获取麦位邀请列表
   *
   * @param roomUuid room uuid
   */
  suspend fun getSeatInvitationList(roomUuid: String): NEResult<List<SeatInvitationItem>>

  /**
   * 创建麦位
   *
   * @param roomUuid room uuid
   * @param seatCount 麦位数量
   */
  suspend fun createSeats(roomUuid: String, seatCount: Int): NEResult<Unit>

  /**
   * 销毁麦位
   *
   * @param roomUuid room uuid
   */
  suspend fun destroySeats(roomUuid: String): NEResult<Unit>

  /**
   * 关闭麦位
   *
   * @param roomUuid room uuid
   * @param seatIndices 麦位索引列表
   */
  suspend fun closeSeat(roomUuid: String, seatIndices: List<Int>): NEResult<Unit>

  /**
   * 开启麦位
   *
   * @param roomUuid room uuid
   * @param seatIndices 麦位索引列表
   */
  suspend fun openSeat(roomUuid: String, seatIndices: List<Int>): NEResult<Unit>

  /**
   * 转换座位索引
   *
   * @param roomUuid room uuid
   * @param seatIndex 当前座位
   */
  suspend fun changeSeatIndex(roomUuid: String, seatIndex: Int): NEResult<Unit>

  /**
   * 发送上麦申请
   *
   * @param roomUuid room uuid
   * @param seatIndex 麦位索引
   */
  suspend fun submitSeatRequest(
      roomUuid: String,
      seatIndex: Int?,
      exclusive: Boolean,
      ext: String? = null,
  ): NEResult<Unit>

  /**
   * 取消上麦申请
   *
   * @param roomUuid room uuid
   */
  suspend fun cancelSeatRequest(roomUuid: String): NEResult<Unit>

  /**
   * 离开麦位
   *
   * @param roomUuid room uuid
   */
  suspend fun leaveSeat(roomUuid: String): NEResult<Unit>

  /**
   * 接受上麦邀请
   *
   * @param roomUuid room uuid
   */
  suspend fun acceptSeatInvitation(roomUuid: String): NEResult<Unit>

  /**
   * 拒绝上麦邀请
   *
   * @param roomUuid room uuid
   */
  suspend fun rejectSeatInvitation(roomUuid: String): NEResult<Unit>

  /**
   * 通过上麦申请
   *
   * @param roomUuid room uuid
   * @param user 被通过申请的用户
   */
  suspend fun approveSeatRequest(roomUuid: String, user: String): NEResult<Unit>

  /**
   * 拒绝上麦申请
   *
   * @param roomUuid room uuid
   * @param user 被拒绝申请的用户
   */
  suspend fun rejectSeatRequest(roomUuid: String, user: String): NEResult<Unit>

  /**
   * 踢用户下麦
   *
   * @param roomUuid room uuid
   * @param seatIndex 座位索引
   * @param user 被踢下麦的用户
   */
  suspend fun kickSeat(roomUuid: String, seatIndex: Int?, user: String?): NEResult<Unit>

  /**
   * 发出上麦邀请
   *
   * @param roomUuid room uuid
   * @param seatIndex 被邀请的麦位
   * @param user 被邀请者
   * @param lockIndex 是否锁定麦位
   */
  suspend fun sendSeatInvitation(
      roomUuid: String,
      seatIndex: Int?,
      user: String,
      lockIndex: Boolean?
  ): NEResult<Unit>

  /**
   * 取消上麦邀请
   *
   * @param roomUuid room uuid
   * @param user 被取消邀请者
   */
  suspend fun cancelSeatInvitation(roomUuid: String, user: String): NEResult<Unit>

  /**
   * 添加麦位管理员
   *
   * @param roomUuid room uuid
   * @param user 被设置管理员的用户
   */
  suspend fun addManager(roomUuid: String, user: String): NEResult<Unit>

  /**
   * 移除麦位管理员
   *
   * @param roomUuid room uuid
   * @param user 被移除管理员的用户
   */
  suspend fun removeManager(roomUuid: String, user: String): NEResult<Unit>
}
