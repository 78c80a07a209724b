/*
 * Gathers edits while events replay and applies them only in commit. Editors are keyed by
 * (userUuid, rtcUid), created on demand and cached. Joins and leaves are buffered, and a leave for
 * a key drops any earlier join and editor for that key. commit must run once after the replay. It
 * commits the member editors, reports joins and then leaves through the delegates, and commits the
 * room data last.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDataEditor
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesEditor

/**
 * The subclass of [EventsDispatcher], which is used to replay events to
 * generate the final RoomData and MemberStates, which mean only the last data will be save after
 * this calculation.
 */
internal class ReplayEventsDispatcher(
  private val roomData: RoomData,
  private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
  private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit,
) : EventsDispatcher() {
  private val roomDataEditor = roomData.editor()
  private val memberStatesEditors =
    mutableMapOf<Pair<String, Long?>, RoomMemberStatesEditor>()
  private val waitingToJoinMembers =
    mutableMapOf<Pair<String, Long?>, RoomMemberImpl>()
  private val waitingToLeaveMembers = mutableSetOf<Pair<String, Long?>>()

  override fun getMemberStatesEditor(
    userUuid: String,
    rtcUid: Long?,
  ): RoomMemberStatesEditor? {
    // An exact key match wins over the looser searches below.
    if (memberStatesEditors.containsKey(userUuid to rtcUid)) {
      return memberStatesEditors[userUuid to rtcUid]
    }
    var memberStatesEditor =
      memberStatesEditors.filter {
        // Otherwise reuse an editor for the same user whose rtc uid matches, or any of that user's
        // editors when rtcUid is null, or one whose member claims rtcUid as its device.
        it.key.first == userUuid && (it.key.second == rtcUid || rtcUid == null || it.value.isMyDevice(rtcUid.toString()))
      }.map { it.value }
        .firstOrNull()
    if (memberStatesEditor != null) {
      return memberStatesEditor
    }
    // The last resort is an editor for a member already in roomData, cached under the requested
    // key. The result is null if the user is unknown or rtcUid belongs to a different device.
    val member = roomData.getMember(userUuid)
    if (member != null && (rtcUid == null || rtcUid == member.rtcUid || member.isMyDevice(rtcUid.toString()))) {
      memberStatesEditor = member.editor()
      memberStatesEditors[userUuid to rtcUid] = memberStatesEditor
    }
    return memberStatesEditor
  }

  override val roomStatesEditor: RoomDataEditor get() {
    return roomDataEditor
  }

  override fun addMembers(members: List<RoomMemberImpl>) {
    members.forEach { member ->
      waitingToJoinMembers[member.userUuid to member.rtcUid] = member
      // A fresh editor replaces any cached one, so later state events in the replay edit the
      // joining member.
      memberStatesEditors[member.userUuid to member.rtcUid] = member.editor()
      waitingToLeaveMembers.remove(member.userUuid to member.rtcUid)
    }
  }

  override fun removeMembers(members: List<Pair<String, Long?>>) {
    members.forEach {
      waitingToLeaveMembers.add(it)
      // Also remove it from waitingToJoinMembers and memberStatesEditors to avoid the
      // situation where join and leave appear in one room
      waitingToJoinMembers.remove(it)
      memberStatesEditors.remove(it)
    }
  }

  override fun commit() {
    memberStatesEditors.forEach {
      it.value.commit()
    }
    addMembersDelegate(waitingToJoinMembers.values.map { it })
    // A leave key is reported only if it matches a current roomData member. For example, ("u1", 5)
    // removes u1 only if isMyDevice("5") holds or u1 has an app or SIP invitation pending.
    val members = waitingToLeaveMembers.mapNotNull {
          val member = roomData.getMember(it.first)
          if(member != null && (member.isMyDevice(it.second?.toString())|| member.isInAppInviting || member.isInSIPInviting)){
            member
          }else{
            null
          }
        }
    removeMembersDelegate(members)
    roomDataEditor.commit()
  }
}
