/*
 * Receives seat events through overridable methods that default to doing nothing, so a subclass
 * overrides only what it needs and is registered through NERoomSeatController.addSeatListener.
 * Most events exist in several forms. One form passes NESeatRequestItem, NESeatInvitationItem or
 * NESeatItem objects, with the operator as a NERoomUser. Flattened forms pass the seat index and
 * plain account strings, and some add a nullable ext. @JvmSuppressWildcards keeps the List
 * parameters as plain List<String> or List<NERoomUser> in Java signatures, so Java subclasses can
 * override them directly.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser

/**
 * 麦位事件监听
 *
 */
abstract class NESeatEventListener {

  /**
   * 添加管理员
   *
   * @param managers 用户ID列表
   */
  @JvmSuppressWildcards
  open fun onSeatManagerAdded(managers: List<String>) {}

  /**
   * 管理员移除
   *
   * @param managers 用户ID列表
   */
  @JvmSuppressWildcards
  open fun onSeatManagerRemoved(managers: List<String>) {}

  /**
   * 管理员变化
   *
   * @param added 添加的管理员列表
   * @param removed 移除的管理员列表
   */
  @JvmSuppressWildcards
  open fun onSeatManagersChanged(added: List<NERoomUser>, removed: List<NERoomUser>) {}

  /**
   * 上麦申请通知
   *
   * @param requestItem，该申请上麦的用户信息
   */
  @JvmSuppressWildcards
  open fun onSeatRequestSubmitted(requestItem: NESeatRequestItem) {}

  /**
   * Flattened submission event: the seat index and the applicant's account instead of a
   * NESeatRequestItem.
   */
  open fun onSeatRequestSubmitted( seatIndex: Int, user: String) {}

  /**
   * Same submission event, adding the request's ext string, which may be null.
   */
  open fun onSeatRequestSubmitted( seatIndex: Int, user: String, ext: String?) {}

  /**
   * 上麦申请撤销通知
   *
   * @param requestItem，该申请上麦的用户信息
   */
  open fun onSeatRequestCancelled( requestItem: NESeatRequestItem) {}

  /**
   * Flattened withdrawal event with the seat index and the applicant's account.
   */
  open fun onSeatRequestCancelled( seatIndex: Int, user: String) {}

  /**
   * Withdrawal form that also carries the nullable ext.
   */
  open fun onSeatRequestCancelled( seatIndex: Int, user: String, ext: String?) {}

  /**
   * 上麦申请通过通知
   *
   * @param requestItem , 对应的麦位信息
   * @param operateByUser，审批人员信息
   * @param isAutoAgree 是否自动通过
   */
  open fun onSeatRequestApproved(
      requestItem: NESeatRequestItem,
      operateByUser: NERoomUser,
      isAutoAgree: Boolean
  ) {}

  /**
   * operateBy is the approver's account string, and isAutoAgree marks an approval granted
   * automatically.
   */
  open fun onSeatRequestApproved(
      seatIndex: Int,
      user: String,
      operateBy: String,
      isAutoAgree: Boolean
  ) {}

  /**
   * Approval form that also carries the nullable ext.
   */
  open fun onSeatRequestApproved(
      seatIndex: Int,
      user: String,
      operateBy: String,
      isAutoAgree: Boolean,
      ext: String?
  ) {}

  /**
   * 上麦申请拒绝通知
   *
   * @param requestItem ,申请麦位对应的麦位信息
   * @param operateByUser，拒绝者信息
   */
  open fun onSeatRequestRejected( requestItem: NESeatRequestItem, operateByUser: NERoomUser) {}

  /**
   * Flattened rejection: operateBy is the account that rejected the request.
   */
  open fun onSeatRequestRejected( seatIndex: Int, user: String, operateBy: String) {}

  /**
   * Rejection form that also carries the nullable ext.
   */
  open fun onSeatRequestRejected( seatIndex: Int, user: String, operateBy: String, ext: String?) {}

  /**
   * 上麦邀请通知，参考{NESeatInitParams#seatInvitationConfirmMode}
   *
   * @param invitationItem, 上麦邀请信息
   * @param operateByUser 邀请者信息
   */
  open fun onSeatInvitationReceived( invitationItem: NESeatInvitationItem, operateByUser: NERoomUser) {}

  /**
   * Flattened invitation: user is the invited account and operateBy is the inviter.
   */
  open fun onSeatInvitationReceived(seatIndex: Int, user: String, operateBy: String) {}
  /**
   * 上麦邀请撤销通知
   *
   * @param invitationItem，取消邀请的麦位信息
   * @param operateByUser 取消者信息
   */
  open fun onSeatInvitationCancelled(invitationItem: NESeatInvitationItem, operateByUser: NERoomUser) {}

  /**
   * Flattened cancellation: operateBy is the account that withdrew the invitation.
   */
  open fun onSeatInvitationCancelled( seatIndex: Int, user: String, operateBy: String) {}

  /**
   * 上麦邀请接受通知
   *
   * @param invitationItem，接受邀请的麦位信息
   * @param isAutoAgree，是否自动接受
   */
  open fun onSeatInvitationAccepted( invitationItem: NESeatInvitationItem, isAutoAgree: Boolean) {}

  /**
   * Flattened acceptance, where isAutoAgree marks an invitation accepted automatically.
   */
  open fun onSeatInvitationAccepted( seatIndex: Int, user: String, isAutoAgree: Boolean) {}

  /**
   * 上麦邀请拒绝通知
   *
   * @param invitationItem，拒绝邀请的麦位信息
   */
  open fun onSeatInvitationRejected( invitationItem: NESeatInvitationItem) {}

  /**
   * Flattened refusal carrying only the seat index and the refusing account.
   */
  open fun onSeatInvitationRejected( seatIndex: Int, user: String) {}

  /**
   * 下麦通知
   *
   * @param seatItem 离开的麦位信息
   */
  open fun onSeatLeave( seatItem: NESeatItem) {}
  /**
   * Flattened leave event with the vacated seat index and the account that left.
   */
  open fun onSeatLeave(seatIndex: Int, user:String) {}

  /**
   * 被踢下麦通知
   *
   * @param seatItem，被踢出麦位的麦位信息
   * @param operateByUser, 操作者信息
   */
  open fun onSeatKicked(seatItem: NESeatItem, operateByUser: NERoomUser) {}

  /**
   * Flattened kick event: user was removed from the seat by operateBy.
   */
  open fun onSeatKicked(seatIndex: Int, user: String, operateBy: String) {}

  /**
   * 麦位状态更新通知
   *
   * @param seatItems 麦位列表
   */
  open fun onSeatListChanged(seatItems: List<NESeatItem>) {}
}
