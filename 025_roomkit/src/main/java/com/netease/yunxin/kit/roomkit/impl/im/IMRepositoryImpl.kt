/*
 * Connects the room kit to the IM SDK: it initializes and logs in the SDK, joins and leaves
 * chatrooms, sends text, image and file messages, downloads attachments and passes SDK events on
 * to room listeners. SDK observers are registered after a login succeeds or a live session is
 * reused, and they are removed on logout. Through them, status codes become IMAuthEvent calls and
 * messages from joined rooms become IMChatroomMessage objects. The class shares joined room ids,
 * uuid and key message caches, pending download jobs and a status flow that joinChatroom waits on.
 * Call initialize before login, and log in before joining a room.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthProvider
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.ifNotEmpty
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.corekit.im.provider.MiscProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

/**
 * Holds all of its caches in plain collections with no locking, so SDK callbacks and coroutine
 * callers reach the same maps without synchronization.
 */
internal class IMRepositoryImpl : IMRepository {

  /**
   * Companion state is shared by every instance, so one successful initialize lets later instances
   * skip SDK setup.
   */
  companion object {
    private const val TAG = "IMRepositoryImpl"
    /**
     * Read once, when the class is loaded, from IMKitClient.
     */
    internal val version = IMKitClient.getSDKVersion()
    /**
     * Set only when the SDK reports that main-process init has finished, or when the SDK was
     * already set up elsewhere; a non-main process never sets it.
     */
    internal var hasInitialized: Boolean = false
  }

  /**
   * A HashSet, so adding the same listener twice has no effect, and notification order is not
   * defined.
   */
  private val authListeners = hashSetOf<IMAuthListener>()
  private val chatroomMessageListeners =
    ListenerRegistry<IMChatroomMessageListener>()

  /** 加入的聊天室 */
  private val joinedChatroomIds = LinkedHashSet<String>()
  /**
   * Maps a caller-supplied message key to the uuid the SDK assigned, so progress events can be
   * reported under the caller's key.
   */
  private val key2Uuid = LinkedHashMap<String, String>()
  /**
   * Caches messages by uuid: outgoing messages while they are being sent, and incoming image and
   * file messages so that downloadAttachment can find them later.
   */
  private val uuid2Msg = LinkedHashMap<String, IMMessage>()
  /**
   * Pending downloads by message uuid, kept so cancelDownloadAttachment can abort them; each entry
   * is removed by the job's own result callback.
   */
  private val downloadAttachmentJobs = LinkedHashMap<String, AbortableFuture<out Any>>()
  /**
   * True when the SDK was already logged in before loginByAuthType ran; logout then leaves that
   * session alone.
   */
  private var reuseIM = false
  /**
   * Mirrors the latest online status reported by onlineStatusObserver; it stays INVALID until
   * observers are registered, which happens only after login.
   */
  private val curStatus = MutableStateFlow(StatusCode.INVALID)

  // 透传
  private var passThroughAction: ((String) -> Unit)? = null

  /** 透传消息接收的观察者 */
  private val passThroughObserver by lazy {
    // Forwards only non-empty bodies, so the action never receives an empty string.
    Observer<PassthroughNotifyData> {
      if (!it?.body.isNullOrEmpty()) {
        passThroughAction?.invoke(it?.body!!)
      }
    }
  }

  /** IM状态通知的回调 */
  private val onlineStatusObserver by lazy {
    // Lazy, so setupObservers passes the same instance on registration and on removal, which the
    // SDK needs in order to unregister it.
    Observer<StatusCode> { code ->
      RoomLog.i(TAG, "online status changed: $code")
      // Updated before the event mapping, so joinChatroom sees every status, including ones that
      // raise no auth event.
      curStatus.value = code
      when (code) {
        StatusCode.FORBIDDEN -> {
          // Iterates over a copy so a listener may add or remove listeners while it is being
          // notified.
          authListeners.toList().forEach {
            it.onIMAuthEvent(IMAuthEvent.FORBIDDEN)
          }
        }
        StatusCode.PWD_ERROR -> {
          authListeners.toList().forEach {
            it.onIMAuthEvent(IMAuthEvent.ACCOUNT_TOKEN_ERROR)
          }
        }
        StatusCode.UNLOGIN -> {
          authListeners.toList().forEach {
            it.onIMAuthEvent(IMAuthEvent.LOGGED_OUT)
          }
        }
        // Both kick reasons collapse into one KICK_OUT event, so listeners cannot tell them apart.
        StatusCode.KICKOUT, StatusCode.KICK_BY_OTHER_CLIENT -> {
          authListeners.toList().forEach {
            it.onIMAuthEvent(IMAuthEvent.KICK_OUT)
          }
        }
        StatusCode.LOGINED -> {
          authListeners.toList().forEach {
            it.onIMAuthEvent(IMAuthEvent.LOGGED_IN)
          }
        }
        StatusCode.NET_BROKEN -> {
          authListeners.toList().forEach {
            it.onIMAuthEvent(IMAuthEvent.NET_BROKEN)
          }
        }
        else -> {
        }
      }
    }
  }

  /** 聊天室消息观察者 */
  private val chatroomMsgObserver by lazy {
    // Example: a batch with two messages from joined room A and one from unjoined room B produces
    // a single call for A with two messages, and B's message is dropped; a room whose messages all
    // convert to null still gets a call with an empty list.
    Observer<List<ChatRoomMessage>> {
      it.filter { message ->
        message.sessionType == SessionTypeEnum.ChatRoom &&
          joinedChatroomIds.contains(message.sessionId)
      }
        .groupBy { message -> message.sessionId }
        .mapValues { entry -> entry.value.mapNotNull { message -> convertChatroomMessage(message) } }
        .forEach { (chatroomId, messages) ->
          chatroomMessageListeners.notifyListeners {
            it.onReceiveIMChatroomMessage(
              chatroomId, messages
            )
          }
        }
    }
  }

  /** 聊天室消息状态观察者 */
  private val chatroomMsgStatusObserver = Observer<ChatRoomMessage> {
    val attachment = it.attachment
    // Reports completion only for file attachments in joined rooms whose transfer has finished,
    // passing size as both transferred and total (for example 2048 of 2048), so listeners see a
    // full bar even when no last progress event arrives.
    if (attachment is FileAttachment) {
      if (joinedChatroomIds.contains(it.sessionId) &&
        it.attachStatus == AttachStatusEnum.transferred
      ) {
        notifyMessageAttachmentProgress(it.uuid, attachment.size, attachment.size)
      }
    }
  }

  /** 聊天室消息附件状态观察者 */
  private val chatroomMsgAttachmentObserver = Observer<AttachmentProgress> {
    // Progress events are forwarded for any message, with no check that its room has been joined.
    notifyMessageAttachmentProgress(it.uuid, it.transferred, it.total)
  }

  override fun initialize(
    context: Context,
    roomKitOptions: NERoomKitOptions,
    serverConfig: NEIMServerConfig?,
    callback: NECallback<in Unit>
  ) {

    // Later calls succeed at once, without touching the SDK again.
    if (hasInitialized) {
      CallbackExt.successWith(callback, Unit)
      return
    }

    // When the SDK was set up by other code, its existing configuration is kept and nothing here
    // is applied.
    if (!IMKitClient.hasInit()) {
      val options = SDKOptions()
      options.sdkStorageRootPath = RoomLog.getNimSDKRootPath(context)
      options.serverConfig = normalizeToServerAddresses(serverConfig)
      options.disableAwake = true
      // The device id is sent with the login as a JSON custom tag.
      options.loginCustomTag = Gson().toJson(mapOf("deviceId" to DeviceId.value))
      options.appKey = roomKitOptions.appKey
      try {
        // Safe casts return null for a missing or wrongly typed extra, so only a dynamic int type
        // together with a non-empty token enables the dynamic provider; an exception is only
        // logged and initialization continues.
        authType = roomKitOptions.extras["imAuthType"] as? Int
        imDynamicToken = roomKitOptions.extras["imDynamicToken"] as? String
        if (isImDynamicTokenAuthType()) {
          options.authProvider =
            AuthProvider {
              imDynamicToken
            }
          RoomLog.i(TAG, "authProvider,imDynamicToken set")
        }
      } catch (e: Exception) {
        RoomLog.e(TAG, "e:$e")
      }
      IMKitClient.config(context, null, options)
      // In a non-main process the SDK is only configured, the callback succeeds at once, and
      // hasInitialized stays false, so a later call configures it again.
      if (context.isMainProcess()) {
        IMKitClient.initSDK()
        IMKitClient.sdkLifecycleObserver.observeMainProcessInitCompleteResult(
          object : Observer<Boolean> {
            // The result value is ignored; any completion counts as success and marks the SDK
            // initialized.
            override fun onEvent(result: Boolean?) {
              hasInitialized = true
              CallbackExt.successWith(callback, Unit)
            }
          },
          true
        )
      } else {
        CallbackExt.successWith(callback, Unit)
      }
    } else {
      hasInitialized = true
      CallbackExt.successWith(callback, Unit)
    }
  }

  override fun addAuthListener(listener: IMAuthListener) {
    authListeners.add(listener)
  }

  override fun removeAuthListener(listener: IMAuthListener) {
    authListeners.remove(listener)
  }

  override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
    chatroomMessageListeners.addListener(listener)
  }

  override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
    chatroomMessageListeners.removeListener(listener)
  }

  override fun login(
    account: String,
    imStaticToken: String,
    appKey: String,
    callback: NECallback<Unit>
  ) {
    loginByAuthType(account, imStaticToken, appKey, null, callback)
  }

  /**
   * 登录
   *
   * @param account 用户账号
   * @param imStaticToken 登录 Token
   * @param authType "4"：动态鉴权方式
   * @param callback 结果回调
   */
  override fun loginByAuthType(
    account: String,
    imStaticToken: String,
    appKey: String,
    authType: String?,
    callback: NECallback<Unit>
  ) {
    // apply records whether a session already existed before the value is negated; only when there
    // is no session does this method perform a login itself.
    if (IMKitClient.hasLogin().apply { reuseIM = this }.not()) {
      val loginInfo =
        if (authType == "4") {
          LoginInfo.LoginInfoBuilder.loginInfoDynamic(account, imStaticToken).withAppKey(appKey).build()
        } else {
          LoginInfo.LoginInfoBuilder.loginInfoDefault(account, imStaticToken).withAppKey(appKey).build()
        }
      RoomLog.i(TAG, "loginByAuthType,account:${account},authType:${authType}")
      loginInfo?.let {
        IMKitClient.loginIM(
          it,
          object : LoginCallback<LoginInfo> {
            override fun onSuccess(data: LoginInfo?) {
              // Observers are registered only after a login succeeds, so auth events and the
              // status flow stay silent until then.
              CallbackExt.successWith(callback, Unit)
              setupObservers(true)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
              CallbackExt.onResult(callback, errorCode, errorMsg)
            }
          }
        )
      }
    } else if (IMKitClient.getStatus() == StatusCode.LOGINED) {
      // Builds a throwaway text message and compares the requested account with the sender account
      // the SDK fills in for it, which is the account of the existing session.
      if (account != MessageBuilder.createTextMessage("", SessionTypeEnum.None, "").fromAccount) {
        CallbackExt.onResult(callback, 100005, "reuse IM, but IM account not match")
      } else {
        CallbackExt.successWith(callback, Unit)
        setupObservers(true)
      }
    } else {
      // An existing session that is not LOGINED (for example while connecting) is rejected rather
      // than waited for.
      CallbackExt.onResult(callback, 100004, "reuse IM, but IM not login")
    }
  }

  override fun logout() {
    // The SDK session is ended only when this class created it; observers are removed in both
    // cases.
    if (!reuseIM) {
      IMKitClient.logoutIM(null)
    }
    setupObservers(false)
    curStatus.value = StatusCode.INVALID
  }

  override fun observePassThroughData(action: ((String) -> Unit)?) {
    RoomLog.d(TAG, "set passThroughAction: $action")
    passThroughAction = action
  }

  /**
   * Completes with code 0 on success; on failure it uses the SDK error code, or -1 when the result
   * carries no message.
   */
  override suspend fun updateChatroomTags(
    chatroomId: String,
    tags: String,
    notifyTargetTags: String?,
    callback: NECallback<Unit>?
  ) {
    RoomLog.d(TAG, "updateChatroomTags roomId:${chatroomId},tags:${tags},notifyTargetTags:${notifyTargetTags}")
    // The tags string and the notify target tags are set on the update.
    val chatRoomTagsInfo = ChatRoomTagsInfo().apply {
      this.tags = tags
      this.notifyTargetTags = notifyTargetTags
    }
    val imResult = ChatroomProvider.updateChatRoomTags(chatroomId, chatRoomTagsInfo)
    if (imResult.success) {
      RoomLog.d(TAG, "updateChatRoomTags onSuccess")
      callback?.let { cb ->
        CallbackExt.onResult(cb, 0, "updateChatRoomTags success")
      }
    } else {
      RoomLog.d(TAG, "updateChatRoomTags onFailed,msg:${imResult.msg}")
      callback?.let { cb ->
        CallbackExt.onResult(cb, imResult.msg?.code ?: -1, imResult.msg?.message)
      }
    }
  }

  override suspend fun joinChatroom(
    chatroomId: String,
    nickname: String?,
    tags: String?,
    notifyTargetTags: String?,
    callback: NECallback<Unit>?
  ) {
    RoomLog.d(TAG, "joinChatroom roomId:${chatroomId},nickname:${nickname},tags:${tags},notifyTargetTags:${notifyTargetTags}")
    if (TextUtils.isEmpty(chatroomId)) {
      callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
      return
    }

    val enterChatRoomData = EnterChatRoomData(chatroomId)
    // With dynamic auth, the room login uses the same token that was stored at init and supplies
    // it through a provider.
    if (isImDynamicTokenAuthType()) {
      enterChatRoomData.loginAuthType = NERoomIMAuthType.DYNAMIC.ordinal
      enterChatRoomData.setChatRoomAuthProvider { _, _ ->
        imDynamicToken!!
      }
      RoomLog.i(TAG, "enterChatRoom,loginAuthType:${NERoomIMAuthType.DYNAMIC.ordinal}")
    }
    // A null or empty nickname leaves the SDK default, while tags and notifyTargetTags are applied
    // whenever they are non-null, even if empty.
    if (!nickname.isNullOrEmpty()) {
      enterChatRoomData.nick = nickname
    }
    if (tags != null) {
      enterChatRoomData.tags = tags
    }
    if (notifyTargetTags != null) {
      enterChatRoomData.notifyTargetTags = notifyTargetTags
    }
    // Independent-mode entry does not need the main login, so it skips the wait.
    if (!enterChatRoomData.isIndependentMode &&
      IMKitClient.getStatus() != StatusCode.LOGINED
    ) {
      // 等待登录成功后在登录聊天室
      withTimeoutOrNull(30000) {
        curStatus.firstOrNull {
          it == StatusCode.LOGINED
        }
      }
    }
    val imResult = ChatroomProvider.enterChatRoom(enterChatRoomData)
    if (imResult.success) {
      RoomLog.d(TAG, "joinChatroom onSuccess")
      // The room is recorded only after a successful entry, and from then on the message observers
      // accept its traffic.
      joinedChatroomIds.add(chatroomId)
      callback?.let { cb ->
        CallbackExt.onResult(cb, 0, "joinChatroom success")
      }
    } else {
      RoomLog.e(TAG, "joinChatroom onFailed,msg:${imResult.msg}")
      callback?.let { cb ->
        CallbackExt.onResult(cb, imResult.msg?.code ?: -1, imResult.msg?.message)
      }
    }
  }

  override fun leaveChatroom(chatroomId: String) {
    RoomLog.d(TAG, "leaveChatroom roomId:${chatroomId}")
    // 清理缓存的消息
    uuid2Msg.removeWhen { _, msg ->
      msg.sessionId == chatroomId
    }

    // Removed before the SDK exit call, so messages still arriving for this room are filtered out
    // by chatroomMsgObserver.
    joinedChatroomIds.remove(chatroomId)
    ChatroomProvider.exitChatRoom(chatroomId)
  }

  override suspend fun sendChatroomTextMessage(
    chatroomId: String,
    receivers: List<String>?,
    message: String,
    senderExtension: Map<String, Any>?,
    callback: NECallback<Unit>?
  ) {
    // An empty text never reaches sendChatroomMessage; text messages are sent without a key, so
    // they are never cached.
    if (TextUtils.isEmpty(message)) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "Message is empty")
      }
      return
    }
    sendChatroomMessage(
      chatroomId,
      receivers,
      null,
      { ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, message) },
      senderExtension,
      callback
    )
  }

  override suspend fun sendChatroomImageMessage(
    chatroomId: String,
    receivers: List<String>?,
    messageKey: String,
    imagePath: String,
    senderExtension: Map<String, Any>?,
    callback: NECallback<Unit>?
  ) {
    val imageFile = File(imagePath)
    // The file's existence is checked before the message is built, so a missing path fails with -1
    // and nothing is sent.
    if (!imageFile.exists()) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "Image file not exists: $imagePath")
      }
      return
    }
    sendChatroomMessage(
      chatroomId,
      receivers,
      messageKey,
      { ChatRoomMessageBuilder.createChatRoomImageMessage(chatroomId, imageFile, imageFile.name) },
      senderExtension,
      callback
    )
  }

  override suspend fun sendChatroomFileMessage(
    chatroomId: String,
    receivers: List<String>?,
    messageKey: String,
    filePath: String,
    senderExtension: Map<String, Any>?,
    callback: NECallback<Unit>?
  ) {
    val file = File(filePath)
    if (!file.exists()) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "File not exists: $filePath")
      }
      return
    }
    sendChatroomMessage(
      chatroomId,
      receivers,
      messageKey,
      { ChatRoomMessageBuilder.createChatRoomFileMessage(chatroomId, file, file.name) },
      senderExtension,
      callback
    )
  }

  /** 添加消息到缓存 */
  private fun addMessage(messageKey: String, msg: IMMessage) {
    // Reusing a key points it at the new uuid, while the older uuid entry stays until it is
    // removed by uuid.
    uuid2Msg[msg.uuid] = msg
    key2Uuid[messageKey] = msg.uuid
  }

  /** 移除消息的缓存 */
  private fun removeMessage(uuid: String) {
    uuid2Msg.remove(uuid)
    // Removes every key that points at this uuid, so one uuid left under several keys is fully
    // cleared.
    key2Uuid.removeWhen { _, value ->
      value == uuid
    }
  }

  /** 获取消息的key */
  private fun getMsgKeyFromMsgUuid(uuid: String): String? {
    // Only uuids still in the message cache resolve to a key; otherwise the caller falls back to
    // the raw uuid. Lookup is a linear scan that returns the first matching key in insertion
    // order.
    return if (uuid2Msg.containsKey(uuid)) {
      key2Uuid.filter { it.value == uuid }.keys.firstOrNull()
    } else {
      null
    }
  }

  /**
   * 发送聊天室消息
   *
   * @param chatroomId 目标聊天室ID
   * @param receivers 消息接收人
   * @param messageKey 消息ID
   * @param messageBuilder 消息构造器
   * @param senderExtension 发送消息扩展字段
   * @param callback 发送结果回调
   */
  private suspend fun sendChatroomMessage(
    chatroomId: String,
    receivers: List<String>?,
    messageKey: String?,
    messageBuilder: () -> ChatRoomMessage,
    senderExtension: Map<String, Any>?,
    callback: NECallback<Unit>?
  ) {
    // Checks run in a fixed order: an empty room id fails first, then any empty receiver entry; a
    // null receivers list is allowed.
    RoomLog.d(TAG, "Send chatroom message roomId: $chatroomId, receivers: ${receivers?.joinToString()}")
    if (TextUtils.isEmpty(chatroomId)) {
      RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "RoomId is empty")
      }
      return
    }
    if (receivers != null && receivers.any { TextUtils.isEmpty(it) }) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "Receivers is empty")
      }
      return
    }

    // 构建消息
    val message = messageBuilder()
    if (senderExtension != null) {
      message.remoteExtension = senderExtension
    }
    // setToAccounts is called only for a non-null, non-empty receivers list; otherwise no target
    // accounts are set.
    receivers.ifNotEmpty {
      message.setToAccounts(it.toList())
    }
    // The message is cached before sending so that upload progress, which arrives by uuid, can be
    // reported under the caller's key while the send is in flight.
    messageKey?.let { key ->
      addMessage(key, message)
    }

    // 发送消息
    val imResult = ChatroomProvider.sendMessage(message, true)
    if (imResult.success) {
      RoomLog.d(TAG, "Send chatroom message success")
      // The cache entry is removed as soon as the send completes, whether it succeeded or failed,
      // so later progress events for this uuid report the uuid instead of the key.
      removeMessage(message.uuid)
      callback?.let { cb ->
        CallbackExt.onResult(cb, 0, "Success")
      }
    } else {
      RoomLog.e(TAG, "Send chatroom message failed, msg:${imResult.msg}")
      removeMessage(message.uuid)
      callback?.let { cb ->
        CallbackExt.onResult(cb, imResult.msg?.code ?: -1, imResult.msg?.message)
      }
    }
  }

  override fun downloadAttachment(
    messageUuid: String,
    thumb: Boolean,
    callback: NECallback<Unit>?
  ) {
    // Only messages still in uuid2Msg can be downloaded, which means incoming image or file
    // messages from rooms not yet left.
    val message = uuid2Msg[messageUuid]
    if (message == null) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "Message not exists")
      }
      return
    }
    // A null job from the provider is reported as an attachment error, with code -1.
    val job = ChatroomProvider.downloadAttachment(message as ChatRoomMessage, thumb)
    if (job == null) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "Message attachment error")
      }
      return
    }
    // A second download for the same uuid replaces the stored job, so cancel reaches only the
    // latest one.
    downloadAttachmentJobs[messageUuid] = job
    job.setCallback(
      object : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
          RoomLog.d(TAG, "Download attachment success")
          downloadAttachmentJobs.remove(messageUuid)
          callback?.let {
            CallbackExt.onResult(it, 0, "Success")
          }
        }

        override fun onFailed(code: Int) {
          RoomLog.e(TAG, "Download attachment failed, code:$code")
          downloadAttachmentJobs.remove(messageUuid)
          callback?.let {
            CallbackExt.onResult(it, code, "Download attachment failed")
          }
        }

        override fun onException(exception: Throwable?) {
          RoomLog.e(TAG, "Download attachment exception: $exception")
          downloadAttachmentJobs.remove(messageUuid)
          callback?.let {
            CallbackExt
              .onResult(it, -1, "Download attachment exception: ${exception?.message}")
          }
        }
      }
    )
  }

  override fun cancelDownloadAttachment(
    messageUuid: String,
    callback: NECallback<Unit>?
  ) {
    val job = downloadAttachmentJobs[messageUuid]
    if (job == null) {
      callback?.let { cb ->
        CallbackExt.onResult(cb, -1, "Download job not exists")
      }
      return
    }
    // Success is reported right after abort is requested; the map entry is cleared only when the
    // job's own callback runs.
    job.abort()
    callback?.let { cb ->
      CallbackExt.successWith(cb, Unit)
    }
  }

  override suspend fun updateMyChatroomInfo(chatroomId: String, nickname: String) {
    val chatRoomMemberUpdate = ChatRoomMemberUpdate()
    chatRoomMemberUpdate.nick = nickname
    // Requests that the SDK store the new nickname; the call's result is not checked.
    chatRoomMemberUpdate.isNeedSave = true
    ChatroomProvider.updateMyRoomRole(chatroomId, chatRoomMemberUpdate, true, null)
  }

  /**
   * 查询聊天室成员
   *
   * @param chatroomId 聊天室ID
   * @param type 查询类型
   * @param time 时间戳
   * @param limit 限制数量
   * @param callback 结果回调
   */
  override suspend fun fetchChatRoomMembers(
    chatroomId: String,
    type: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<List<ChatRoomMember>>?
  ) {
    // Passes the query straight to the provider; on success the member list is the callback's
    // data, and on failure the code falls back to -1 when no message is present.
    val result = ChatroomProvider.fetchRoomMembers(chatroomId, type, time, limit)
    if (result.success) {
      callback?.onResult(0, "Success", result.value)
    } else {
      RoomLog.e(TAG, "fetchChatRoomMembers failed msg:${result.msg}")
      callback?.let { cb ->
        CallbackExt.onResult(cb, result.msg?.code ?: -1, result.msg?.message)
      }
    }
  }

  /**
   * On success the callback receives the provider's string result as its data.
   */
  override suspend fun uploadLogs(callback: NECallback<String>?) {
    val result = MiscProvider.uploadLogs()
    if (result.success) {
      callback?.onResult(0, "Success", result.value)
    } else {
      callback?.let { cb ->
        CallbackExt.onResult(cb, result.msg?.code ?: -1, result.msg?.message)
      }
    }
  }

  /** 通知消息附件进度 */
  private fun notifyMessageAttachmentProgress(uuid: String, transferred: Long, total: Long) {
    // Each listener gets the caller's message key when one is still cached, otherwise the uuid.
    // For example, a file sent with key "k1" that the SDK gave uuid "u9" reports "k1" while the
    // send is in flight.
    this.chatroomMessageListeners.notifyListeners {
      it.onIMMessageAttachmentProgress(
        getMsgKeyFromMsgUuid(uuid) ?: uuid,
        transferred,
        total
      )
    }
  }

  /**
   * 设置/移除各种观察者
   * @param register true:设置观察者 false:清除观察者
   */
  internal fun setupObservers(register: Boolean) {
    IMKitClient.passthroughServiceObserve.observePassthroughNotify(passThroughObserver, register)

    IMKitClient.authServiceObserver.observeOnlineStatus(onlineStatusObserver, register)

    with(IMKitClient.chatRoomServiceObserver) {
      observeReceiveMessage(chatroomMsgObserver, register)

      observeMsgStatus(chatroomMsgStatusObserver, register)

      observeAttachmentProgress(chatroomMsgAttachmentObserver, register)
    }
  }

  /**
   * 消息转换
   *
   * @receiver 需要转换的消息类型 [ChatRoomMessage]
   * @return ImMessage [IMChatroomMessage]
   */
  private fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
    // The sender's chatroom nickname wins when it is non-empty; otherwise the nickname from the
    // message is used.
    val nickname = message.chatRoomMessageExtension?.senderNick.takeIf {
      !it.isNullOrEmpty()
    } ?: message.fromNick
    return when (message.msgType) {
      MsgTypeEnum.text -> {
        IMChatroomTextMessage(
          message.uuid,
          message.content,
          nickname,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.image -> {
        // Incoming image and file messages are cached so that downloadAttachment can find them by
        // uuid later.
        uuid2Msg[message.uuid] = message
        val imageAttachment = message.attachment as ImageAttachment
        IMChatroomImageMessage(
          message.uuid,
          imageAttachment.displayName,
          imageAttachment.extension,
          imageAttachment.md5,
          imageAttachment.url,
          imageAttachment.size,
          imageAttachment.thumbPathForSave,
          imageAttachment.pathForSave,
          imageAttachment.width,
          imageAttachment.height,
          nickname,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.notification -> {
        val notificationAttachment = message.attachment as ChatRoomNotificationAttachment
        IMChatroomNotificationMessage(
          message.uuid,
          notificationAttachment.type,
          notificationAttachment.operator,
          notificationAttachment.operatorNick,
          notificationAttachment.targets,
          notificationAttachment.targetNicks,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.file -> {
        uuid2Msg[message.uuid] = message
        val fileAttachment = message.attachment as FileAttachment
        IMChatroomFileMessage(
          message.uuid,
          fileAttachment.displayName,
          fileAttachment.extension,
          fileAttachment.md5,
          fileAttachment.url,
          fileAttachment.size,
          fileAttachment.thumbPathForSave,
          fileAttachment.pathForSave,
          nickname,
          message.time,
          message.remoteExtension
        )
      }
      MsgTypeEnum.custom -> {
        IMChatroomCustomMessage(
          message.uuid,
          message.attachStr,
          nickname,
          message.time,
          message.remoteExtension
        )
      }
      else -> {
        null
      }
    }
  }

  /** 业务服务器配置地址 */
  private fun normalizeToServerAddresses(from: NEIMServerConfig?): ServerAddresses? {
    // Without a config, serverConfig stays null and no custom addresses are applied.
    if (from == null) {
      return null
    }
    val addresses = ServerAddresses()
    addresses.module = from.module
    addresses.publicKeyVersion = from.version
    // lbs
    addresses.lbs = from.lbs
    // Backup lists and host lists are copied into new collections, so later changes to the config
    // object do not change the SDK options.
    addresses.lbsBackup = from.lbsBackup?.toList()
    // link
    addresses.defaultLink = from.link
    addresses.defaultLinkBackup = from.linkBackup?.toList()
    // nos
    addresses.nosUploadLbs = from.nosLbs
    addresses.nosUploadDefaultLink = from.nosUploader
    addresses.nosUpload = from.nosUploaderHost
    addresses.nosSupportHttps = from.httpsEnabled
    addresses.nosDownloadUrlFormat = from.nosDownloader
    addresses.nosDownload = from.nosAccelerateHost
    addresses.nosAccess = from.nosAccelerate
    addresses.ntServerAddress = from.ntServer
    addresses.bdServerAddress = from.bdServer
    addresses.dedicatedClusteFlag = from.dedicatedClusteFlag
    // Each optional enum is mapped one to one onto the SDK's enum; a null value leaves that SDK
    // field as it was.
    from.negoKeyNeca?.let {
      addresses.negoKeyNeca = when (it) {
        NEIMServerConfig.AsymmetricType.RSA -> {
          AsymmetricType.RSA
        }
        NEIMServerConfig.AsymmetricType.SM2 -> {
          AsymmetricType.SM2
        }
        NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> {
          AsymmetricType.RSA_OAEP_1
        }
        NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> {
          AsymmetricType.RSA_OAEP_256
        }
      }
    }
    addresses.negoKeyEncaKeyVersion = from.negoKeyEncaKeyVersion
    addresses.negoKeyEncaKeyParta = from.negoKeyEncaKeyParta
    addresses.negoKeyEncaKeyPartb = from.negoKeyEncaKeyPartb
    from.commEnca?.let {
      addresses.commEnca = when (it) {
        NEIMServerConfig.SymmetryType.RC4 -> {
          SymmetryType.RC4
        }
        NEIMServerConfig.SymmetryType.AES -> {
          SymmetryType.AES
        }
        NEIMServerConfig.SymmetryType.SM4 -> {
          SymmetryType.SM4
        }
      }
    }
    // IPv6探测
    addresses.linkIpv6 = from.linkIpv6
    from.ipProtocolVersion?.let {
      addresses.ipProtocolVersion = when (it) {
        NEIMServerConfig.IPVersion.IPV4 -> {
          IPVersion.IPV4
        }
        NEIMServerConfig.IPVersion.IPV6 -> {
          IPVersion.IPV6
        }
        NEIMServerConfig.IPVersion.ANY -> {
          IPVersion.ANY
        }
      }
    }
    addresses.probeIpv4Url = from.probeIpv4Url
    addresses.probeIpv6Url = from.probeIpv6Url
    // 握手协议
    from.handshakeType?.let {
      addresses.handshakeType = when (it) {
        NEIMServerConfig.HandshakeType.V0 -> {
          NimHandshakeType.V0
        }
        NEIMServerConfig.HandshakeType.V1 -> {
          NimHandshakeType.V1
        }
      }
    }
    // CDN
    addresses.nosCdnEnable = from.nosCdnEnable
    addresses.nosDownloadSet = from.nosAccelerateHostList?.toSet()
    return addresses
  }

  /**
   * Filled in from the init extras and read both by the SDK auth provider and by the room-entry
   * auth provider.
   */
  private var imDynamicToken: String? = null
  private var authType: Int? = null

  /**
   * All three must hold: a type was supplied, it equals DYNAMIC's ordinal, and the token is
   * non-empty. A missing token therefore turns off dynamic auth for both login and room entry.
   */
  private fun isImDynamicTokenAuthType(): Boolean {
    val dynamicType=NERoomIMAuthType.DYNAMIC.ordinal
    return authType != null && authType == dynamicType && !imDynamicToken.isNullOrEmpty()
  }
}
