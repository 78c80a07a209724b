/*
 * Turns NIM SDK event callbacks into ChatKit models and lets callers register and unregister
 * observers for messages, receipts, notifications, pins and deletions. Most methods forward to
 * MessageObserverProvider, TeamObserverProvider, FriendObserverProvider or UserInfoProvider,
 * passing true to register and false to unregister. The EventObserver-based methods first wrap the
 * observer with a conversion from SDK types to IMMessageInfo or receipt models, often through
 * ChatMessageRepo.fillMessageInfo. Sending-message observers work differently: they are kept in a
 * local map keyed by session ID and are called only when notifyMessageSendingObserve is invoked.
 * Each register call should be paired with the matching unregister call using the same observer
 * instance.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MsgPinSyncResponseOption
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.model.IMMessageReceiptInfo
import com.netease.yunxin.kit.chatkit.model.IMTeamMessageReceiptInfo
import com.netease.yunxin.kit.corekit.im.model.EventObserver
import com.netease.yunxin.kit.corekit.im.provider.FriendObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoObserver
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import kotlin.jvm.JvmStatic

/**
 * 对 IM 事件进行封装，同时将回调转化为 ChatKit Model 对象
 */
object ChatObserverRepo {

  /**
   * Module tag passed with "ChatKit" to the ALog.d debug lines in this object.
   */
  private const val MODULE = "ChatObserverRepo"

  // 发送中消息的观察者，按会话 ID 分组
  private val sendingObserver =
      mutableMapOf<String, MutableSet<EventObserver<List<IMMessageInfo>>>>()

  /**
   * 注册接收消息观察者
   * @param sessionId 用于过滤单场会话消息，下同
   */
  @JvmStatic
  fun registerReceiveMessageObserve(
      sessionId: String,
      observer: EventObserver<List<IMMessageInfo>>
  ) {
    ALog.d("ChatKit", MODULE, "registerReceiveMessageObserve$sessionId")
    // The SDK delivers every received message, and the lambda keeps only those whose sessionId
    // equals the given one before fillMessageInfo converts them. For example, a batch from
    // sessions "a", "b", "a" with sessionId "a" leaves two messages. A null batch passes through
    // the safe call as null.
    MessageObserverProvider.observeReceiveMessage(
        observer.getObserverInnerSuspend { receiveMessages ->
          ChatMessageRepo.fillMessageInfo(
              receiveMessages?.filter { msg -> msg.sessionId == sessionId }
          )
        },
        true
    )
  }

  @JvmStatic
  fun unregisterReceiveMessageObserve(
      sessionId: String,
      observer: EventObserver<List<IMMessageInfo>>
  ) {
    ALog.d("ChatKit", MODULE, "unregisterReceiveMessageObserve$sessionId")
    // The sessionId is only logged here. Removal passes the observer's getObserverInner wrapper
    // with false, and relies on that wrapper matching the one the provider received at
    // registration.
    MessageObserverProvider.observeReceiveMessage(observer.getObserverInner(), false)
  }

  @JvmStatic
  fun registerReceiveMessageObserve(observer: EventObserver<List<IMMessageInfo>>) {
    ALog.d("ChatKit", MODULE, "registerReceiveMessageObserve")
    // Same as the session variant but without filtering, so the observer gets every received batch
    // converted through fillMessageInfo.
    MessageObserverProvider.observeReceiveMessage(
        observer.getObserverInnerSuspend { receiveMessages ->
          ChatMessageRepo.fillMessageInfo(receiveMessages)
        },
        true
    )
  }

  @JvmStatic
  fun unregisterReceiveMessageObserve(observer: EventObserver<List<IMMessageInfo>>) {
    ALog.d("ChatKit", MODULE, "unregisterReceiveMessageObserve")
    MessageObserverProvider.observeReceiveMessage(observer.getObserverInner(), false)
  }

  /**
   * 发送中消息的观察者，由 notifyMessageSendingObserve 按会话通知
   */
  @JvmStatic
  fun registerMessageSendingObserve(
      sessionId: String,
      observer: EventObserver<List<IMMessageInfo>>
  ) {
    ALog.d("ChatKit", MODULE, "registerMessageSendingObserve$sessionId")
    // The first registration for a session creates its set, and later registrations add to it.
    // Adding an observer that is already present changes nothing.
    if (sendingObserver.containsKey(sessionId)) {
      sendingObserver[sessionId]?.add(observer)
    } else {
      sendingObserver[sessionId] = mutableSetOf(observer)
    }
  }

  @JvmStatic
  fun unregisterMessageSendingObserve(
      sessionId: String,
      observer: EventObserver<List<IMMessageInfo>>
  ) {
    ALog.d("ChatKit", MODULE, "unregisterMessageSendingObserve$sessionId")
    // Removal leaves the session key in the map even when its set becomes empty. An unknown
    // session ID or an observer that was never added makes this a no-op.
    if (sendingObserver.containsKey(sessionId)) {
      sendingObserver[sessionId]?.remove(observer)
    }
  }

  @JvmStatic
  fun notifyMessageSendingObserve(sessionId: String, msgList: List<IMMessageInfo>?) {
    // Called by other ChatKit code rather than by the SDK. Each observer of the session gets the
    // same list, including null, through a direct onEvent call on the calling thread in
    // registration order. Nothing happens when the session has no entry.
    if (sendingObserver.containsKey(sessionId)) {
      sendingObserver[sessionId]?.forEach {
        it.onEvent(msgList)
      }
    }
  }

  /**
   * 消息已读回执的观察者
   */
  @JvmStatic
  fun registerMessageReceiptObserve(observer: EventObserver<List<IMMessageReceiptInfo>>) {
    ALog.d("ChatKit", MODULE, "observeMessageReceipt")
    // Each SDK receipt becomes an IMMessageReceiptInfo whose fromUser is filled from
    // UserInfoProvider.getUserInfoLocal, keyed by the receipt's sessionId. A null list maps to
    // null.
    MessageObserverProvider.observeMessageReceipt(
        observer.getObserverInner {
          it?.map { receipt ->
            val messageInfo = IMMessageReceiptInfo(receipt)
            messageInfo.fromUser = UserInfoProvider.getUserInfoLocal(receipt.sessionId)
            messageInfo
          }
        },
        true
    )
  }

  @JvmStatic
  fun unregisterMessageReceiptObserve(observer: EventObserver<List<IMMessageReceiptInfo>>) {
    ALog.d("ChatKit", MODULE, "unregisterMessageReceiptObserve")
    MessageObserverProvider.observeMessageReceipt(observer.getObserverInner(), false)
  }

  /**
   * 接收自定义系统通知的观察者
   */
  @JvmStatic
  fun registerCustomNotificationObserve(observer: Observer<CustomNotification>?) {
    ALog.d("ChatKit", MODULE, "registerCustomNotificationObserve")
    // Custom notifications skip conversion: the raw SDK observer, which may be null, is handed
    // straight to the provider.
    MessageObserverProvider.observeCustomNotification(observer, true)
  }

  @JvmStatic
  fun unregisterCustomNotificationObserve(observer: Observer<CustomNotification>?) {
    ALog.d("ChatKit", MODULE, "unregisterCustomNotificationObserve")
    MessageObserverProvider.observeCustomNotification(observer, false)
  }

  /**
   * 接收群聊消息已读回执详情的观察者
   */
  @JvmStatic
  fun registerTeamMessageReceiptObserve(observer: EventObserver<List<IMTeamMessageReceiptInfo>>) {
    ALog.d("ChatKit", MODULE, "registerTeamMessageReceiptObserve")
    MessageObserverProvider.observeTeamMessageReceipt(
        observer.getObserverInner {
          // Team receipts are only wrapped one by one in IMTeamMessageReceiptInfo, with no user
          // lookup. A null list stays null.
          it?.map { receipt -> IMTeamMessageReceiptInfo(receipt) }
        },
        true
    )
  }

  @JvmStatic
  fun unregisterTeamMessageReceiptObserve(observer: EventObserver<List<IMTeamMessageReceiptInfo>>) {
    ALog.d("ChatKit", MODULE, "observeTeamMessageReceipt")
    MessageObserverProvider.observeTeamMessageReceipt(observer.getObserverInner(), false)
  }

  /**
   * 添加群信息的监听
   */
  @Deprecated("")
  @JvmStatic
  fun registerTeamUpdateObserver(observer: Observer<List<Team>>) {
    ALog.d("ChatKit", MODULE, "observerTeamUpdate")
    // This method and the other deprecated ones below pass raw SDK observers straight to the
    // corekit providers. Unregistering calls the same provider method with false instead of a
    // separate remove method.
    TeamObserverProvider.registerTeamUpdateObserver(observer, true)
  }

  @Deprecated("")
  @JvmStatic
  fun unregisterTeamUpdateObserver(observer: Observer<List<Team>>) {
    ALog.d("ChatKit", MODULE, "unregisterTeamUpdateObserver")
    TeamObserverProvider.registerTeamUpdateObserver(observer, false)
  }

  /**
   * 注册群成员信息变化的观察
   */
  @Deprecated("")
  @JvmStatic
  fun registerTeamMemberUpdateObserver(observer: Observer<List<TeamMember>>) {
    ALog.d("ChatKit", MODULE, "registerTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberUpdateObserver(observer, true)
  }

  @Deprecated("")
  @JvmStatic
  fun unregisterTeamMemberUpdateObserver(observer: Observer<List<TeamMember>>) {
    ALog.d("ChatKit", MODULE, "unregisterTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberUpdateObserver(observer, false)
  }

  /**
   * 注册用户信息变化的观察
   */
  @Deprecated("")
  @JvmStatic
  fun registerUserInfoUpdateObserver(observer: UserInfoObserver) {
    ALog.d("ChatKit", MODULE, "registerUserInfoUpdateObserver")
    UserInfoProvider.registerUserInfoObserver(observer, true)
  }

  @Deprecated("")
  @JvmStatic
  fun unregisterUserInfoUpdateObserver(observer: UserInfoObserver) {
    ALog.d("ChatKit", MODULE, "unregisterUserInfoUpdateObserver")
    UserInfoProvider.registerUserInfoObserver(observer, false)
  }

  /**
   * 注册好友信息变化监听
   */
  @Deprecated("")
  @JvmStatic
  fun registerFriendInfoUpdateObserver(observer: Observer<FriendChangedNotify>) {
    ALog.d("ChatKit", MODULE, "registerFriendInfoUpdateObserver")
    FriendObserverProvider.registerFriendChangedObserver(observer, true)
  }

  @Deprecated("")
  @JvmStatic
  fun unregisterFriendInfoUpdateObserver(observer: Observer<FriendChangedNotify>) {
    ALog.d("ChatKit", MODULE, "unregisterFriendInfoUpdateObserver")
    FriendObserverProvider.registerFriendChangedObserver(observer, false)
  }

  /**
   * 添加群解散的监听
   */
  @Deprecated("")
  @JvmStatic
  fun registerTeamRemoveObserver(observer: Observer<Team>) {
    ALog.d("ChatKit", MODULE, "observerTeamUpdate")
    TeamObserverProvider.registerTeamRemoveObserver(observer, true)
  }

  @Deprecated("")
  @JvmStatic
  fun unregisterTeamRemoveObserver(observer: Observer<Team>) {
    ALog.d("ChatKit", MODULE, "unregisterTeamUpdateObserver")
    TeamObserverProvider.registerTeamRemoveObserver(observer, false)
  }

  /**
   * 接收消息状态变化
   */
  @JvmStatic
  fun registerMsgStatusObserve(observer: EventObserver<IMMessageInfo>) {
    ALog.d("ChatKit", MODULE, "registerMsgStatusObserve")
    // A single status change is wrapped in a one-element list for fillMessageInfo, and the first
    // result is delivered. The observer receives null when the SDK sends null, or when
    // fillMessageInfo returns null or an empty list.
    MessageObserverProvider.observeMsgStatus(observer.getObserverInnerSuspend { msg ->
      if (msg == null) {
        null
      } else {
        ChatMessageRepo.fillMessageInfo(mutableListOf(msg))?.firstOrNull()
      }
    }, true)
  }

  @JvmStatic
  fun unregisterMsgStatusObserve(observer: EventObserver<IMMessageInfo>) {
    ALog.d("ChatKit", MODULE, "unregisterMsgStatusObserve")
    // As with the other wrapped observers, removal depends on getObserverInner yielding the
    // wrapper that was registered.
    MessageObserverProvider.observeMsgStatus(observer.getObserverInner(), false)
  }

  /**
   * 接收消息附件的下载进度
   */
  @JvmStatic
  fun registerAttachmentProgressObserve(observer: Observer<AttachmentProgress>) {
    ALog.d("ChatKit", MODULE, "observeAttachmentProgress")
    // Progress events are forwarded untouched as AttachmentProgress objects, with no conversion to
    // ChatKit models.
    MessageObserverProvider.observeAttachmentProgress(observer, true)
  }

  @JvmStatic
  fun unregisterAttachmentProgressObserve(observer: Observer<AttachmentProgress>) {
    ALog.d("ChatKit", MODULE, "observeAttachmentProgress")
    MessageObserverProvider.observeAttachmentProgress(observer, false)
  }

  /**
   * 接收消息撤回
   */
  @JvmStatic
  fun registerRevokeMessageObserve(observer: Observer<RevokeMsgNotification>) {
    ALog.d("ChatKit", MODULE, "registerRevokeMessageObserve")
    // Revoke notifications reach the observer as raw RevokeMsgNotification objects.
    MessageObserverProvider.observeRevokeMessage(observer, true)
  }

  @JvmStatic
  fun unregisterRevokeMessageObserve(observer: Observer<RevokeMsgNotification>) {
    ALog.d("ChatKit", MODULE, "observeRevokeMessage")
    MessageObserverProvider.observeRevokeMessage(observer, false)
  }

  @JvmStatic
  fun registerAddMessagePinObserve(observer: Observer<MsgPinSyncResponseOption>) {
    ALog.d("ChatKit", MODULE, "observeAddMessagePin")
    // Pin additions and removals both arrive as MsgPinSyncResponseOption but go through separate
    // provider methods. An observer must therefore be unregistered through the same method it was
    // added with.
    MessageObserverProvider.registerAddMessagePin(observer, true)
  }

  @JvmStatic
  fun unregisterAddMessagePinObserve(observer: Observer<MsgPinSyncResponseOption>) {
    ALog.d("ChatKit", MODULE, "unregisterAddMessagePinObserve")
    MessageObserverProvider.registerAddMessagePin(observer, false)
  }

  @JvmStatic
  fun registerRemoveMessagePinObserve(observer: Observer<MsgPinSyncResponseOption>) {
    ALog.d("ChatKit", MODULE, "registerRemoveMessagePinObserve")
    MessageObserverProvider.registerRemoveMessagePin(observer, true)
  }

  @JvmStatic
  fun unregisterRemoveMessagePinObserve(observer: Observer<MsgPinSyncResponseOption>) {
    ALog.d("ChatKit", MODULE, "unregisterRemoveMessagePinObserve")
    MessageObserverProvider.registerRemoveMessagePin(observer, false)
  }

  // 消息在单端删除通知
  @JvmStatic
  fun registerDeleteMsgSelfObserve(observer: EventObserver<IMMessageInfo>) {
    // Uses the same one-element conversion as registerMsgStatusObserve, so a null message or an
    // empty fill result reaches the observer as null. Unlike most methods here, it writes no log
    // line.
    MessageObserverProvider.registerDeleteMsgSelf(observer.getObserverInnerSuspend { msg ->
      if (msg == null) {
        null
      } else {
        ChatMessageRepo.fillMessageInfo(mutableListOf(msg))?.firstOrNull()
      }
    }, true)
  }

  @JvmStatic
  fun unregisterDeleteMsgSelfObserve(observer: EventObserver<IMMessageInfo>) {
    MessageObserverProvider.registerDeleteMsgSelf(observer.getObserverInner(), false)
  }

  // 消息在单端批量删除通知
  @JvmStatic
  fun registerDeleteMsgSelfBatchObserve(observer: EventObserver<List<IMMessageInfo>>) {
    // A batch of locally deleted messages is converted as a whole by fillMessageInfo, so the
    // observer gets one list per SDK callback.
    MessageObserverProvider.registerDeleteMsgSelfBatch(observer.getObserverInnerSuspend {
        messages ->
      ChatMessageRepo.fillMessageInfo(messages)
    }, true)
  }

  @JvmStatic
  fun unregisterDeleteMsgSelfBatchObserve(observer: EventObserver<List<IMMessageInfo>>) {
    // Removes the wrapper through getObserverInner with false, mirroring the single-message delete
    // observer above.
    MessageObserverProvider.registerDeleteMsgSelfBatch(observer.getObserverInner(), false)
  }
}
