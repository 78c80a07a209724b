/*
 * Adapts the NIM chatroom, storage and misc services to the IMRepository interface. Each suspend
 * fetch awaits an SDK result and reports it through an NECallback, with code 0 and "Success" on
 * success, or the SDK error code (or -1) on failure. Both history queries share one handler that
 * converts raw messages into NERoomChatMessage. Listener registries collect chatroom, auth and
 * file-transfer listeners. Lazily built SDK observers and the progress helpers fan events out to
 * those registries.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.GetMessagesByTagsParam
import com.netease.nimlib.sdk.misc.MiscService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.nos.NosService
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File

internal class IMRepositoryImplV2 : IMRepository {

  companion object {
    /**
     * Read from the generated BuildConfig, so it matches the build this class was compiled in.
     */
    internal val version: String = BuildConfig.version
  }

  /**
   * A set, so adding the same listener twice keeps one entry and it is notified once per event.
   */
  private val authListeners: MutableSet<IMAuthListener> = HashSet()
  private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()
  private val fileTransferListeners = ListenerRegistry<NEFileTransferListener>()

  override suspend fun fetchChatRoomMembers(
    chatroomId: String,
    type: MemberQueryType,
    time: Long,
    limit: Int,
    callback: NECallback<List<ChatRoomMember>>?
  ) {
    // The query type, time anchor and limit go to the SDK unchanged; paging rules are the SDK's.
    val result =
      chatRoomService.fetchRoomMembers(chatroomId, type, time, limit).await()
    if (result.success) {
      callback?.onResult(0, "Success", result.value)
    } else {
      RoomLog.e("IMRepositoryImplV2", "fetchChatRoomMembers failed msg:${result.msg}")
      // The SDK may fail without an error object, so -1 stands in as the code and the message may
      // be null.
      with(CallbackExt) { callback?.onResult(result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun fetchChatRoomMembersByIds(
    chatroomId: String,
    accounts: List<String>,
    callback: NECallback<List<ChatRoomMember>>?
  ) {
    val result = chatRoomService.fetchRoomMembersByIds(chatroomId, accounts).await()
    if (result.success) {
      callback?.onResult(0, "Success", result.value)
    } else {
      RoomLog.e("IMRepositoryImplV2", "fetchChatRoomMembers failed msg:${result.msg}")
      with(CallbackExt) { callback?.onResult(result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun fetchChatroomHistoryMessages(
    chatroomId: String,
    options: IMHistoryMessageSearchOption,
    roomType: NEChatroomType,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    // The SDK call runs on the options' start time, limit, direction and type filters; the result
    // goes to the same handler as the tag query.
    val result = chatRoomService.pullMessageHistoryExType(
      chatroomId,
      options.startTime,
      options.limit,
      options.direction,
      options.typeEnums
    ).await()

    handleFetchChatroomHistoryMessages(result, roomType, callback)
  }

  private fun handleFetchChatroomHistoryMessages(
    result: ResultInfo<MutableList<ChatRoomMessage>>,
    roomType: NEChatroomType,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    if (result.success) {
      // mapNotNull drops any message the conversion returns null for, so the list can be shorter
      // than the SDK page. A null SDK value passes a null list to the callback.
      val neRoomChatMessages = result.value?.mapNotNull {
        convertToNERoomChatMessage(it, roomType)
      }
      callback?.onResult(0, "Success", neRoomChatMessages)
    } else {
      RoomLog.e(
        "IMRepositoryImplV2",
        "fetchChatroomHistoryMessages failed msg:${result.msg}"
      )
      with(CallbackExt) { callback?.onResult(result.msg?.code ?: -1, result.msg?.message) }
    }
  }

  override suspend fun fetchChatroomHistoryMessagesByTags(
    chatroomId: String,
    options: IMHistoryMessageSearchOption,
    roomType: NEChatroomType,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    val param = GetMessagesByTagsParam(
      chatroomId.toLong(),
      options.tags
    )
    // Querying older messages pages backwards, so the start time becomes the upper bound
    val reverse = options.direction == QueryDirectionEnum.QUERY_OLD
    param.limit = options.limit
    param.types = options.typeEnums.toMutableList()
    // Example: QUERY_OLD with startTime 1000 sets toTime to 1000 and reverse to true. Any other
    // direction sets fromTime to 1000, and only one bound is set.
    if (reverse) {
      param.toTime = options.startTime
    } else {
      param.fromTime = options.startTime
    }
    param.reverse = reverse
    val result = chatRoomService.getMessagesByTags(param).await()
    handleFetchChatroomHistoryMessages(result, roomType, callback)
  }

  override fun addFileTransferListener(listener: NEFileTransferListener) {
    fileTransferListeners.addListener(listener)
  }

  override fun removeFileTransferListener(listener: NEFileTransferListener) {
    fileTransferListeners.removeListener(listener)
  }

  override suspend fun uploadFile(file: File, mimeType: String, callback: NECallback<String>?) {
    // The upload result reaches the caller only through UploadFileRequestCallback, once the SDK
    // completes; this method returns before that.
    NIMClient.getService(NosService::class.java).upload(file, mimeType).setCallback(
      UploadFileRequestCallback(callback)
    )
  }

  override suspend fun uploadLogs(callback: NECallback<String>?) {
    RoomLog.e("IMRepositoryImplV2", "uploadLogs")
    // runCatching catches only exceptions thrown while fetching the service or starting the
    // upload. Those are reported as -1 with the throwable's message. Later results arrive through
    // UploadLogsRequestCallback.
    runCatching {
      NIMClient.getService(MiscService::class.java).getSdkLogUpload(false, "", "").setCallback(
        UploadLogsRequestCallback(callback)
      )
    }.onFailure {
      RoomLog.e("IMRepositoryImplV2", "uploadLogs failure", it)
      with(CallbackExt) {
        callback?.onResult(
          -1,
          it.message
        )
      }
    }
  }

  /**
   * lazy builds one instance, so every access gets the same observer object. This observer only
   * logs the sender of pass-through data.
   */
  private val _passThroughObserver: Observer<PassthroughNotifyData> by lazy {
    Observer<PassthroughNotifyData> { data ->
      RoomLog.e("IMRepositoryImplV2", "passThrough from: ${data.fromAccid}")
    }
  }

  private fun notifyAuthEvent(event: IMAuthEvent) {
    // Iterating over a copy lets a listener add or remove auth listeners from inside its callback
    // without disturbing the loop.
    authListeners.toList().forEach {
      it.onIMAuthEvent(event)
    }
  }

  private val chatroomStatusObserver: Observer<ChatRoomStatusChangeData> by lazy {
    Observer<ChatRoomStatusChangeData> { data ->
      RoomLog.e(
        "IMRepositoryImplV2",
        "onlineStatus: ${data.status}"
      )
      // The SDK status is mapped to the repository's connect status before listeners see it.
      val imConnectStatus = data.status.imConnectStatus()
      chatroomMessageListeners.notifyListeners { this.onIMConnectStatus(imConnectStatus) }
    }
  }

  private val chatroomMsgObserver: Observer<List<ChatRoomMessage>> by lazy {
    Observer<List<ChatRoomMessage>> {
      // Messages still marked unread are dropped. For example, a batch of three with one unread
      // reaches listeners as two.
      val filtered =
        it.filter { message -> message.status != MsgStatusEnum.unread }.toList()
      chatroomMessageListeners.notifyListeners { this.onIMMessageReceived(filtered) }
    }
  }

  private fun notifyFileTransferProgress(
    filePath: String,
    transferred: Long,
    total: Long
  ) {
    // The path and byte counts are bundled into one notifier, which the registry runs against each
    // listener.
    fileTransferListeners.notifyListeners(FileTransferProgressNotifier(filePath, transferred, total))
  }

  private fun notifyMessageAttachmentProgress(
    uuid: String,
    transferred: Long,
    total: Long
  ) {
    chatroomMessageListeners.notifyListeners {
      // Listeners get the message key when the uuid maps to one; otherwise the raw uuid is passed
      // through.
      this.onIMMessageAttachmentProgress(getMsgKeyFromMsgUuid(uuid) ?: uuid, transferred, total)
    }
  }
}
