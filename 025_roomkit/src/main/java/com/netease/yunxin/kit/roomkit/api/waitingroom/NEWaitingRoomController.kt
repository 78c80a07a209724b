/*
 * Declares the operations on a room's waiting room: registering listeners, admitting, expelling or
 * moving members into it, switching whether new joiners wait on entry, paging the member list,
 * renaming members and listing managers. Every call that changes state reports its result through
 * an NECallback, while waitingRoomInfo and isWaitingRoomEnabledOnEntry answer at once.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback

interface NEWaitingRoomController : NEBaseController {
  fun addListener(listener: NEWaitingRoomListener)
  fun removeListener(listener: NEWaitingRoomListener)
  val waitingRoomInfo: NEWaitingRoomInfo
  fun admitMember(userUuid: String, autoAdmit: Boolean, callback: NECallback<Unit>)
  fun admitAllMembers(callback: NECallback<Unit>)
  fun expelMember(userUuid: String, disallowRejoin: Boolean, callback: NECallback<Unit>)
  fun expelAllMembers(disallowRejoin: Boolean, callback: NECallback<Unit>)
  fun putInWaitingRoom(userUuid: String, callback: NECallback<Unit>)
  fun enableWaitingRoomOnEntry(callback: NECallback<Unit>)
  fun disableWaitingRoomOnEntry(admitAll: Boolean, callback: NECallback<Unit>)
  fun isWaitingRoomEnabledOnEntry(): Boolean
  fun getMemberList(
    joinTime: Long,
    size: Int,
    asc: Boolean,
    callback: NECallback<List<NEWaitingRoomMember>>
  )

  fun getWaitingRoomManagerList(callback: NECallback<List<NEWaitingRoomManager>>)
  fun changeMemberName(userUuid: String, name: String, callback: NECallback<Unit>)

}
