/*
 * Holds one recording's id, start and end times, and its file list.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRecord(
  val recordId: String,
  val recordStartTime: Long,
  val recordEndTime: Long,
  val infoList: List<NERecordFileInfo>
)
