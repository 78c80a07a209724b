/*
 * Declares the internal contract through which the room kit reaches the IM layer: SDK setup, login
 * and logout, chatroom join, leave and messaging, peer-session message queries and deletions, file
 * upload and attachment download, and add/remove registration for auth, chatroom status, session
 * and file-transfer listeners. Most chatroom and session operations are suspend functions that
 * also report through an NECallback, so a caller runs them inside a coroutine and reads the
 * outcome from the callback. Several of those callbacks are nullable, so a caller can skip the
 * result. The companion object is the only shown way to get an implementation, and it exposes the
 * IM SDK version read from NIMClient.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File

/**
 * File-private log tag, used only by the companion's getInstance, so it cannot clash with other
 * TAG constants in the package.
 */
private const val TAG = "IMRepository"

/**
 * Any implementation must satisfy BaseRepository as well as the members below; callers get one
 * from the companion's getInstance.
 */
internal interface IMRepository : BaseRepository {

  /**
   * serverConfig is nullable, so a caller may pass no IM server configuration; completion is
   * signalled only through the Unit callback.
   */
  fun initialize(
      context: Context,
      roomKitOptions: NERoomKitOptions,
      serverConfig: NEIMServerConfig?,
      callback: NECallback<Unit>
  )

  /**
   * Login to IM system
   *
   * @param account User identification for IM system
   * @param imStaticToken Static authentication token from server
   * @param appKey Application key for IM system verification
   * @param callback The callback to be invoked when the operation is completed
   */
  fun login(account: String, imStaticToken: String, appKey: String, callback: NECallback<Unit>)

  /**
   * Takes the same inputs as login plus a nullable authType string, so login's parameter list is a
   * subset of this one.
   */
  fun loginByAuthType(
      account: String,
      imStaticToken: String,
      appKey: String,
      authType: String?,
      callback: NECallback<Unit>
  )

  /**
   * The outcome is delivered through the callback, since the function returns nothing.
   */
  fun logout(callback: NECallback<Unit>)

  /**
   * Registered and unregistered in pairs with removeAuthListener.
   */
  fun addAuthListener(listener: IMAuthListener)

  fun removeAuthListener(listener: IMAuthListener)

  /**
   * Chatroom online-status listeners follow the same add/remove pairing as the auth listeners.
   */
  fun addChatroomOnlineStatusChangeListener(listener: IMChatroomOnlineStatusChangeListener)

  fun removeChatroomOnlineStatusChangeListener(listener: IMChatroomOnlineStatusChangeListener)

  /**
   * Unlike the add/remove pairs, this takes one nullable action, so a caller can pass null; each
   * pass-through payload arrives as a String.
   */
  fun observePassThroughData(action: ((String) -> Unit)?)

  /**
   * Both the action and the list it receives are nullable, so a handler must cope with a null
   * batch of custom session messages.
   */
  fun observeReceiveSessionData(action: ((List<IMCustomSessionMessage>) -> Unit)?)

  /**
   * Session-change listeners are registered and unregistered in pairs, like the other listener
   * types here.
   */
  fun addSessionChangeListener(listener: IMRecentSessionListener)

  fun removeSessionChangeListener(listener: IMRecentSessionListener)

  /**
   * Listener for deletions of individual messages, the counterpart to deleteSessionMessage.
   */
  fun addSessionMessageDeletedListener(listener: IMSessionMessageDeletedListener)

  fun removeSessionMessageDeletedListener(listener: IMSessionMessageDeletedListener)

  /**
   * A separate listener type for wiping a whole session's messages, the counterpart to
   * deleteAllSessionMessage.
   */
  fun addSessionMessageAllDeletedListener(listener: IMSessionMessageAllDeletedListener)

  fun removeSessionMessageAllDeletedListener(listener: IMSessionMessageAllDeletedListener)

  /**
   * Update chatroom information including tags and notification target tags
   *
   * @param chatroomId The ID of the chatroom
   * @param tags The tags to be updated
   * @param notifyTargetTags The tags to be notified
   * @param callback The callback to notify when the operation is completed
   */
  suspend fun updateChatroomTags(
      chatroomId: String,
      tags: String,
      notifyTargetTags: String?,
      callback: NECallback<Unit>?
  )

  /**
   * Join a chatroom with the specified ID and optional metadata
   *
   * @param chatroomId The ID of the chatroom to join
   * @param nickname Optional nickname to use in the chatroom
   * @param avatar Optional avatar for the user in the chatroom
   * @param tags Optional tags for the chatroom
   * @param notifyTargetTags Optional notification target tags for the chatroom
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun joinChatroom(
      chatroomId: String,
      nickname: String?,
      avatar: String?,
      tags: String?,
      notifyTargetTags: String?,
      callback: NECallback<Unit>?
  )

  /**
   * Not a suspend function and has no callback, so unlike joinChatroom it gives the caller no
   * completion or failure signal.
   */
  fun leaveChatroom(chatroomId: String)

  /**
   * Chatroom message listeners are registered and unregistered in pairs.
   */
  fun addChatroomMessageListener(listener: IMChatroomMessageListener)

  fun removeChatroomMessageListener(listener: IMChatroomMessageListener)

  /**
   * chatroomType has no default but follows the defaulted senderExtension, so a caller that omits
   * senderExtension must pass chatroomType by name. For example, sendChatroomTextMessage(id, null,
   * "hi", chatroomType = t) leaves the extension and callback null.
   */
  suspend fun sendChatroomTextMessage(
      chatroomId: String,
      receivers: List<String>?,
      message: String,
      senderExtension: Map<String, Any>? = null,
      chatroomType: NEChatroomType,
      callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * Uses the same parameter layout as the text variant, with messageKey and a local imagePath in
   * place of the text, so the named-argument rule for chatroomType applies here too.
   */
  suspend fun sendChatroomImageMessage(
      chatroomId: String,
      receivers: List<String>?,
      messageKey: String,
      imagePath: String,
      senderExtension: Map<String, Any>? = null,
      chatroomType: NEChatroomType,
      callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * Download attachment from the specified message
   *
   * @param messageUuid The UUID of the message containing the attachment
   * @param thumb Whether to download the thumbnail version of the attachment
   * @param callback The callback to be invoked when the operation is completed
   */
  fun downloadAttachment(messageUuid: String, thumb: Boolean, callback: NECallback<Unit>? = null)

  /**
   * Cancel downloading attachment from the specified message
   *
   * @param messageUuid The UUID of the message containing the attachment
   * @param callback The callback to be invoked when the operation is completed
   */
  fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)

  /**
   * Mirrors the image variant parameter for parameter, with filePath in place of imagePath.
   */
  suspend fun sendChatroomFileMessage(
      chatroomId: String,
      receivers: List<String>?,
      messageKey: String,
      filePath: String,
      senderExtension: Map<String, Any>? = null,
      chatroomType: NEChatroomType,
      callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * Has no callback, so the caller knows it has finished only when the suspend call returns.
   */
  suspend fun updateMyChatroomInfo(chatroomId: String, nickname: String)

  /**
   * Fetch chatroom members
   * @param chatroomId The ID of the chatroom
   * @param type The type of members to fetch
   * @param time The time to fetch members
   * @param limit The limit of members to fetch
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun fetchChatRoomMembers(
      chatroomId: String,
      type: MemberQueryType,
      time: Long,
      limit: Int,
      callback: NECallback<List<ChatRoomMember>>?
  )

  /**
   * Fetch the latest chatroom members by account ids
   *
   * @param chatroomId The chatroom id
   * @param accounts The chatroom member account ids
   * @param callback The callback member list result onSuccess(result), or onFailure(code, message)
   */
  suspend fun fetchChatRoomMembersByIds(
      chatroomId: String,
      accounts: List<String>,
      callback: NECallback<List<ChatRoomMember>>?
  )

  /**
   * Fetch chatroom history messages based on search options
   * @param chatroomId Chatroom Id
   * @param options Search options
   * @param roomType Chatroom type
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun fetchChatroomHistoryMessages(
      chatroomId: String,
      options: IMHistoryMessageSearchOption,
      roomType: NEChatroomType,
      callback: NECallback<List<NERoomChatMessage>>?
  )

  /**
   * Fetch chatroom history messages based on search options and tags
   * @param chatroomId Chatroom Id
   * @param options Search options
   * @param roomType Chatroom type
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun fetchChatroomHistoryMessagesByTags(
      chatroomId: String,
      options: IMHistoryMessageSearchOption,
      roomType: NEChatroomType,
      callback: NECallback<List<NERoomChatMessage>>?
  )

  /**
   * Uses the public NEFileTransferListener type from the api service package instead of an
   * IM-layer listener interface.
   */
  fun addFileTransferListener(listener: NEFileTransferListener)

  /**
   * Removes a listener previously passed to addFileTransferListener.
   */
  fun removeFileTransferListener(listener: NEFileTransferListener)

  /**
   * upload file
   * @param file The file to be uploaded
   * @param mimeType The mime type of the file
   * @param callback The callback to notify when the operation is completed
   */
  suspend fun uploadFile(file: File, mimeType: String, callback: NECallback<String>?)

  /**
   * Takes no input; like uploadFile, it delivers a String result through a nullable callback.
   */
  suspend fun uploadLogs(callback: NECallback<String>?)

  /**
   * Query unread messages
   *
   * @param sessionId The ID of the session
   * @param sessionType The type of the session
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun queryUnreadMessageList(
      sessionId: String,
      sessionType: NERoomSessionTypeEnum,
      callback: NECallback<List<NERoomSessionMessage>>
  )

  /**
   * Clear unread message
   * @param sessionId The ID of the session
   * @param sessionType The type of the session
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun clearUnreadCount(
      sessionId: String,
      sessionType: NERoomSessionTypeEnum,
      callback: NECallback<Unit>
  )

  /**
   * Delete session messages
   * @param sessionId The ID of the session
   * @param sessionType The type of the session
   * @param messageIdList The list of message IDs to be deleted
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun deleteSessionMessage(
      sessionId: String,
      sessionType: NERoomSessionTypeEnum,
      messageIdList: List<String>,
      callback: NECallback<Unit>
  )

  /**
   * Delete all session messages
   * @param sessionId The ID of the session
   * @param sessionType The type of the session
   * @param callback The callback to be invoked when the operation is completed
   */
  suspend fun deleteAllSessionMessage(
      sessionId: String,
      sessionType: NERoomSessionTypeEnum,
      callback: NECallback<Unit>
  )

  /**
   * Get session message history
   *
   * @param param The parameters to get the session messages
   * @param callback The callback to be invoked when the operation is completed, contains the list
   * of session messages
   */
  fun getSessionMessagesHistory(
      param: NERoomGetSessionMessagesHistoryParam?,
      callback: NECallback<List<NERoomSessionMessage>>
  )

  /**
   * Send chatroom broadcast custom message
   *
   * @param chatroomId: Chatroom ID
   * @param receivers: The list of receivers
   * @param message: The message to be sent
   * @param senderExtension: The extension of the sender
   * @param chatroomType: The type of the chatroom
   * @param callback: The callback to be invoked when the operation is completed
   */
  suspend fun sendBroadcastCustomMessage(
      chatroomId: String,
      receivers: List<String>?,
      message: String,
      senderExtension: Map<String, Any>? = null,
      chatroomType: NEChatroomType,
      callback: NECallback<NERoomChatMessage>? = null
  )

  /**
   * Companion members are reached through the interface name, as IMRepository.getInstance() and
   * IMRepository.version.
   */
  companion object {
    /** Creates the repository implementation; the SDK major version is only logged */
    internal fun getInstance(): IMRepository {
      // Keeps the characters before the first dot, so "10.3.0" gives "10". A version string with
      // no dot is taken whole.
      val majorVersion = version.takeWhile { it != '.' }
      // Compares the major number numerically: "9" gives false and "10" gives true.
      val useV2 = majorVersion.toInt() >= 10
      // version is read from NIMClient once, when the companion is initialized, and every
      // getInstance call reuses that value.
      RoomLog.i(TAG, "getInstance: $version $useV2")
      // Calls the constructor each time, so every getInstance call returns a new instance rather
      // than a shared singleton.
      return IMRepositoryImplV2()
    }

    /**
     * Get current SDK version
     *
     * @return The current SDK version string from NIMClient
     */
    val version: String = NIMClient.getSDKVersion()
  }
}
