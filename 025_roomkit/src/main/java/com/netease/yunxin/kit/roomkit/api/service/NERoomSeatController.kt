/*
 * Declares the seat-management operations of a room. All of them are asynchronous: each reports
 * its outcome through an NECallback, with Unit for pure actions and NESeatInfo or item lists for
 * queries. Two ways onto a seat pass through it. In the first, a user calls submitSeatRequest, may
 * withdraw with cancelSeatRequest, and another member answers with approveSeatRequest or
 * rejectSeatRequest. In the second, sendSeatInvitation targets a user, who answers with
 * acceptSeatInvitation or rejectSeatInvitation. NESeatInitParams.seatInvitationConfirmMode decides
 * whether that answer is needed: OFF (0) seats directly and ON (1) waits for confirmation. Seat
 * changes are observed through NESeatEventListener instances registered with addSeatListener and
 * removed with removeSeatListener.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * submitSeatRequest and sendSeatInvitation are overload families that add optional arguments step
 * by step. A seatIndex, matching an index in NESeatInfo.seatItems, targets one seat. An exclusive
 * flag, per its documentation, restricts the operation to that seat whatever its state, and an ext
 * string is carried as an extension field. User-targeted calls take an account string rather than
 * a NERoomUser, while cancelSeatRequest, leaveSeat and the accept and reject invitation calls take
 * no account at all. closeSeats and openSeats take a list so several seats change in one call, and
 * their documentation limits them to the host or managers, whom addManager and removeManager
 * assign.
 */
interface NERoomSeatController : NEBaseController {

  /**
   * 提交申请上麦
   *
   * @param callback 回调
   */
  fun submitSeatRequest(callback: NECallback<Unit>)

  /**
   * 提交申请上麦
   *
   * @param ext 扩展字段
   * @param callback 回调
   */
  fun submitSeatRequest(ext: String, callback: NECallback<Unit>)

  /**
   * 提交申请上麦,申请指定序号麦位
   *
   * @param seatIndex 申请上麦的序号
   * @param callback 回调
   */
  fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>)

  /**
   * 提交申请上麦,申请指定序号麦位
   *
   * @param seatIndex 申请上麦的序号
   * @param ext 扩展字段
   * @param callback 回调
   */
  fun submitSeatRequest(seatIndex: Int, ext: String, callback: NECallback<Unit>)

  /**
   * 提交申请上麦,申请指定序号麦位
   *
   * @param seatIndex 申请上麦的序号
   * @param exclusive 是否只申请该麦位
   * @param callback 回调
   */
  fun submitSeatRequest(seatIndex: Int, exclusive: Boolean, callback: NECallback<Unit>)

  /**
   * 提交申请上麦,申请指定序号麦位
   *
   * @param seatIndex 申请上麦的序号
   * @param exclusive 是否只申请该麦位
   * @param ext 扩展字段
   * @param callback 回调
   */
  fun submitSeatRequest(
      seatIndex: Int,
      exclusive: Boolean,
      ext: String,
      callback: NECallback<Unit>
  )

  /**
   * 取消申请上麦
   *
   * @param callback 回调
   */
  fun cancelSeatRequest(callback: NECallback<Unit>)

  /**
   * 离开麦位（下麦）
   *
   * @param callback 回调
   */
  fun leaveSeat(callback: NECallback<Unit>)

  /**
   * 同意上麦申请
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun approveSeatRequest(user: String, callback: NECallback<Unit>)

  /**
   * 拒绝上麦申请
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun rejectSeatRequest(user: String, callback: NECallback<Unit>)

  /**
   * 踢用户下麦
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun kickSeat(user: String, callback: NECallback<Unit>)

  /**
   * 邀请上麦,由NESeatInitParams#seatInvitationConfirmMode控制无需确认或者需要确认两种逻辑
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun sendSeatInvitation(user: String, callback: NECallback<Unit>)

  /**
   * 邀请上麦并指定麦位,由NESeatInitParams#seatInvitationConfirmMode控制无需确认或者需要确认两种逻辑
   *
   * @param seatIndex 麦位索引, {@link NESeatInfo#seatItems#index}
   * @param user 用户账号
   * @param callback 回调
   */
  fun sendSeatInvitation(seatIndex: Int, user: String, callback: NECallback<Unit>)

  /**
   * 邀请上麦,由NESeatInitParams#seatInvitationConfirmMode控制无需确认或者需要确认两种逻辑
   *
   * @param seatIndex 麦位索引, {@link NESeatInfo#seatItems#index}
   * @param exclusive 如果为true,就表示只能操作这个麦位,无论对方当前这个麦位是什么状态
   * @param user 用户账号
   * @param callback 回调
   */
  fun sendSeatInvitation(seatIndex: Int, exclusive: Boolean, user: String, callback: NECallback<Unit>)

  /**
   * 取消邀请上麦
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun cancelSeatInvitation(user: String, callback: NECallback<Unit>)

  /**
   * 接受上麦邀请
   *
   * @param callback 回调
   */
  fun acceptSeatInvitation(callback: NECallback<Unit>)

  /**
   * 拒绝上麦邀请
   *
   * @param callback 回调
   */
  fun rejectSeatInvitation(callback: NECallback<Unit>)

  /**
   * 关闭指定的麦位,仅主持人或管理员可用
   *
   * @param seatIndices 麦位索引列表
   * @param callback 回调
   */
  fun closeSeats(seatIndices: List<Int>, callback: NECallback<Unit>)

  /**
   * 开启指定的麦位,仅主持人或管理员可用
   *
   * @param seatIndices 麦位索引列表
   * @param callback 回调
   */
  fun openSeats(seatIndices: List<Int>, callback: NECallback<Unit>)

  /**
   * 调整麦位,移动到seatIndex位置.操作成功与否在回调中返回
   *
   * @param seatIndex 目标麦位
   * @param callback 回调
   */
  fun changeSeatIndex(seatIndex: Int, callback: NECallback<Unit>)

  /**
   * 添加麦位管理员
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun addManager(user: String, callback: NECallback<Unit>)

  /**
   * 删除麦位管理员
   *
   * @param user 用户账号
   * @param callback 回调
   */
  fun removeManager(user: String, callback: NECallback<Unit>)

  /**
   * 获取麦位信息
   *
   * @param callback 回调
   */
  fun getSeatInfo(callback: NECallback<NESeatInfo>)

  /**
   * 获取上麦请求列表
   *
   * @param callback 回调
   */
  fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>)

  /**
   * 获取上麦邀请列表
   *
   * @param callback 回调
   */
  fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>)

  /**
   * 添加麦位监听
   *
   * @param listener 麦位事件监听
   */
  fun addSeatListener(listener: NESeatEventListener)

  /**
   * 移除麦位监听
   *
   * @param listener 麦位监听
   */
  fun removeSeatListener(listener: NESeatEventListener)
}
