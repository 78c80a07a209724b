/*
 * Sends chatroom text, image and file messages through the chatroom service and tracks attachment
 * downloads for the messages it holds. Each public send method checks its own input first. It then
 * passes a builder lambda to sendChatroomMessage, which checks the room and receivers, builds the
 * message, adds the extension and recipients, optionally registers it under a caller key, awaits
 * the send and reports through the callback. uuid2Msg and key2Uuid are shared between sending and
 * downloadAttachment. downloadAttachmentJobs links downloadAttachment to cancelDownloadAttachment,
 * so a cancel finds a job only after a download has started and before its callback has fired.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.text.TextUtils
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.common.utils.ifNotEmpty
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File

internal class IMRepositoryImplV2 : IMRepository {

    companion object {
        private const val TAG = "IMRepositoryImplV2"
    }

    // message UUID 到消息实例的映射
    private val uuid2Msg = mutableMapOf<String, IMMessage>()

    // 用户自定义的消息 key 到消息 UUID 的映射
    private val key2Uuid = mutableMapOf<String, String>()

    // UUID 到下载任务的映射
    private val downloadAttachmentJobs = mutableMapOf<String, AbortableFuture<*>>()

    /**
     * Text messages are always sent with a null key, so they are never stored in uuid2Msg and
     * cannot be used by downloadAttachment or the key lookup.
     */
    override suspend fun sendChatroomTextMessage(
        chatroomId: String,
        receivers: List<String>?,
        message: String,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        // The message parameter is non-null, so only "" is rejected here, with -1, before the room
        // id is checked.
        if (TextUtils.isEmpty(message)) {
            callback?.onResult(-1, "Message is empty")
            return
        }
        sendChatroomMessage(
            chatroomId = chatroomId,
            receivers = receivers,
            messageKey = null,
            messageBuilder = { chatroomTextMessageBuilder(chatroomId, message) },
            senderExtension = senderExtension,
            chatroomType = chatroomType,
            callback = callback
        )
    }

    /**
     * The file-existence check runs before the room id check in sendChatroomMessage, so a missing
     * image reports its path even when chatroomId is also empty.
     */
    override suspend fun sendChatroomImageMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        imagePath: String,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        // The same File instance is captured by the builder lambda, so the file that was checked
        // is the one that gets attached.
        val imageFile = File(imagePath)
        if (!imageFile.exists()) {
            callback?.onResult(-1, "Image file not exists: $imagePath")
            return
        }
        sendChatroomMessage(
            chatroomId = chatroomId,
            receivers = receivers,
            messageKey = messageKey,
            messageBuilder = { chatroomImageMessageBuilder(chatroomId, imageFile) },
            senderExtension = senderExtension,
            chatroomType = chatroomType,
            callback = callback
        )
    }

    /**
     * Same flow as the image send, differing only in the builder and the error text.
     */
    override suspend fun sendChatroomFileMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        filePath: String,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        val file = File(filePath)
        if (!file.exists()) {
            callback?.onResult(-1, "File not exists: $filePath")
            return
        }
        sendChatroomMessage(
            chatroomId = chatroomId,
            receivers = receivers,
            messageKey = messageKey,
            messageBuilder = { chatroomFileMessageBuilder(chatroomId, file) },
            senderExtension = senderExtension,
            chatroomType = chatroomType,
            callback = callback
        )
    }

    /**
     * Reusing a key overwrites its UUID mapping, but the older message stays in uuid2Msg until
     * removeMessage is called with its own UUID.
     */
    private fun addMessage(messageKey: String, msg: IMMessage) {
        uuid2Msg[msg.messageClientId] = msg
        key2Uuid[messageKey] = msg.messageClientId
    }

    private fun removeMessage(uuid: String) {
        uuid2Msg.remove(uuid)
        // Every key pointing at this UUID is dropped, so several keys that alias one message are
        // all cleared together.
        key2Uuid.removeWhen { _, value -> value == uuid }
    }

    /**
     * Returns null when the UUID is not tracked. Otherwise it scans key2Uuid linearly, and because
     * mutableMapOf keeps insertion order, the earliest key mapped to the UUID wins.
     */
    private fun getMsgKeyFromMsgUuid(uuid: String): String? {
        if (!uuid2Msg.containsKey(uuid)) {
            return null
        }
        for (entry in key2Uuid.entries) {
            if (entry.value == uuid) {
                return entry.key
            }
        }
        return null
    }

    /**
     * Shared by all three public sends. It returns early with -1 for an empty room id or an empty
     * receiver entry, and otherwise always reports exactly once through the callback after the
     * send completes.
     */
    private suspend fun sendChatroomMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String?,
        messageBuilder: () -> ChatRoomMessage,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        RoomLog.d(
            TAG,
            "Send chatroom message roomId: $chatroomId, " +
                "receivers: ${receivers?.joinToString()} " +
                "messageKey: $messageKey senderExtension: $senderExtension"
        )
        if (chatroomId.isEmpty()) {
            RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
            callback?.onResult(-1, "RoomId is empty")
            return
        }
        // A null or empty list passes. Only a list containing an empty string fails, e.g.
        // listOf("a", "") gives -1 "Receivers is empty".
        if (receivers?.any { it.isEmpty() } == true) {
            callback?.onResult(-1, "Receivers is empty")
            return
        }
        // The builder runs only after validation, so no message object is created for rejected
        // input.
        val msg: ChatRoomMessage = messageBuilder()
        // 添加发送者自定义字段
        if (senderExtension != null) {
            // The extension map replaces remoteExtension as a whole rather than merging into it.
            msg.remoteExtension = senderExtension
        }
        // 添加接收者列表
        receivers.ifNotEmpty { msg.toAccounts = it.toList() }
        // 添加到队列中(uuid -> message)
        if (messageKey != null) {
            // The message is registered before the suspend point, so downloadAttachment can reach
            // it while the send is awaited.
            addMessage(messageKey, msg)
        }
        // Suspends until the service returns a ResultInfo. The success flag alone chooses the
        // branch below.
        val result: ResultInfo<*> = getChatRoomService()
            .sendMessage(msg, true)
            .await()
        if (result.success) {
            RoomLog.d(TAG, "Send chatroom message success")
            // The entry is removed on both outcomes, so the maps only hold messages whose send is
            // still pending.
            removeMessage(msg.uuid)
            callback?.onResult(0, "Success", convertToNERoomChatMessage(msg, chatroomType))
        } else {
            RoomLog.e(TAG, "Send chatroom message failed, msg:${result.msg}")
            removeMessage(msg.uuid)
            // The code falls back to -1 when the result carries no msg, and the message text may
            // then be null.
            callback?.onResult(
                result.msg?.code ?: -1,
                result.msg?.message
            )
        }
    }

    /**
     * Same steps as sendChatroomMessage, but with no receiver check and no toAccounts set on the
     * message.
     */
    private suspend fun sendBroadcastMessage(
        chatroomId: String,
        messageKey: String?,
        messageBuilder: () -> ChatRoomMessage,
        senderExtension: Map<String, Any>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        RoomLog.d(
            TAG,
            "Send broadcast message roomId: $chatroomId, " +
                "messageKey: $messageKey senderExtension: $senderExtension"
        )
        if (chatroomId.isEmpty()) {
            RoomLog.e(TAG, "Send broadcast message fail: empty roomId")
            callback?.onResult(-1, "RoomId is empty")
            return
        }
        val msg: ChatRoomMessage = messageBuilder()
        // 添加发送者自定义字段
        if (senderExtension != null) {
            msg.remoteExtension = senderExtension
        }
        // 添加到队列中(uuid -> message)
        if (messageKey != null) {
            addMessage(messageKey, msg)
        }
        val result: ResultInfo<*> = getChatRoomService()
            .sendMessage(msg, true)
            .await()
        if (result.success) {
            RoomLog.d(TAG, "Send broadcast message success")
            removeMessage(msg.uuid)
            callback?.onResult(0, "Success", convertToNERoomChatMessage(msg, chatroomType))
        } else {
            RoomLog.e(TAG, "Send broadcast message failed, msg:${result.msg}")
            removeMessage(msg.uuid)
            callback?.onResult(
                result.msg?.code ?: -1,
                result.msg?.message
            )
        }
    }

    /**
     * Only messages currently held in uuid2Msg can be downloaded. Any other UUID fails at once
     * with -1.
     */
    override fun downloadAttachment(messageUuid: String, thumb: Boolean, callback: NECallback<Unit>?) {
        val msg = uuid2Msg[messageUuid]
        if (msg == null) {
            callback?.onResult(-1, "Message not exists")
            return
        }
        // uuid2Msg is filled only by the two send paths, which store ChatRoomMessage instances. A
        // null future from the service is reported as an attachment error.
        val job = getChatRoomService().downloadAttachment(msg as ChatRoomMessage, thumb) ?: run {
            callback?.onResult(-1, "Message attachment error")
            return
        }
        // The job is stored before the callback is attached so a cancel can find it. A second
        // download for the same UUID replaces the stored job.
        downloadAttachmentJobs[messageUuid] = job
        job.setCallback(object : RequestCallback<Void?> {
            // Each terminal callback removes the job, so a later cancel reports "Download job not
            // exists".
            override fun onSuccess(param: Void?) {
                RoomLog.d(TAG, "Download attachment success")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.onResult(0, "Success")
            }

            override fun onFailed(code: Int) {
                RoomLog.e(TAG, "Download attachment failed, code:$code")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.onResult(code, "Download attachment failed")
            }

            override fun onException(exception: Throwable?) {
                RoomLog.e(TAG, "Download attachment exception: $exception")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.onResult(-1, "Download attachment exception: ${exception?.message}")
            }
        })
    }

    /**
     * Success is reported right after abort, without waiting for the download's own callback. The
     * job entry is left for that callback to remove.
     */
    override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        val job = downloadAttachmentJobs[messageUuid]
        if (job == null) {
            callback?.onResult(-1, "Download job not exists")
        } else {
            job.abort()
            callback?.successWith(Unit)
        }
    }

    /**
     * Sets the nickname with isNeedSave on. The service call is made with a null callback, so its
     * outcome is not reported to the caller.
     */
    override suspend fun updateMyChatroomInfo(chatroomId: String, nickname: String) {
        getChatRoomService().updateMyRoomRole(
            chatroomId,
            ChatRoomMemberUpdate().apply {
                nick = nickname
                isNeedSave = true
            },
            true,
            null
        )
    }
}
