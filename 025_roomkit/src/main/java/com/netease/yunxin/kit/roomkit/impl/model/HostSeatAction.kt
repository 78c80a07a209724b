/*
 * Host seat action codes, each a distinct integer from 1 to 5.
 */
package com.netease.yunxin.kit.roomkit.impl.model

object HostSeatAction {
  const val APPROVE_REQUEST = 1
  const val SEND_INVITATION = 2
  const val CANCEL_INVITATION = 3
  const val REJECT_REQUEST = 4
  const val KICK = 5
}
