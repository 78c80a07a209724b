package com.netease.yunxin.kit.roomkit.api.service

/**
 * 麦位邀请确认模式
 *
 */
object NESeatInvitationConfirmMode {

  /** 无需确认，直接上麦 */
  const val OFF: Int = 0

  /** 需要确认，收到确认后再进行上麦逻辑 */
  const val ON: Int = 1
}
