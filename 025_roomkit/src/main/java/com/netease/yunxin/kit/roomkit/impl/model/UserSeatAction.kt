package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Integer codes 1 to 5 for seat actions, as compile-time constants.
 */
object UserSeatAction {
  const val SUBMIT_REQUEST = 1
  const val CANCEL_REQUEST = 2
  const val REJECT_INVITATION = 3
  const val ACCEPT_INVITATION = 4
  const val LEAVE = 5
}
