/*
 * Turns one chatroom status change from the IM SDK into room listener callbacks. Each instance
 * wraps a single status change and the controller whose room data it reads. Invoking it with a
 * listener maps the status to a chatroom connection state, or to a room-ended event on kick-out.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomState

internal class ChatroomOnlineStatusNotifier(
  private val chatRoomStatusChangeData: ChatRoomStatusChangeData,
  private val controller: NERoomChatControllerImpl
) {
  operator fun invoke(listener: NERoomListener) {
    // Several SDK statuses map to one state. Logged-out and broken network both report
    // disconnected, and connecting and logging in both report connecting.
    when (chatRoomStatusChangeData.status) {
      StatusCode.UNLOGIN,
      StatusCode.NET_BROKEN -> {
        listener.onChatroomStateChange(NEChatroomState.DISCONNECTED)
      }
      StatusCode.CONNECTING,
      StatusCode.LOGINING -> {
        listener.onChatroomStateChange(NEChatroomState.CONNECTING)
      }
      StatusCode.LOGINED -> {
        listener.onChatroomStateChange(NEChatroomState.CONNECTED)
      }
      // A kick-out ends the room for the listener only when the local member's role name equals
      // this fixed string. For any other role it is ignored, as are statuses not listed here.
      StatusCode.KICKOUT -> {
        if (TextUtils.equals(controller.roomData.localMember.role.name, "2E57BC78A5854B26AD3C")) listener.onRoomEnded(
          NERoomEndReason.KICK_OUT
        )
      }
      else -> {}
    }
  }
}
