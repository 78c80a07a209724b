/*
 * Turns raw IM chat room message batches into room-level message objects and hands them to the
 * controller's room listener registry. Attachment progress and anti-spam interception events go to
 * the same registry. Each batch is tagged COMMON or WAITING_ROOM by matching its chatroom id
 * against the controller's two ids. Each message is then converted according to its concrete
 * subclass, with nicknames filled in from the room's member data. Listeners only hear about a
 * batch that keeps at least one message.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomFileMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomImageMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomNotificationMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomTextMessage
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class NERoomChatControllerImplMessageListener(
  private val controller: NERoomChatControllerImpl
) : IMChatroomMessageListener {
  override fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>) {
    // A batch for any chatroom other than the controller's main or waiting room returns here, so
    // listeners never see it. If both ids were equal, the main room check would win and the batch
    // would be COMMON.
    val messageType =
      if (controller.chatroomId == chatroomId)
        NEChatroomType.COMMON
      else if (controller.waitingChatroomId == chatroomId)
        NEChatroomType.WAITING_ROOM
      else
        return

    val messageList = messages.mapNotNull { message ->
      with(message) {
        // Sender and target ids are parsed from the sender extension string rather than taken from
        // the IM account fields, and every branch below reuses them.
        val (from, to) = NERoomChatControllerImpl.parseChatroomMessageExtension(senderExtension)
        // Fall back to the known member's name when the message carries no nickname
        val fromNick = fromNick.takeIf { nick -> !nick.isNullOrEmpty() }
          ?: controller.roomData.uid2members[from]?.name
          ?: ""
        val fromAvatar = fromAvatar
        RoomLog.i("RoomChatController", "message coming msg = $this")
        // Each supported subclass maps to its room counterpart carrying the batch's messageType
        // and the raw senderExtension; any other subclass yields null, which mapNotNull drops.
        when (this) {
          is IMChatroomTextMessage -> {
            RoomTextMessages(uuid, from, fromNick, fromAvatar, to, text, time, messageType, senderExtension)
          }
          is IMChatroomCustomMessage -> {
            RoomCustomMessages(uuid, from, fromNick, fromAvatar, to, attachStr, time, messageType, senderExtension)
          }
          is IMChatroomImageMessage -> {
            RoomImageMessages(
              uuid, from, fromNick, fromAvatar, to, time, displayName, extension, md5, url, size,
              thumbPath, path, width, height, messageType, senderExtension
            )
          }
          is IMChatroomFileMessage -> {
            RoomFileMessages(
              uuid, from, fromNick, fromAvatar, to, time, displayName, extension, md5, url, size,
              thumbPath, path, messageType, senderExtension
            )
          }
          is IMChatroomNotificationMessage -> {
            // Only member enter, member exit and recall notifications get a named event; every
            // other notification type becomes UNDEFINED but is still delivered.
            val event = when (notificationType) {
              NotificationType.ChatRoomMemberIn -> NERoomChatEventType.ENTER
              NotificationType.ChatRoomMemberExit -> NERoomChatEventType.EXIT
              NotificationType.ChatRoomRecall -> NERoomChatEventType.RECALL
              else -> NERoomChatEventType.UNDEFINED
            }
            // The operator is the known room member with that account, otherwise an observer built
            // from the message's own nickname rather than the fallback fromNick above; a null
            // fromAccount gives a null operator.
            val operatorMember = fromAccount?.let {
              controller.roomData.getMember(it)
                ?: RoomMemberObserverImpl(it, message.fromNick ?: "")
            }
            // Unknown targets take the nickname at the same position in toNicks, or an empty
            // string when toNicks is null or shorter; an account listed twice takes the nickname
            // at its first position, because indexOf finds the first match.
            val targetMembers = toAccounts?.map { account ->
              controller.roomData.getMember(account)
                ?: RoomMemberObserverImpl(account, toNicks?.getOrNull(toAccounts.indexOf(account)) ?: "")
            }

            RoomNotificationMessages(
              uuid,
              from,
              fromNick,
              fromAvatar,
              to,
              time,
              event,
              operatorMember,
              targetMembers,
              recalledMessageId,
              messageType,
              senderExtension
            )
          }
          else -> null
        }
      }
    }

    if (messageList.isNotEmpty()) {
      controller.roomListenerRegistry.notifyListeners(ReceivedChatroomMessagesNotifier(messageList)::invoke)
    }
  }

  /**
   * Progress and anti-spam events pass straight through, without the chatroom id check applied to
   * incoming messages.
   */
  override fun onIMMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long) {
    controller.roomListenerRegistry.notifyListeners(AttachmentProgressNotifier(messageUuid, transferred, total)::invoke)
  }

  override fun onIMAntiSpamMessageIntercepted(messageUuid: String, antiSpamRes: NEYidunAntiSpamRes) {
    controller.roomListenerRegistry.notifyListeners(AntiSpamInterceptedNotifier(messageUuid, antiSpamRes)::invoke)
  }
}
