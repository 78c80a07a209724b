/*
 * Seat request record read through Gson, with the JSON seatIndex field exposed via a non-null
 * accessor.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 麦位请求信息.
 *
 * @param _seatIndex 麦位索引
 * @param userUuid 用户 id
 * @param userName 用户名
 * @param icon 头像
 * @param ext 拓展数据
 */
internal data class SeatRequestItem(
  @SerializedName("seatIndex") private val _seatIndex: Int?,
  val userUuid: String,
  val userName: String?,
  val icon: String?,
  val ext: String?
) {
  /**
   * A missing or null seatIndex reads as -1 (e.g. JSON without it gives -1).
   */
  val seatIndex: Int
    get() = _seatIndex ?: -1
}
