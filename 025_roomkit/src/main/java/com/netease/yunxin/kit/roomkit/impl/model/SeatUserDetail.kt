/*
 * Seat occupant record mapped by Gson: the JSON roomUuid field fills uuid, and seatIndex is read
 * through a non-null accessor.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * 麦位用户信息.
 *
 * @param uuid 房间 uuid
 * @param userUuid 用户 id
 * @param userName 用户名
 * @param icon 头像
 * @param _seatIndex 麦位索引
 * @param ext 拓展数据
 */
internal data class SeatUserDetail(
  @SerializedName("roomUuid") val uuid: String,
  val userUuid: String,
  val userName: String?,
  val icon: String?,
  @SerializedName("seatIndex") private val _seatIndex: Int?,
  @SerializedName("ext") val ext: String?
) {
  /**
   * An absent or null seatIndex yields -1 rather than null.
   */
  val seatIndex: Int
    get() = _seatIndex ?: -1
}
