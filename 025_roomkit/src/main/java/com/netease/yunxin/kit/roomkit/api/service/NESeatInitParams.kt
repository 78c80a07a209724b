package com.netease.yunxin.kit.roomkit.api.service

/**
 * 麦位初始化参数
 *
 */
data class NESeatInitParams(
  /** 麦位数量 */
  val seatCount: Int,

  /** 申请上麦是否需要审核，{@link NESeatRequestApprovalMode} */
  val seatRequestApprovalMode: Int = 0,

  /**
   * 邀请上麦是否需要确认，{@link NESeatInvitationConfirmMode}
   */
  val seatInvitationConfirmMode: Int = NESeatInvitationConfirmMode.OFF
)
