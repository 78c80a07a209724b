/*
 * Callback base with empty default bodies, so subscribers override only the events they need;
 * status and reason are plain Int codes, and leaving, admitted or renamed members arrive as a
 * String.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

import com.netease.yunxin.kit.roomkit.api.NERoomMember

open class NEWaitingRoomListener {
  open fun onMyWaitingRoomStatusChanged(status: Int, reason: Int) {

  }

  open fun onWaitingRoomInfoUpdated(info: NEWaitingRoomInfo) {

  }

  open fun onMemberJoin(member: NEWaitingRoomMember, reason: Int) {

  }

  open fun onMemberLeave(member: String, reason: Int) {

  }

  open fun onMemberAdmitted(member: String) {

  }

  open fun onMemberNameChanged(member: String, name: String, operateBy: NERoomMember?) {

  }

  open fun onAllMembersKicked() {

  }

  open fun onManagersUpdated(updatedManagers: List<NEWaitingRoomManager>) {

  }
}
