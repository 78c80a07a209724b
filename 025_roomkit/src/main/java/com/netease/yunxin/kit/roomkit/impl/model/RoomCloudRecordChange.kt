/*
 * Reports a change in the room's cloud-record value; the old and new values are both nullable
 * strings.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomCloudRecordChange(
  override val source: RoomData,
  override val oldValue: String?,
  override val newValue: String?
) : RoomInfoChangeEvent()
