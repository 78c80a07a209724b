/*
 * Wraps the message, team, friend and user providers in a singleton whose methods Java callers
 * reach as statics. Most asynchronous methods launch a coroutine on the main dispatcher, await a
 * provider result and hand it to the caller's FetchCallback through toInform, sometimes converting
 * the payload first. Message lists become IMMessageInfo objects through fillMessageInfo. It reads
 * senders from the local cache and fetches any missing ones in one batch through getUserInfoMap. A
 * custom attachment parser stored by setCustomAttachParser is registered only later, by the first
 * setChattingAccount call that finds it present and hasRegister still false.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CollectInfo
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.ShowNotificationWhenRevokeFilter
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.model.IMMessageRecord
import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.chatkit.utils.IMMessageBuilder
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoObserver
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toInform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 使用ChatRepo替代
 * */
@Deprecated(message = "Use ChatRepo to instead")
object ChatMessageRepo {

    const val TAG = "ChatMessageRepo"

    /**
     * Set to true once setChattingAccount registers the stored parser. Nothing here resets it, so
     * a parser stored after that is not registered by later setChattingAccount calls.
     */
    var hasRegister = false

    /**
     * Holds the parser from setCustomAttachParser until setChattingAccount registers it; null
     * means there is nothing to register.
     */
    var attachmentParser: MsgAttachmentParser? = null

    /**
     * 设置和谁的聊天具体逻辑
     * 注意取消聊天时，必须调用{@link #clearChattingAccount() }，以清空聊天对象
     * */
    @JvmStatic
    @Deprecated(message = "use ChatRepo.setChattingAccount() to instead")
    fun setChattingAccount(account: String, sessionType: SessionTypeEnum) {
        // The chatting account is set first. The parser is registered only when one is stored and
        // none has been registered through this path yet.
        MessageProvider.setChattingAccount(account, sessionType)
        if (!hasRegister && attachmentParser != null) {
            // A null check on a mutable property does not smart-cast it, so the value is read
            // again through ?.let before registering.
            attachmentParser?.let {
                registerCustomAttachParser(it)
                hasRegister = true
            }
        }
    }

    @JvmStatic
    fun clearChattingAccount() {
        // Pairs with setChattingAccount; it clears the chat target but does not touch hasRegister
        // or the stored parser.
        MessageProvider.clearChattingAccount()
    }

    @JvmStatic
    fun registerCustomAttachParser(attachmentParser: MsgAttachmentParser) {
        // Registers at once and does not set hasRegister. A later setChattingAccount may therefore
        // still register the stored parser.
        MessageProvider.registerCustomAttachParse(attachmentParser)
    }

    /**
     * 设置自定义消息解析器，在设置聊天对象时注册
     * */
    @JvmStatic
    fun setCustomAttachParser(parser: MsgAttachmentParser) {
        // Only stores the parser; registration waits for the next setChattingAccount while
        // hasRegister is false.
        attachmentParser = parser
    }

    /**
     * 发送文本消息
     * */
    @JvmStatic
    @JvmOverloads
    fun sendTextMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        text: String,
        resend: Boolean = false,
        callback: FetchCallback<Void>?
    ) {
        // Delegates to sendMessage so that sending observers are notified before the send starts.
        val textMsg = MessageBuilder.createTextMessage(sessionId, sessionType, text)
        sendMessage(textMsg, resend, callback)
    }

    /**
     * 发送录音消息
     * */
    @JvmStatic
    @JvmOverloads
    fun sendAudioMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        audioFile: File,
        audioLength: Long,
        resend: Boolean = false,
        callback: FetchCallback<Void>?
    ) {
        val audioMsg =
            MessageBuilder.createAudioMessage(sessionId, sessionType, audioFile, audioLength)
        // Like text messages, this goes through sendMessage and so triggers the sending-observer
        // notification.
        sendMessage(audioMsg, resend, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun sendMessage(message: IMMessage, resend: Boolean = false, callback: FetchCallback<Void>?) {
        // Each call creates a new scope and keeps no Job, so callers cannot cancel the launched
        // work.
        CoroutineScope(Dispatchers.Main).launch {
            message.sessionId.let {
                // Observers receive the filled message info before MessageProvider.sendMessage
                // runs, so they can show it while it is in progress. fillMessageInfo may suspend
                // to fetch the sender, which delays the actual send.
                ChatObserverRepo.notifyMessageSendingObserve(
                    it,
                    fillMessageInfo(infoList = mutableListOf(message))
                )
            }
            // The identity transform passes the provider result unchanged to the callback.
            MessageProvider.sendMessage(message, resend)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    /**
     * reply to a message
     * @param msg the message to reply to
     * @param replyMsg the message to be reply
     * @param resend 是否为重发
     * @param callback result callback
     * */
    @JvmStatic
    @JvmOverloads
    fun replyMessage(
        msg: IMMessage,
        replyMsg: IMMessage,
        resend: Boolean = false,
        callback: FetchCallback<Void>?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike sendMessage, this does not notify sending observers before the reply is sent.
            MessageProvider.replyMessage(msg, replyMsg, resend)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    /**
     * 单聊消息已读
     * */
    @JvmStatic
    fun markP2PMessageRead(sessionId: String, message: IMMessage) {
        MessageProvider.sendP2PMessageReceipt(sessionId, message)
    }

    /**
     * 发送透传消息
     * */
    @JvmStatic
    fun sendCustomNotification(notification: CustomNotification) {
        MessageProvider.sendCustomNotification(notification)
    }

    @JvmStatic
    fun deleteMessage(message: IMMessageInfo) {
        // Removes only the wrapped IMMessage from local history; no result is reported back.
        MessageProvider.deleteChattingHistory(message.message)
    }

    @JvmStatic
    fun revokeMessage(message: IMMessageInfo, callback: FetchCallback<Void>) {
        CoroutineScope(Dispatchers.Main).launch {
            // The provider result for the wrapped IMMessage goes to the callback; the
            // IMMessageInfo wrapper itself is not updated here.
            MessageProvider.revokeMessage(message.message)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    /**
     * 群聊消息已读
     * @param message 目标消息
     * */
    @JvmStatic
    fun markTeamMessageRead(message: IMMessage) {
        TeamProvider.sendTeamMessageReceipt(message)
    }

    @JvmStatic
    fun getHistoryMessage(
        anchor: IMMessage,
        direction: QueryDirectionEnum,
        limit: Int,
        callback: FetchCallback<List<IMMessageInfo>>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Pulls up to limit local messages from the anchor in the given direction. The
            // transform converts them to IMMessageInfo through fillMessageInfo.
            MessageProvider.pullMessageHistoryLocal(anchor, direction, limit)
                .toInform(callback = callback) {
                    fillMessageInfo(it)
                }
        }
    }

    /**
     * Returns null when infoList is null. Each message is wrapped, its sender is read from the
     * local cache and its pin option is copied. Cache misses are collected in an insertion-ordered
     * set, so each account appears once, and their wrappers go into fillMessageList. Example:
     * messages from a, b, a with only b cached give fillUserSet {a} and two wrappers, both filled
     * from a single fetch for a.
     */
    suspend fun fillMessageInfo(infoList: List<IMMessage>?): List<IMMessageInfo>? {
        val fillUserSet = LinkedHashSet<String>()
        val fillMessageList = arrayListOf<IMMessageInfo>()
        val messageInfoList = infoList?.map {
            val msgInfo = IMMessageInfo(it)
            msgInfo.fromUser = UserInfoProvider.getUserInfoLocal(it.fromAccount)
            if (msgInfo.fromUser == null) {
                fillUserSet.add(it.fromAccount)
                fillMessageList.add(msgInfo)
            }
            val messagePinOption = MessageProvider.getMessagePinOption(it)
            msgInfo.pinOption = messagePinOption?.pinOption
            msgInfo
        }
        // No remote fetch happens when every sender was found locally.
        if (fillUserSet.isNotEmpty()) {
            val userInfoMap = getUserInfoMap(fillUserSet.toList())
            fillMessageList.forEach {
                // These wrappers are the same objects held in messageInfoList, so setting fromUser
                // here updates the returned list. Senders the fetch does not return stay null.
                it.fromUser = userInfoMap[it.message.fromAccount]
            }
        }
        return messageInfoList
    }

    @JvmStatic
    fun refreshTeamMessageReceipt(messages: List<IMMessage>) {
        // Only outgoing messages are kept; incoming ones are dropped before the refresh.
        val sendReceiptList = messages.filter {
            it.direct == MsgDirectionEnum.Out
        }
        TeamProvider.refreshTeamMessageReceipt(sendReceiptList)
    }

    @JvmStatic
    fun downloadAttachment(msg: IMMessage, thumb: Boolean, callback: FetchCallback<Void>?) {
        CoroutineScope(Dispatchers.Main).launch {
            // thumb chooses between the thumbnail and the full attachment download.
            MessageProvider.downloadAttachment(msg, thumb)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    fun fetchHistoryMessage(
        anchor: IMMessage,
        toTime: Long,
        limit: Int,
        direction: QueryDirectionEnum,
        callback: FetchCallback<List<IMMessageInfo>>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Remote counterpart of getHistoryMessage, bounded by toTime and limit. Results are
            // filled the same way through fillMessageInfo.
            MessageProvider.pullMessageHistoryRemote(anchor, toTime, limit, direction)
                .toInform(callback = callback) {
                    fillMessageInfo(it)
                }
        }
    }

    @JvmStatic
    fun queryRoamMsgTimestamps(
        sessionId: String,
        sessionType: SessionTypeEnum,
        callback: FetchCallback<Long>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Passes the provider's Long result to the callback unchanged.
            MessageProvider.queryRoamMsgHasMoreTime(sessionId, sessionType)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    fun updateRoamMsgTimestamps(newTag: IMMessage) {
        MessageProvider.updateRoamMsgHasMoreTag(newTag)
    }

    @JvmStatic
    fun isStickTop(accId: String): Boolean {
        // The session type is fixed to P2P, so only single-chat sessions are checked; the same
        // holds for addStickTop, removeStickTop and notifyP2PStickTop.
        return MessageProvider.isStickSession(accId, SessionTypeEnum.P2P)
    }

    @JvmStatic
    fun isNeedNotify(accId: String): Boolean {
        return FriendProvider.isNotify(accId)
    }

    /**
     * 设置是否接接收推送
     * */
    @JvmStatic
    fun setNotify(accId: String, notify: Boolean, callback: FetchCallback<Void>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Sets the friend notification flag for accId and forwards the result.
            FriendProvider.setNotify(accId, notify)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun addStickTop(
        accId: String,
        ext: String? = null,
        callback: FetchCallback<StickTopSessionInfo>?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            MessageProvider.addStickTop(accId, SessionTypeEnum.P2P, ext)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun removeStickTop(
        accId: String,
        ext: String? = null,
        callback: FetchCallback<Void>?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            MessageProvider.removeStickTop(accId, SessionTypeEnum.P2P, ext)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    fun notifyP2PStickTop(contactId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // The provider call's result is not reported to any callback.
            MessageProvider.notifyConversationStick(contactId, SessionTypeEnum.P2P)
        }
    }

    @JvmStatic
    fun getFriendInfo(accId: String): FriendInfo? {
        return FriendProvider.getFriendInfo(accId)
    }

    @JvmStatic
    fun getUserInfo(accId: String): UserInfo? {
        return UserInfoProvider.getUserInfo(accId, true)
    }

    @JvmStatic
    fun fetchUserInfo(accId: String, callback: FetchCallback<UserInfo>?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Asks for a single account and returns the first entry, or null when the list is null
            // or empty.
            UserInfoProvider.getUserInfoCoroutine(mutableListOf(accId))
                .toInform(callback = callback) {
                    it?.getOrNull(0)
                }
        }
    }

    @JvmStatic
    fun queryTeam(tid: String?): Team? {
        return TeamProvider.queryTeamBlock(tid)
    }

    @JvmStatic
    fun fetchTeamInfo(tid: String, callback: FetchCallback<Team>?) {
        // The local lookup runs first. On a hit the callback fires synchronously on the caller's
        // thread. On a miss a remote query runs in a coroutine, and a null tid result comes back
        // through that path.
        val team = queryTeam(tid)
        if (team == null) {
            CoroutineScope(Dispatchers.Main).launch {
                TeamProvider.queryTeam(tid)
                    .toInform(callback = callback) {
                        it
                    }
            }
        } else {
            callback?.onSuccess(team)
        }
    }

    @JvmStatic
    fun getTeamMember(tid: String, account: String): TeamMember? {
        return TeamProvider.getTeamMember(tid, account)
    }

    /**
     * 注册用户信息回调
     * */
    @JvmStatic
    fun registerUserInfoObserver(observer: UserInfoObserver) {
        // The same provider method registers with true and unregisters with false, as
        // unregisterUserInfoObserver below does.
        UserInfoProvider.registerUserInfoObserver(observer, true)
    }

    /**
     * 注销用户信息回调
     * */
    @JvmStatic
    fun unregisterUserInfoObserver(observer: UserInfoObserver) {
        UserInfoProvider.registerUserInfoObserver(observer, false)
    }

    @JvmStatic
    fun collectMessage(message: IMMessage, callback: FetchCallback<CollectInfo>?) {
        // The message content is collected by default. File attachments replace it with the
        // attachment URL.
        var data = message.content
        if (message.attachment is FileAttachment) {
            data = (message.attachment as FileAttachment).url
        }
        // Non-text messages keep their own msgType value as the collection type.
        var type = message.msgType.value
        // 文本消息以 1024 类型收藏
        if (message.msgType == MsgTypeEnum.text) {
            type = 1024
        }
        CoroutineScope(Dispatchers.Main).launch {
            // The serverId is converted to a string and passed after an empty third argument.
            MessageProvider.addCollection(
                type,
                data,
                "",
                message.serverId.toString()
            ).toInform(callback = callback) {
                it
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun addMessagePin(message: IMMessage, ext: String? = null, callback: FetchCallback<Long>?) {
        CoroutineScope(Dispatchers.Main).launch {
            // ext is optional. The callback receives the provider's Long result.
            MessageProvider.addMsgPin(message, ext)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun removeMessagePin(message: IMMessage, ext: String? = null, callback: FetchCallback<Long>?) {
        CoroutineScope(Dispatchers.Main).launch {
            MessageProvider.removeMsgPin(message, ext)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    fun queryMessageListByUuid(uuidList: List<String>): List<IMMessageInfo>? {
        // Synchronous variant. Senders come only from the local cache, so fromUser may be null;
        // there is no remote fill as in the callback overload.
        return MessageProvider.queryMessageListByUuidBlock(uuidList)?.map {
            val messageInfo = IMMessageInfo(it)
            messageInfo.fromUser = UserInfoProvider.getUserInfoLocal(it.fromAccount)
            messageInfo
        }
    }

    @JvmStatic
    fun queryMessageListByUuid(uuidList: List<String>, callback: FetchCallback<List<IMMessageInfo>>?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike fillMessageInfo, every sender account is collected, not only cache misses,
            // and all of them are fetched in one batch.
            val userSet = LinkedHashSet<String>()
            val messageList = MessageProvider.queryMessageListByUuidBlock(uuidList)?.map {
                userSet.add(it.fromAccount)
                IMMessageInfo(it)
            }
            // A null or empty query result leaves userSet empty, so no fetch happens.
            if (userSet.isNotEmpty()) {
                getUserInfoMap(userSet.toList()).let {
                    messageList?.forEach { info ->
                        info.fromUser = it[info.message.fromAccount]
                    }
                }
            }
            // onSuccess is called whether the list is null, empty or filled; this method has no
            // failure path.
            callback?.onSuccess(messageList)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendTeamTipWithoutUnread(
        sessionId: String,
        map: Map<String, Any>,
        notify: Boolean = true,
        callback: FetchCallback<Void>? = null
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Builds a team tip with unread counting disabled, status marked success and the map
            // as its remote extension.
            val message: IMMessage =
                IMMessageBuilder().sessionId(sessionId).sessionType(SessionTypeEnum.Team)
                    .enableUnreadCont(false).msgStatus(MsgStatusEnum.success)
                    .appendRemoteExtension(map).buildTip()
            // The tip is only saved locally, not sent; notify is passed to the provider unchanged.
            MessageProvider.saveMessageToLocal(message, notify)
                .toInform(callback = callback) {
                    it
                }
        }
    }

    @JvmStatic
    fun searchMessage(
        keyword: String,
        sessionType: SessionTypeEnum,
        sessionId: String,
        callback: FetchCallback<List<IMMessageRecord>>?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Search results are converted to IMMessageRecord lists by the SearchMessageLambda
            // transform.
            MessageProvider.searchSessionMessage(keyword, sessionType, sessionId)
                .toInform(callback = callback, transform = SearchMessageLambda())
        }
    }

    @JvmStatic
    fun registerShowNotificationWhenRevokeFilter(filter: ShowNotificationWhenRevokeFilter) {
        MessageProvider.registerShouldShowNotificationWhenRevokeFilter(filter)
    }

    /**
     * 获取群消息已读详情
     * @param message 查看的是哪一条消息
     * */
    @JvmStatic
    fun fetchTeamMessageReceiptDetail(message: IMMessage, callback: FetchCallback<IMTeamMsgAckInfo>) {
        CoroutineScope(Dispatchers.Main).launch {
            // The receipt detail is converted into IMTeamMsgAckInfo by
            // fetchTeamMessageReceiptDetailSuspendLambda inside the transform.
            TeamProvider.fetchTeamMessageReceiptDetail(message)
                .toInform(callback = callback) {
                    fetchTeamMessageReceiptDetailSuspendLambda(it)
                }
        }
    }

    @JvmStatic
    fun queryTeamMemberList(
        teamId: String,
        callback: FetchCallback<List<UserInfoWithTeam>>?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // This cap also limits the result, not just the user lookup. With 200 members, only
            // the first 150 come back as UserInfoWithTeam entries.
            val maxCount = 150
            TeamProvider.queryMemberList(teamId)
                .toInform(callback = callback) { memberList ->
                    // 最多填充 maxCount 个成员的用户信息
                    val members = memberList?.take(maxCount)
                    // One batch fetch covers all kept accounts.
                    val userInfoMap = members?.let { list -> getUserInfoMap(list.map { it.account }) }
                    // A member whose user info was not returned gets a null user but is still
                    // included.
                    members?.map { UserInfoWithTeam(userInfoMap?.get(it.account), it) }
                }
        }
    }

    internal suspend fun getUserInfoMap(accIdList: List<String>): Map<String, UserInfo> {
        // A null result value yields an empty map. Duplicate accounts collapse to one key, and the
        // later entry wins.
        val result = UserInfoProvider.getUserInfoCoroutine(accIdList)
        val map = hashMapOf<String, UserInfo>()
        result.value?.forEach {
            map[it.account] = it
        }
        return map
    }
}
