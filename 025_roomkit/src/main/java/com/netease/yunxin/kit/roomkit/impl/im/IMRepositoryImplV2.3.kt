/*
 * Connects the room kit's IM calls to the IM SDK. Session history is cleared and paged through the
 * V2 message provider. Chatroom joins, tag updates, broadcast custom messages and leaves go
 * through the chatroom service. SDK results are passed to NECallback with code 0 on success, and
 * on failure with the SDK's code or -1. State kept across calls includes the joined room ids, a
 * uuid-to-message map that is pruned when a room is left, and a per-conversation cache of fetched
 * V2 messages keyed by client id.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.text.TextUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageQueryDirection
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.withTimeoutOrNull

internal class IMRepositoryImplV2 : IMRepository {
  /**
   * The dynamic-auth provider in joinChatroom reads this each time the SDK asks for a token, so it
   * must be non-null by then or the `!!` throws.
   */
  private var imDynamicToken: String? = null
  /**
   * A room id is added only after a successful enter and removed on leave; because this is a set,
   * joining twice keeps one entry.
   */
  private val joinedChatroomIds: MutableSet<String> = mutableSetOf()
  /**
   * Entries whose sessionId equals a left room's id are dropped in leaveChatroom.
   */
  private val uuid2Msg: MutableMap<String, IMMessage> = mutableMapOf()
  // conversationId -> (messageClientId -> message)
  private val v2MsgCache: MutableMap<String, MutableMap<String, V2NIMMessage>> = mutableMapOf()

  /**
   * The conversation id is built from both the session id and its type, so the same id with a
   * different type clears a different conversation.
   */
  override suspend fun deleteAllSessionMessage(
      sessionId: String,
      sessionType: NERoomSessionTypeEnum,
      callback: NECallback<in Unit>
  ) {
    RoomLog.d(
        "IMRepositoryImplV2",
        "deleteAllSessionMessage  sessionId:$sessionId,sessionType:$sessionType")
    val option =
        V2NIMClearHistoryMessageOption.V2NIMClearHistoryMessageOptionBuilder.builder(
                conversationId(sessionId, sessionType))
            .build()
    V2MessageProvider.clearHistoryMessage(option, VoidFetchCallback(callback))
  }

  override fun getSessionMessagesHistory(
      param: NERoomGetSessionMessagesHistoryParam?,
      callback: NECallback<in List<NERoomSessionMessage>>
  ) {
    // A null param or a null sessionId fails with -1 before any SDK call is made.
    val sessionId = param?.sessionId
    if (param == null || sessionId == null) {
      RoomLog.d("IMRepositoryImplV2", "getSessionMessagesHistory onFailed,sessionId is null")
      CallbackExt.onResult(callback, -1, "sessionId is null")
      return
    }
    RoomLog.d("IMRepositoryImplV2", "getSessionMessagesHistory param:$param")

    val conversationId = conversationId(sessionId, param.sessionType)
    // Missing values fall back to a limit of 20, begin and end times of 0, and ascending order;
    // for example, a param with only sessionId set asks for 20 messages ascending.
    val options =
        V2NIMMessageListOption.V2NIMMessageListOptionBuilder.builder(conversationId)
            .withLimit(param.limit ?: 20)
            .withBeginTime(param.fromTime ?: 0)
            .withEndTime(param.toTime ?: 0)
            .withDirection(directionEnum(param.order))
            .build()
    // Each fetched message is cached under its messageClientId, replacing any earlier copy with
    // the same id, before it is converted; a null list gives an empty result.
    V2MessageProvider.getMessageList(options, FetchCallbackAdapter(callback) { rawV2Msgs ->
        val uuid2MsgV2 = v2MsgCache.getOrPut(conversationId) { mutableMapOf() }
        rawV2Msgs?.map {
            uuid2MsgV2[it.messageClientId] = it
            convertToSessionMessage(it)
        }?.toList() ?: emptyList()
    })
  }

  override suspend fun sendBroadcastCustomMessage(
      chatroomId: String,
      receivers: List<String>?,
      message: String,
      senderExtension: Map<String, Any>?,
      chatroomType: NEChatroomType,
      callback: NECallback<in NERoomChatMessage>?
  ) {
    // An empty message string fails with -1 and sends nothing; with a null callback that failure
    // is silent.
    if (TextUtils.isEmpty(message)) {
      callback?.let { CallbackExt.onResult(it, -1, "Message is empty") }
      return
    }
    sendChatroomMessage(
        chatroomId,
        receivers,
        null,
        {
          // The attachment ignores its flag and returns the raw string, so the message text is
          // used as the custom payload unchanged.
          ChatRoomMessageBuilder.createChatRoomCustomMessage(
              chatroomId, MsgAttachment { _ -> message })
        },
        senderExtension,
        chatroomType,
        callback)
  }

  /**
   * A null order, like ASC, maps to ascending.
   */
  private fun directionEnum(order: NEMessageSearchOrder?): V2NIMMessageQueryDirection =
      when (order) {
        NEMessageSearchOrder.DESC -> V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_DESC
        NEMessageSearchOrder.ASC -> V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
        else -> V2NIMMessageQueryDirection.V2NIM_QUERY_DIRECTION_ASC
      }

  override suspend fun updateChatroomTags(
      chatroomId: String,
      tags: String,
      notifyTargetTags: String?,
      callback: NECallback<in Unit>?
  ) {
    RoomLog.d(
        "IMRepositoryImplV2",
        "updateChatroomTags roomId:$chatroomId,tags:$tags,notifyTargetTags:$notifyTargetTags")
    // The await suspends until the SDK reports the outcome, so the callback fires only after the
    // update completes.
    val result = getChatRoomService()
        .updateChatRoomTags(chatroomId, ChatRoomTagsInfo().apply { this.tags = tags }).await()
    if (result.success) {
      RoomLog.d("IMRepositoryImplV2", "updateChatRoomTags onSuccess")
      callback?.let { CallbackExt.onResult(it, 0, "updateChatRoomTags success") }
    } else {
      RoomLog.d("IMRepositoryImplV2", "updateChatRoomTags onFailed,msg:${result.msg}")
      // On failure, the code comes from result.msg, or is -1 when msg is null.
      callback?.let { CallbackExt.onResult(it, result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun joinChatroom(
      chatroomId: String,
      nickname: String?,
      avatar: String?,
      tags: String?,
      notifyTargetTags: String?,
      callback: NECallback<in Unit>?
  ) {
    RoomLog.d(
        "IMRepositoryImplV2",
        "joinChatroom roomId:$chatroomId,nickname:$nickname,tags:$tags,notifyTargetTags:$notifyTargetTags")
    if (TextUtils.isEmpty(chatroomId)) {
        // An empty room id fails with -1 right away, before any link lookup or login attempt.
        callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
      return
    }
    // The link address lookup is only logged; the join does not wait for it.
    NIMClient.getService(V2NIMLoginService::class.java)
        .getChatroomLinkAddress(
            chatroomId,
            { chatroomLinks ->
              RoomLog.d("IMRepositoryImplV2", "getChatroomLinkAddress chatroomLinks:$chatroomLinks")
            },
            {})
    val enterChatRoomData = EnterChatRoomData(chatroomId)
    // Because the provider is a lambda, it returns the token held at request time, not the value
    // held when the join began.
    if (isImDynamicTokenAuthType) {
      enterChatRoomData.loginAuthType = NERoomIMAuthType.DYNAMIC.ordinal
      enterChatRoomData.setChatRoomAuthProvider { _, _ -> imDynamicToken!! }
      RoomLog.i(
          "IMRepositoryImplV2",
          "enterChatRoom,loginAuthType:${NERoomIMAuthType.DYNAMIC.ordinal}")
    }
    // Nickname and avatar are applied only when non-empty, but tags and notifyTargetTags are
    // applied whenever non-null, so an empty tags string is still sent.
    if (nickname.isNullOrEmpty().not()) {
      enterChatRoomData.nick = nickname
    }
    if (avatar.isNullOrEmpty().not()) {
      enterChatRoomData.avatar = avatar
    }
    if (tags != null) {
      enterChatRoomData.tags = tags
    }
    if (notifyTargetTags != null) {
      enterChatRoomData.notifyTargetTags = notifyTargetTags
    }

    // Outside independent mode the room relies on the account login, so one login attempt is made,
    // capped at 30 s; on timeout the result is null and the join is attempted anyway.
    if (!enterChatRoomData.isIndependentMode) {
      if (curLoginStatus.value.not()) {
        // 账号未登录尝试登录一次
        withTimeoutOrNull(30000L) { ensureLoggedIn() }
      }
    }

    val result = getChatRoomService().enterChatRoom(enterChatRoomData).await()
    if (result.success) {
      RoomLog.d("IMRepositoryImplV2", "joinChatroom onSuccess")
      // A room is recorded only after the service confirms entry.
      joinedChatroomIds.add(chatroomId)
      callback?.let { CallbackExt.onResult(it, 0, "joinChatroom success") }
    } else {
      RoomLog.e("IMRepositoryImplV2", "joinChatroom onFailed,msg:${result.msg}")
      callback?.let { CallbackExt.onResult(it, result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override fun leaveChatroom(chatroomId: String) {
    RoomLog.d("IMRepositoryImplV2", "leaveChatroom roomId:$chatroomId")
    // Cached messages for the room are pruned before the exit call, and the exit's outcome is not
    // observed here.
    uuid2Msg.removeWhen { _, message -> message.sessionId == chatroomId }
    joinedChatroomIds.remove(chatroomId)
    getChatRoomService().exitChatRoom(chatroomId)
  }
}
