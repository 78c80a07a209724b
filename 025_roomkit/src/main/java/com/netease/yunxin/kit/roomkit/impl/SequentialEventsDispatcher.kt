/*
 * Connects the events dispatcher to one room's data: state edits go straight to that data, while
 * member additions and removals are handed to the constructor delegates, with removals filtered
 * first.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder

internal class SequentialEventsDispatcher(
    private val roomData: RoomData,
    private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
    private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit
) : EventsDispatcher() {
  override val roomStatesEditor: RoomData
    get() = roomData

  override fun getMemberStatesEditor(
      userUuid: String,
      rtcUid: Long?
  ): RoomMemberStatesHolder? {
    val member = roomData.getMember(userUuid)
    // Null when the member is unknown, or when an rtc uid is given that is neither the member's
    // own nor accepted by isMyDevice; a null rtcUid always matches.
    return if (member == null || (rtcUid != null && rtcUid != member.rtcUid && !member.isMyDevice(rtcUid.toString()))) {
      null
    } else {
      member as RoomMemberStatesHolder
    }
  }

  override fun addMembers(members: List<RoomMemberImpl>) {
    addMembersDelegate(members)
  }

  override fun removeMembers(members: List<Pair<String, Long?>>) {
    val realRemoves = members.mapNotNull {
      val member = roomData.getMember(it.first)
      // Unknown users yield null and are dropped, so only known members that match the device or
      // are in SIP or app inviting are removed.
      if (member == null || (member.isMyDevice(it.second?.toString())) || member.isInSIPInviting || member.isInAppInviting) {
        member
      } else {
        null
      }
    }
    removeMembersDelegate(realRemoves)
  }
}
