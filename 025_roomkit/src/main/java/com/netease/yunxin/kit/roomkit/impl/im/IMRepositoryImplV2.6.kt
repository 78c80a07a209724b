/*
 * Turns the IM SDK's chatroom and V2 messaging callbacks into room-level message objects and
 * listener notifications. setupObservers attaches or detaches one fixed set of SDK observers and
 * V2 listeners as a unit, and a registered flag turns repeated calls with the same value into
 * no-ops. Each incoming ChatRoomMessage is converted by its message type into either an internal
 * IMChatroom message or a public NERoom message. Image and file messages are kept in uuid2Msg so
 * the SDK message can be found again by uuid. key2Uuid, uuid2Msg and v2MsgCache hold state for one
 * registration only and are emptied when the observers are detached.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRecallAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.nos.NosServiceObserve
import com.netease.nimlib.sdk.nos.model.NosTransferProgress
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationListener
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.im2.provider.ConversationProvider
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes
import com.netease.yunxin.kit.roomkit.impl.NERoomChatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class IMRepositoryImplV2 : IMRepository {

  /**
   * Listeners here receive chatroom events such as anti-spam interceptions through
   * notifyListeners.
   */
  private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()

  /**
   * Maps message keys to SDK message uuids and is cleared with the other caches on unregister.
   */
  private val key2Uuid = mutableMapOf<String, String>()
  /**
   * Holds the SDK message for each converted image or file message, written by both converters and
   * keyed by the message uuid.
   */
  private val uuid2Msg = mutableMapOf<String, IMMessage>()
  /**
   * Two-level map of V2 messages keyed by an outer and an inner string, emptied only by
   * clearCacheData here.
   */
  private val v2MsgCache = mutableMapOf<String, MutableMap<String, V2NIMMessage>>()

  /**
   * These three observers are read by setupObservers, so they must be assigned before its first
   * call or Kotlin throws UninitializedPropertyAccessException.
   */
  private lateinit var chatroomMsgStatusObserver: Observer<ChatRoomMessage>
  private lateinit var chatroomMsgAttachmentObserver: Observer<AttachmentProgress>
  private lateinit var fileTransferProgressObserver: Observer<NosTransferProgress>

  /**
   * Starts false, so a first setupObservers(false) returns at once without touching the SDK.
   */
  private var registered = false
  private lateinit var v2MessageListener: V2NIMMessageListener
  private lateinit var conversationListener: V2NIMConversationListener

  /**
   * The key lookup runs inside the lambda, so it is repeated once per listener; when no key is
   * found, listeners get the raw uuid instead.
   */
  private fun notifyAntiSpamMessageIntercepted(uuid: String, antiSpamRes: NEYidunAntiSpamRes) {
    chatroomMessageListeners.notifyListeners {
      val msgKey = getMsgKeyFromMsgUuid(uuid) ?: uuid
      it.onIMAntiSpamMessageIntercepted(msgKey, antiSpamRes)
    }
  }

  private fun clearCacheData() {
    uuid2Msg.clear()
    key2Uuid.clear()
    v2MsgCache.clear()
  }

  internal fun setupObservers(register: Boolean) {
    // Guard that makes the call idempotent: setupObservers(true) twice attaches the observers
    // once, so callbacks are not delivered twice.
    if (register == registered) {
      return
    }
    registered = register
    if (!register) {
      // Caches are dropped only on detach, so a later re-register starts from empty maps.
      clearCacheData()
    }
    // Every observe call gets the same register flag, so all SDK observers are added or removed
    // together.
    NIMClient.getService(PassthroughServiceObserve::class.java)
      .observePassthroughNotify(get_passThroughObserver(), register)
    val chatSvr = NIMClient.getService(ChatRoomServiceObserver::class.java)
    chatSvr.observeReceiveMessage(getChatroomMsgObserver(), register)
    chatSvr.observeMsgStatus(chatroomMsgStatusObserver, register)
    chatSvr.observeAttachmentProgress(chatroomMsgAttachmentObserver, register)
    chatSvr.observeOnlineStatus(getChatroomStatusObserver(), register)
    NIMClient.getService(NosServiceObserve::class.java)
      .observeNosTransferProgress(fileTransferProgressObserver, register)
    // The V2 listeners have separate add and remove calls rather than a boolean flag, so the
    // branch picks the matching pair.
    if (register) {
      V2MessageProvider.addMessageListener(v2MessageListener)
      ConversationProvider.addConversationListener(conversationListener)
    } else {
      V2MessageProvider.removeMessageListener(v2MessageListener)
      ConversationProvider.removeConversationListener(conversationListener)
    }
  }

  private fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
    // The extension nick is preferred, and fromNick is used when it is null or empty; for example,
    // an extension nick of "" falls back to fromNick.
    var senderName = message.chatRoomMessageExtension?.senderNick
    if (senderName.isNullOrEmpty()) {
      senderName = message.fromNick
    }
    val senderAvatar = message.chatRoomMessageExtension?.senderAvatar
    return when (message.msgType) {
      MsgTypeEnum.text -> {
        println("convertChatroomMessage: ${message.content} ${message.notifyTargetTags}")
        IMChatroomTextMessage(
          message.uuid,
          message.content,
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.notification -> {
        // Safe cast: a notification without a ChatRoomNotificationAttachment is logged and dropped
        // as null instead of throwing.
        val attachment = message.attachment as? ChatRoomNotificationAttachment
        if (attachment == null) {
          val msgUuid = message.uuid
          RoomLog.e(
            "IMRepositoryImplV2",
            "receive notification message uuid=${msgUuid}, but attachment is null"
          )
          null
        } else {
          // Only recall notifications carry the recalled message uuid; every other notification
          // type gets an empty string.
          val recalledMsgUuid =
            if (attachment is ChatRoomRecallAttachment) attachment.msgUuid else ""
          // The attachment's operator and operatorNick identify the actor here, not the senderName
          // computed above.
          IMChatroomNotificationMessage(
            message.uuid,
            attachment.type,
            attachment.operator,
            attachment.operatorNick,
            senderAvatar,
            attachment.targets,
            attachment.targetNicks,
            message.time,
            message.remoteExtension,
            recalledMessageId = recalledMsgUuid
          )
        }
      }
      MsgTypeEnum.custom -> {
        // The custom payload is the raw attachment string, or empty when absent.
        IMChatroomCustomMessage(
          message.uuid,
          message.attachStr ?: "",
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.image -> {
        // The entry is written before the cast below, which throws ClassCastException if the
        // attachment is not an ImageAttachment.
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as ImageAttachment
        return IMChatroomImageMessage(
          message.uuid,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          attachment.width,
          attachment.height,
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.file -> {
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as FileAttachment
        return IMChatroomFileMessage(
          message.uuid,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          senderName,
          senderAvatar,
          message.time,
          message.remoteExtension
        )
      }
      else -> {
        // Message types not listed above give null, so the caller gets no converted message.
        null
      }
    }
  }

  /**
   * Builds public room messages tagged with roomType; sender and recipient uuids come from the
   * remote extension, not from the SDK fields.
   */
  private fun convertToNERoomChatMessage(
    message: ChatRoomMessage,
    roomType: NEChatroomType
  ): NERoomChatMessage? {
    // Unlike convertChatroomMessage, this uses ?: only, so an empty extension nick is kept and
    // only a null one falls back, ending at "".
    val fromNick =
      message.chatRoomMessageExtension?.senderNick ?: message.fromNick
        ?: ""
    val fromAvatar = message.chatRoomMessageExtension?.senderAvatar
    // Destructures the parsed pair; toUuids may be null, which is why the notification branch uses
    // ?.map.
    val (fromUuid, toUuids) = NERoomChatControllerImpl.parseChatroomMessageExtension(message.remoteExtension)
    return when (message.msgType) {
      MsgTypeEnum.text -> {
        // Text messages take message.fromAccount as the sender, while the other branches use
        // fromUuid parsed from the extension.
        return RoomTextMessages(
          message.uuid,
          message.fromAccount,
          fromNick,
          fromAvatar,
          toUuids,
          message.content,
          message.time,
          roomType,
          remoteExtension = message.remoteExtension
        )
      }
      MsgTypeEnum.file -> {
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as FileAttachment
        return RoomFileMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.time,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          roomType,
          remoteExtension = message.remoteExtension
        )
      }
      MsgTypeEnum.image -> {
        uuid2Msg[message.uuid] = message
        val attachment = message.attachment as ImageAttachment
        return RoomImageMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.time,
          attachment.displayName,
          attachment.extension,
          attachment.md5,
          attachment.url,
          attachment.size,
          attachment.thumbPathForSave,
          attachment.pathForSave,
          attachment.width,
          attachment.height,
          roomType,
          remoteExtension = message.remoteExtension
        )
      }
      MsgTypeEnum.notification -> {
        // Unchecked cast, unlike the safe cast in convertChatroomMessage, so a notification
        // without this attachment throws here.
        val attachment = message.attachment as ChatRoomNotificationAttachment
        // Only member enter, member exit and recall are mapped; any other notification type
        // becomes UNDEFINED.
        val type = when (attachment.type) {
          NotificationType.ChatRoomMemberIn -> {
            NERoomChatEventType.ENTER
          }
          NotificationType.ChatRoomMemberExit -> {
            NERoomChatEventType.EXIT
          }
          NotificationType.ChatRoomRecallMessage -> {
            NERoomChatEventType.RECALL
          }
          else -> {
            NERoomChatEventType.UNDEFINED
          }
        }

        return RoomNotificationMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.time,
          type,
          message.fromAccount?.let {
            RoomMemberObserverImpl(
              message.fromAccount,
              message.fromNick ?: ""
            )
          },
          toUuids?.map { uuid ->
            RoomMemberObserverImpl(
              uuid,
              attachment.targetNicks?.get(toUuids.indexOf(uuid)) ?: ""
            )
          },
          getMsgKeyFromMsgUuid(message.uuid),
          roomType,
          message.remoteExtension
        )
      }
      MsgTypeEnum.custom -> {
        // Custom messages carry the raw attachment string, or "" when it is absent.
        RoomCustomMessages(
          message.uuid,
          fromUuid,
          fromNick,
          fromAvatar,
          toUuids,
          message.attachStr ?: "",
          message.time,
          roomType,
          remoteExtension = message.remoteExtension
        )
      }
      else -> null
    }
  }
}
