/*
 * Integer codes for a waiting-room member's status and for the reason behind a status change, kept
 * as plain Int constants rather than an enum.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

object NEWaitingRoomConstants {
  const val STATUS_WAITING = 1
  const val STATUS_ADMITTED = 2
  const val STATUS_LEFT = 3

  const val REASON_INVALID = -1
  const val REASON_BY_SELF = 0
  const val REASON_PUTTED_IN = 1
  const val REASON_SELF_KICKED = 2
  const val REASON_EXPELLED = 3
  const val REASON_TIMEOUT = 4
  const val REASON_HAS_JOINED = 5
  const val REASON_ALL_KICK = 6
}
