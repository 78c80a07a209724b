/*
 * Integer codes marking a seat as opened (1) or closed (-1).
 */
package com.netease.yunxin.kit.roomkit.impl.model

/** 麦位操作码. */
internal object SeatOpCode {
  const val OPEN: Int = 1

  const val CLOSE: Int = -1
}
