/*
 * Holds only the new maximum member count, with no old value or room reference.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomMaxMembersChangeDetail(
  val maxMembers: Int
)
