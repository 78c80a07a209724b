package com.netease.yunxin.kit.roomkit.impl.model

/**
 * chatroom msgBody
 */
data class Body(
  val msg: String?,
  val name: String?,
  val md5: String?,
  val url: String?,
  val size: Long?,
  val w: Int?,
  val h: Int?,
  val ext: String?
)
