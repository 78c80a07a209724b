/*
 * Holds a file's name, md5, size, URL and piece index; userUuid and nickname default to null.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERecordFileInfo(
  val type: String,
  val mix: Boolean,
  val filename: String,
  val md5: String,
  val size: Long,
  val url: String,
  val vid: Long,
  val pieceIndex: Int,
  val userUuid: String? = null,
  val nickname: String? = null,
)
