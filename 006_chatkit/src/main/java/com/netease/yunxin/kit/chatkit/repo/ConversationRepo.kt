package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.ChatKitConfig
import com.netease.yunxin.kit.chatkit.model.ConversationInfo
import com.netease.yunxin.kit.corekit.im.model.EventObserver
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendObserver
import com.netease.yunxin.kit.corekit.im.provider.FriendObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoObserver
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toDispatchInform
import com.netease.yunxin.kit.corekit.im.utils.toInform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * Data source, provides interface abstraction of message session,
 * converts the user interface and message session data
 */
object ConversationRepo {

    /**
     * TAG names this class in the logs, and LIB_TAG groups the entries under the library.
     */
    private const val TAG = "ConversationRepo"
    private const val LIB_TAG = "ConversationKit"

    /**
     * get session list
     * @param limit
     */
    @JvmStatic
    fun getSessionList(limit: Int, callback: FetchCallback<List<ConversationInfo?>?>) {
        ALog.d(LIB_TAG, TAG, "getSessionList:$limit")
        CoroutineScope(Dispatchers.IO).launch {
            val info = MessageProvider.queryRecentConversationList(limit)
            info.toDispatchInform(callback = callback) { convertToConversationInfo(it) }
        }
    }

    /**
     * get all session list
     * @param comparator, sort condition, do not sort if comparator is null
     */
    @JvmStatic
    fun getAllSessionList(
        comparator: Comparator<ConversationInfo>?,
        callback: FetchCallback<List<ConversationInfo?>?>
    ) {
        ALog.d(LIB_TAG, ConversationRepo.TAG, "getAllSessionList")
        CoroutineScope(Dispatchers.IO).launch {
            val info = MessageProvider.queryAllRecentConversationList()
            info.toDispatchInform(callback = callback) { list ->
                val result = convertToConversationInfo(list)
                // sortedWith returns a new list; with no comparator the list keeps the order
                // produced by the conversion.
                if (comparator != null) result.sortedWith(comparator) else result
            }
        }
    }

    /**
     * get session list with anchor
     * @param anchor
     * @param limit
     * @param callback
     */
    @JvmStatic
    fun getSessionList(
        anchor: ConversationInfo?,
        limit: Int,
        comparator: Comparator<ConversationInfo>?,
        callback: FetchCallback<List<ConversationInfo?>?>
    ) {
        ALog.d(LIB_TAG, TAG, "getContactList:" + anchor?.contactId + ',' + limit)
        CoroutineScope(Dispatchers.IO).launch {
            // The anchor's recent contact (null: from the newest). QUERY_OLD pages toward older
            // sessions from the anchor.
            val info = MessageProvider.queryRecentConversationList(
                anchor?.recentContact,
                QueryDirectionEnum.QUERY_OLD,
                limit
            )
            info.toDispatchInform(callback = callback) { list ->
                val result = convertToConversationInfo(list)
                if (comparator != null) result.sortedWith(comparator) else result
            }
        }
    }

    /**
     * get session list with anchor
     * @param anchor
     * @param limit
     * @param callback
     */
    @JvmStatic
    fun getSessionList(
        anchor: ConversationInfo?,
        limit: Int,
        callback: FetchCallback<List<ConversationInfo?>?>
    ) {
        ALog.d(LIB_TAG, TAG, "getContactList:" + anchor?.contactId + ',' + limit)
        // Passing a null comparator keeps the order produced by the conversion.
        getSessionList(anchor, limit, null, callback)
    }

    /**
     * sort session list
     * @param conversationList
     */
    fun sortSessionList(conversationList: List<ConversationInfo>): List<ConversationInfo> {
        // Lists of zero or one item are returned as the same instance; longer lists are returned
        // as a new sorted list.
        return if (conversationList.size > 1) {
            // sticky sessions first, then the newest first
            conversationList.sortedWith { o1, o2 ->
                if (o1.stickTop != o2.stickTop) {
                    if (o1.stickTop) -1 else 1
                } else {
                    // Sticky sessions come first, and within each group the larger time comes
                    // first. Example: A(sticky, 5), B(not, 9), C(sticky, 7) sorts to C, A, B.
                    o2.time.compareTo(o1.time)
                }
            }
        } else {
            conversationList
        }
    }

    /**
     * Add stick top session
     * @param sessionId
     */
    @JvmStatic
    fun addStickTop(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        ext: String? = "",
        callback: FetchCallback<StickTopSessionInfo>
    ) {
        ALog.d(LIB_TAG, TAG, "addStickTop:$sessionId")
        CoroutineScope(Dispatchers.IO).launch {
            val info = MessageProvider.addStickTop(sessionId, typeEnum, ext)
            // The sticky session info is handed to the callback unchanged.
            info.toDispatchInform(callback = callback) { it }
        }
    }

    /**
     * get session of the sessionId is always top
     * @param sessionId
     */
    @JvmStatic
    fun isStickTop(sessionId: String, typeEnum: SessionTypeEnum): Boolean {
        ALog.d(LIB_TAG, TAG, "isStickTop:$sessionId")
        // Runs synchronously on the caller's thread, unlike the callback overload.
        return MessageProvider.isStickSession(sessionId, typeEnum)
    }

    /**
     * Query the session associated with the sessionId, and check if it is sticky session
     * @param sessionId
     */
    fun isStickTop(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        callback: FetchCallback<Boolean?>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = MessageProvider.isStickSession(sessionId, typeEnum)
            // The callback runs on the main thread, while the lookup itself runs on IO.
            withContext(Dispatchers.Main) {
                callback.onSuccess(result)
            }
        }
    }

    /**
     * Cancel the session which has been top
     * @param sessionId
     * @param callback
     */
    @JvmStatic
    fun removeStickTop(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        ext: String? = "",
        callback: FetchCallback<Void?>?
    ) {
        ALog.d(LIB_TAG, TAG, "removeStickTop:$sessionId")
        CoroutineScope(Dispatchers.IO).launch {
            val info = MessageProvider.removeStickTop(sessionId, typeEnum, ext)
            info.toDispatchInform(callback = callback) { it }
        }
    }

    /**
     * Delete the session.
     * @param sessionId
     * @param typeEnum
     * @param deleteTypeEnum
     * @param sendAck
     * @param callback
     */
    @JvmStatic
    fun deleteSession(
        sessionId: String,
        typeEnum: SessionTypeEnum,
        deleteTypeEnum: DeleteTypeEnum,
        sendAck: Boolean,
        callback: FetchCallback<Void?>?
    ) {
        ALog.d(LIB_TAG, TAG, "deleteSession:$sessionId,${deleteTypeEnum.value}")
        CoroutineScope(Dispatchers.IO).launch {
            val info = MessageProvider.deleteConversation(
                sessionId,
                typeEnum,
                deleteTypeEnum,
                sendAck
            )
            info.toDispatchInform(callback = callback) { it }
        }
    }

    /**
     * Get unread count of recent session
     */
    @JvmStatic
    fun getMsgUnreadCount(): Int {
        // Synchronous; the log line is written after the count has been read.
        return MessageProvider.getMsgUnreadCount().also {
            ALog.d(LIB_TAG, TAG, "getMsgUnreadCount")
        }
    }

    /**
     * Get unread count of recent session
     */
    @JvmStatic
    fun getMsgUnreadCountAsync(callback: FetchCallback<Int>?) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                ALog.d(LIB_TAG, TAG, "getMsgUnreadCount")
                val result = MessageProvider.getMsgUnreadCount()
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(result)
                }
            }
        } catch (e: Exception) {
            callback?.onException(e)
        }
    }

    /**
     * Query person or team message  Reception status
     * @param sessionId //P2P session corresponds to account, group session corresponds to tid
     * @param sessionTypeEnum //session type, including p2p and group
     * @return Boolean
     */
    @JvmStatic
    fun isNotify(sessionId: String, sessionTypeEnum: SessionTypeEnum): Boolean {
        var result = false
        // P2P uses the friend notify setting. Team returns true unless the team is found and
        // its message notify type is Mute, so an unknown team counts as notifying. Any other
        // session type returns false.
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            result = FriendProvider.isNotify(sessionId)
        } else if (sessionTypeEnum == SessionTypeEnum.Team) {
            val teamById = TeamProvider.getTeamById(sessionId)
            result = teamById?.messageNotifyType != TeamMessageNotifyTypeEnum.Mute
        }

        ALog.d("ChatKit", TAG, "isNotify$sessionId$result")
        return result
    }

    /**
     * Query person or team message  Reception status async
     * @param sessionId //P2P session corresponds to account, group session corresponds to tid
     * @param sessionTypeEnum //session type, including p2p and group
     * @param callback //the callback to return the notify result
     */
    @JvmStatic
    fun isNotify(
        sessionId: String,
        sessionTypeEnum: SessionTypeEnum,
        callback: FetchCallback<Boolean>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var result = false
            // Same rule as the synchronous isNotify, evaluated on IO, with the result then posted
            // to the main thread.
            if (sessionTypeEnum == SessionTypeEnum.P2P) {
                result = FriendProvider.isNotify(sessionId)
            } else if (sessionTypeEnum == SessionTypeEnum.Team) {
                val teamById = TeamProvider.getTeamById(sessionId)
                result = teamById?.messageNotifyType != TeamMessageNotifyTypeEnum.Mute
            }
            ALog.d("ChatKit", TAG, "isNotify$sessionId$result")
            // A new main-thread scope delivers the result, so the callback always runs on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onSuccess(result)
            }
        }
    }

    /**
     * Set group message notification type
     * @param teamId
     * @param mute
     * @param callback
     */
    @Deprecated(message = "user setNotify() to replace")
    @JvmStatic
    fun setTeamNotify(teamId: String, mute: Boolean, callback: FetchCallback<Void?>?) {
        ALog.d(LIB_TAG, TAG, "setTeamNotify:$teamId,$mute")
        CoroutineScope(Dispatchers.IO).launch {
            // The flag has the opposite sense to setNotify: mute true means Mute, and false means
            // All.
            val notifyType =
                if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
            val info = TeamProvider.muteTeam(teamId, notifyType)
            info.toDispatchInform(callback = callback) { it }
        }
    }

    /**
     * after sticky a conversation, update a notification of refresh stick status
     * @param accId
     * @param sessionTypeEnum
     */
    @JvmStatic
    fun notifyStickTop(accId: String, sessionTypeEnum: SessionTypeEnum) {
        ALog.d(LIB_TAG, TAG, "notifyStickTop:$accId")
        // The stick notification is dispatched on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            MessageProvider.notifyConversationStick(accId, sessionTypeEnum)
        }
    }

    /**
     * Set the message notification type of the session
     * @param accId
     * @param sessionTypeEnum
     * @param notify
     */
    @JvmStatic
    fun setNotify(
        accId: String,
        sessionTypeEnum: SessionTypeEnum,
        notify: Boolean,
        callback: FetchCallback<Void?>
    ) {
        ALog.d("ChatKit", TAG, "setNotify$accId$notify")
        // Only P2P and Team are handled; for any other session type nothing is launched and the
        // callback is never called.
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            CoroutineScope(Dispatchers.IO).launch {
                val info = FriendProvider.setNotify(accId, notify)
                info.toDispatchInform(callback = callback) { it }
            }
        } else if (sessionTypeEnum == SessionTypeEnum.Team) {
            CoroutineScope(Dispatchers.IO).launch {
                // notify true maps to All and false maps to Mute, the reverse of setTeamNotify's
                // flag.
                val notifyType =
                    if (notify) TeamMessageNotifyTypeEnum.All else TeamMessageNotifyTypeEnum.Mute
                val info = TeamProvider.muteTeam(accId, notifyType)
                info.toDispatchInform(callback = callback) { it }
            }
        }
    }

    /**
     * clearAllUnreadCount
     */
    @JvmStatic
    fun clearAllUnreadCount() {
        ALog.d(LIB_TAG, TAG, "clearAllUnreadCount")
        MessageProvider.clearAllUnreadCount()
    }

    /**
     * Delete the sessions of teams the user no longer belongs to, and return the remaining sessions
     * @param conversationList
     */
    fun clearDismissTeamSession(conversationList: List<ConversationInfo>): List<ConversationInfo> {
        ALog.d(LIB_TAG, TAG, "filterSession:${conversationList.size}")
        val result = mutableListOf<ConversationInfo>()
        for (info in conversationList) {
            if (info.sessionType == SessionTypeEnum.Team) {
                val teamInfo = info.teamInfo
                // A team session is kept only when its teamInfo is present and isMyTeam is true; a
                // missing teamInfo also leads to deletion. Non-team sessions are always kept, and
                // the input order is preserved.
                if (teamInfo != null && teamInfo.isMyTeam) {
                    result.add(info)
                } else {
                    // The deletion covers local and remote copies with an ack and runs on its own
                    // with no callback, so the returned list does not wait for it.
                    deleteSession(
                        info.contactId,
                        info.sessionType,
                        DeleteTypeEnum.LOCAL_AND_REMOTE,
                        true,
                        null
                    )
                }
            } else {
                result.add(info)
            }
        }

        return result
    }

    /**
     * Convert the message session into the model layer interface structure class. If it is a p2p type user,
     * fill the user info, and if it is a group, fill the group information
     * @param infoList
     */
    @JvmStatic
    suspend fun convertToConversationInfo(infoList: List<RecentContact>?): List<ConversationInfo> {
        ALog.d(LIB_TAG, TAG, "fillSessionInfo:${infoList?.size}")
        val teamList = mutableListOf<ConversationInfo>()
        val p2pList = mutableListOf<ConversationInfo>()
        val conversationList = mutableListOf<ConversationInfo>()
        val muteList = FriendProvider.getMuteList()
        // A hash set gives constant-time lookups for each P2P contact below.
        val muteP2pList = muteList?.toHashSet()
        var stickTopMap: Map<String, Boolean>? = null
        // With more than one contact, the full sticky list is fetched once and every listed
        // sessionId maps to true; with zero or one contact, each is checked on its own. Either way
        // the map is read by contactId below.
        if (infoList != null && infoList.size > 1) {
            stickTopMap =
                MessageProvider.getStickSessionList().associate { it.sessionId to true }
        } else {
            stickTopMap = infoList?.associate {
                it.contactId to MessageProvider.isStickSession(
                    it.contactId,
                    it.sessionType
                )
            }
        }
        // Only P2P and Team contacts reach the returned list; every other session type is built
        // and then dropped. A null infoList yields an empty list.
        infoList?.forEach {
            val conversationInfo = ConversationInfo(it)
            when (it.sessionType) {
                SessionTypeEnum.P2P -> {
                    // Mute is only ever set to true here, for P2P contacts found in the friend
                    // mute list; it is never cleared.
                    if (muteP2pList != null && muteP2pList.contains(conversationInfo.contactId)) {
                        conversationInfo.mute = true
                    }
                    conversationList.add(conversationInfo)
                    p2pList.add(conversationInfo)
                }
                SessionTypeEnum.Team -> {
                    conversationList.add(conversationInfo)
                    teamList.add(conversationInfo)
                }
                else -> {}
            }
            ALog.d(
                LIB_TAG,
                TAG,
                "fillSessionInfo,isUseStickTop:${ChatKitConfig.getInstance().isUseStickTop()}"
            )
            if (ChatKitConfig.getInstance().isUseStickTop()) {
                // Only when sticky support is on is stickTop written; otherwise it is left as the
                // ConversationInfo constructor set it. Contacts missing from the map get false.
                conversationInfo.stickTop = stickTopMap?.get(conversationInfo.contactId) == true
            }
        }
        // The fill steps mutate the same objects already held in conversationList, so the returned
        // list carries the filled user and team info. Each step is skipped when its list is empty.
        if (p2pList.size > 0) {
            fillUserInfo(p2pList)
        }
        if (teamList.size > 0) {
            fillTeamInfo(teamList)
        }
        return conversationList
    }

    /**
     * fillUserInfo
     * @param conversationList
     */
    @JvmStatic
    suspend fun fillUserInfo(conversationList: List<ConversationInfo>) {
        // key:contactId without cached user info, value:conversation param
        val conversationMap = linkedMapOf<String, ConversationInfo>()
        val userSet = linkedSetOf<String>()
        // friendInfo is assigned for every conversation and stays null for contacts who are not
        // friends.
        val friendInfoMap = FriendProvider.getFriendList().associateBy { it.account }
        conversationList.forEach {
            it.friendInfo = friendInfoMap[it.contactId]
            val user = UserInfoProvider.getUserInfo(it.contactId)
            if (user != null) {
                it.userInfo = user
            } else {
                userSet.add(it.contactId)
                // If two conversations share a contactId, the later one replaces the earlier in
                // this map, so only it receives fetched info.
                conversationMap[it.contactId] = it
            }
        }
        // When every user is already cached, no fetch is made.
        if (userSet.isEmpty()) {
            return
        }
        // On failure or exception, only a log line is written, and conversations without cached
        // users keep a null userInfo.
        val info = UserInfoProvider.fetchUserInfoCoroutine(userSet.toList())
        val callback = object : FetchCallback<List<UserInfo?>?> {
            override fun onSuccess(param: List<UserInfo?>?) {
                param?.forEach {
                    // An entry with a null account, or an account not asked for, matches nothing
                    // and is skipped.
                    conversationMap[it?.account]?.userInfo = it
                }
                // users not returned by the fetch get a default user info
                conversationMap.forEach {
                    if (it.value.userInfo == null) {
                        // Any user the fetch did not return gets a UserInfo built from the account
                        // id alone, so a successful fetch leaves no userInfo null.
                        it.value.userInfo = UserInfo(it.key, it.key, null)
                    }
                }
            }

            override fun onFailed(code: Int) {
                ALog.d(LIB_TAG, TAG, "fillUserInfo,fetchUserInfoCoroutine,onFailed:$code")
            }

            override fun onException(exception: Throwable?) {
                ALog.d(LIB_TAG, TAG, "fillUserInfo,fetchUserInfoCoroutine:onException")
            }
        }
        info.toInform(callback) { it }
    }

    /**
     *
     * fill team info
     * @param conversationList
     */
    @JvmStatic
    suspend fun fillTeamInfo(conversationList: List<ConversationInfo>) {
        ALog.d(LIB_TAG, TAG, "fillTeamInfo:${conversationList.size}")
        // key:teamId, value:conversation param
        val conversationMap = linkedMapOf<String, ConversationInfo>()
        // The set removes duplicate team ids, so each team is queried once; for a duplicate id the
        // map keeps only the last conversation.
        val teamSet = linkedSetOf<String>()

        conversationList.forEach {
            teamSet.add(it.contactId)
            conversationMap[it.contactId] = it
        }
        val info = TeamProvider.queryTeamListById(teamSet.toList())
        val callback = object : FetchCallback<List<Team?>?> {
            override fun onSuccess(param: List<Team?>?) {
                param?.forEach { team ->
                    conversationMap[team?.id]?.teamInfo = team
                    // Mute follows the team's notify type: true only for Mute. Teams not returned
                    // by the query keep their teamInfo and mute unchanged, as do all teams when
                    // the query fails.
                    conversationMap[team?.id]?.mute = team?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
                }
                ALog.d(
                    LIB_TAG,
                    TAG,
                    "fillTeamConversationInfo,queryTeamListById,onSuccess:${param?.size}"
                )
            }

            override fun onFailed(code: Int) {
                ALog.d(
                    LIB_TAG,
                    TAG,
                    "fillTeamConversationInfo,queryTeamListById,onFailed:$code"
                )
            }

            override fun onException(exception: Throwable?) {
                ALog.d(
                    LIB_TAG,
                    TAG,
                    "fillTeamConversationInfo,queryTeamListById,onException"
                )
            }
        }
        info.toInform(callback) { it }
    }

    /**
     * register observer of the conversation's list change
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.registerSessionChangedObserver() to replace")
    @JvmStatic
    fun registerSessionChangedObserver(observer: EventObserver<List<ConversationInfo>?>) {
        // Raw contact lists are converted on IO before the observer receives them.
        observer.getObserverInnerSuspend<List<RecentContact>>(Dispatchers.IO) { contactList -> convertToConversationInfo(contactList) }
            .let { MessageObserverProvider.registerConversationChange(it, true) }
    }

    /**
     * unregister observer of the conversation's list change
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.unregisterSessionChangedObserver() to replace")
    @JvmStatic
    fun unregisterSessionChangedObserver(observer: EventObserver<List<ConversationInfo>?>) {
        // The same observer is unregistered by passing false to the same registration call.
        observer.getObserverInner<List<RecentContact>>()
            .let { MessageObserverProvider.registerConversationChange(it, false) }
    }

    /**
     * register observer of the delete change event of conversation
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.registerSessionDeleteObserver() to replace")
    @JvmStatic
    fun registerSessionDeleteObserver(observer: EventObserver<ConversationInfo?>) {
        // A null contact is forwarded as null; otherwise a single contact is converted and its
        // first result is delivered.
        observer.getObserverInnerSuspend<RecentContact> { contact ->
            if (contact != null) convertToConversationInfo(arrayListOf(contact)).get(0) else null
        }.let {
            MessageObserverProvider.registerConversationDelete(it, true)
        }
    }

    /**
     * unregister observer of the delete change event of conversation
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.unregisterSessionDeleteObserver() to replace")
    @JvmStatic
    fun unregisterSessionDeleteObserver(observer: EventObserver<ConversationInfo?>) {
        observer.getObserverInner<RecentContact>().let {
            MessageObserverProvider.registerConversationDelete(it, false)
        }
    }

    /**
     * Register user info change observer
     */
    @Deprecated(message = "use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerUserInfoObserver(observer: UserInfoObserver) {
        UserInfoProvider.registerUserInfoObserver(observer, true)
    }

    /**
     * Unregister user info change observer
     */
    @Deprecated(message = "use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterUserInfoObserver(observer: UserInfoObserver) {
        UserInfoProvider.registerUserInfoObserver(observer, false)
    }

    /**
     * Register friend change observer
     */
    @Deprecated(message = "use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerFriendObserver(observer: FriendObserver) {
        FriendProvider.registerFriendObserver(observer)
    }

    /**
     * Unregister friend change observer
     */
    @Deprecated(message = "use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterFriendObserver(observer: FriendObserver) {
        FriendProvider.unregisterFriendObserver(observer)
    }

    /**
     * Register team removal observer
     * @param observer
     */
    @Deprecated(message = "use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerTeamRemoveObserver(observer: Observer<Team>) {
        TeamObserverProvider.registerTeamRemoveObserver(observer, true)
    }

    /**
     * Unregister team removal observer
     * @param observer
     */
    @Deprecated(message = "use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterTeamRemoveObserver(observer: Observer<Team>) {
        TeamObserverProvider.registerTeamRemoveObserver(observer, false)
    }

    /**
     * Register team info change observer
     * @param observer
     */
    @Deprecated(message = "use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerTeamUpdateObserver(observer: Observer<List<Team>>) {
        TeamObserverProvider.registerTeamUpdateObserver(observer, true)
    }

    /**
     * Unregister team info change observer
     * @param observer
     */
    @Deprecated(message = "use TeamObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterTeamUpdateObserver(observer: Observer<List<Team>>) {
        TeamObserverProvider.registerTeamUpdateObserver(observer, false)
    }

    /**
     * register observer of change in do not disturb settings
     * @param observer
     */
    @Deprecated(message = "use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerFriendMuteObserver(observer: Observer<MuteListChangedNotify>) {
        FriendObserverProvider.registerMuteChangedObserver(observer, true)
    }

    /**
     * unregister observer of change in do not disturb settings
     * @param observer
     */
    @Deprecated(message = "use ContactObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterFriendMuteObserver(observer: Observer<MuteListChangedNotify>) {
        FriendObserverProvider.registerMuteChangedObserver(observer, false)
    }

    /**
     * Register observer for adding sticky session
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerAddStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationAddStick(observer, true)
    }

    /**
     * Unregister observer for adding sticky session
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterAddStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationAddStick(observer, false)
    }

    /**
     * Register observer to remove the sticky session
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerRemoveStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationRemoveStick(observer, true)
    }

    /**
     * Unregister observer to remove the sticky session
     * @param observer
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterRemoveStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationRemoveStick(observer, false)
    }

    /**
     * Register observer for changing the sticky session
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerUpdateStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationUpdateStick(observer, true)
    }

    /**
     * Unregister observer for changing the sticky session
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterUpdateStickTopObserver(observer: Observer<StickTopSessionInfo>) {
        MessageObserverProvider.registerConversationUpdateStick(observer, false)
    }

    /**
     * register Observer for syncing the sticky session
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun registerSyncStickTopObserver(observer: Observer<List<StickTopSessionInfo>>) {
        MessageObserverProvider.registerConversationSyncStick(observer, true)
    }

    /**
     * unregisterObserver for syncing the sticky session
     */
    @Deprecated(message = "use ConversationObserverRepo.registerUserInfoObserver() to replace")
    @JvmStatic
    fun unregisterSyncStickTopObserver(observer: Observer<List<StickTopSessionInfo>>) {
        MessageObserverProvider.registerConversationSyncStick(observer, false)
    }
}
