/*
 * Wraps the IM providers for the conversation kit. Each public call logs, launches a new coroutine
 * on the IO dispatcher and passes the provider's result to the caller's callback through
 * toDispatchInform, together with a lambda for that call. fillSessionInfo turns recent contacts
 * into ConversationInfo objects with mute and stick-top set, then fills user info for P2P sessions
 * and team info for team sessions. filterSession drops team sessions whose team info says the
 * account is no longer a member, and deletes them. The calls share no state besides the two log
 * tags.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.ChatKitConfig
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider
import com.netease.yunxin.kit.corekit.im.utils.toDispatchInform
import com.netease.yunxin.kit.corekit.im.utils.toInform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The conversation kit's data source: recent conversations with user and team info, the sessions
 * of teams left behind filtered out (same logic as the chat kit's ConversationRepo).
 */
object ConversationRepo {
    private const val TAG = "ConversationRepo"
    private const val LIB_TAG = "ConversationKit"

    @JvmStatic
    fun getSessionList(limit: Int, callback: FetchCallback<List<ConversationInfo>>) {
        ALog.d(LIB_TAG, TAG, "getSessionList:$limit")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.queryRecentConversationList(limit)
                .toDispatchInform(callback = callback) { getSessionListLambda(it) }
        }
    }

    @JvmStatic
    fun getSessionListSorted(
        limit: Int,
        comparator: Comparator<ConversationInfo>,
        callback: FetchCallback<List<ConversationInfo>>
    ) {
        ALog.d(LIB_TAG, TAG, "getSessionListSorted:$limit")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.queryRecentConversationList(limit)
                .toDispatchInform(callback = callback) { getSessionListSortedLambda(it, comparator) }
        }
    }

    @JvmStatic
    fun addStickTop(sessionId: String, type: SessionTypeEnum, callback: FetchCallback<StickTopSessionInfo>?) {
        ALog.d(LIB_TAG, TAG, "addStickTop:$sessionId")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.addStickTop(sessionId, type, "")
                .toDispatchInform(callback = callback) { addStickTopLambda(it) }
        }
    }

    @JvmStatic
    fun removeStickTop(sessionId: String, type: SessionTypeEnum, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "removeStickTop:$sessionId")
        CoroutineScope(Dispatchers.IO).launch {
            MessageProvider.removeStickTop(sessionId, type, "")
                .toDispatchInform(callback = callback) { removeStickTopLambda(it) }
        }
    }

    @JvmStatic
    fun deleteSession(sessionId: String, type: SessionTypeEnum, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "deleteSession:$sessionId")
        CoroutineScope(Dispatchers.IO).launch {
            // The conversation is deleted both locally and remotely.
            MessageProvider.deleteConversation(sessionId, type, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
                .toDispatchInform(callback = callback) { deleteSessionLambda(it) }
        }
    }

    /** Mutes (true) or unmutes the team's messages for the account logged in. */
    @JvmStatic
    fun setTeamNotify(teamId: String, mute: Boolean, callback: FetchCallback<Void>?) {
        ALog.d(LIB_TAG, TAG, "setTeamNotify:$teamId,$mute")
        CoroutineScope(Dispatchers.IO).launch {
            // Unmuting sets the All type, so the team's messages notify again.
            val type = if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
            TeamProvider.muteTeam(teamId, type)
                .toDispatchInform(callback = callback) { setTeamNotifyLambda(it) }
        }
    }

    /** Drops the sessions of teams the account no longer belongs to (and deletes them). */
    fun filterSession(conversationList: List<ConversationInfo>): List<ConversationInfo> {
        ALog.d(LIB_TAG, TAG, "filterSession:${conversationList.size}")
        return conversationList.filter { info ->
            val keep = info.sessionType != SessionTypeEnum.Team || info.teamInfo?.isMyTeam != false
            // The delete is launched with no callback, and the filter returns without waiting for
            // it.
            if (!keep) deleteSession(info.contactId, info.sessionType, null)
            keep
        }
    }

    /** Conversations with mute and stick-top set and user (P2P) or team info filled. */
    suspend fun fillSessionInfo(infoList: List<RecentContact>?): List<ConversationInfo> {
        ALog.d(LIB_TAG, TAG, "fillSessionInfo:${infoList?.size}")
        // If the mute list is null, no P2P session is marked muted.
        val muteList = FriendProvider.getMuteList()?.toHashSet()
        // The stick-top set is always built but only applied when the config enables stick-top;
        // otherwise stickTop keeps its default.
        val stickTop = MessageProvider.getStickSessionList().map { it.sessionId }.toHashSet()
        // A null list gives an empty result. Session types other than P2P and Team are dropped.
        val result = infoList.orEmpty()
            .filter { it.sessionType == SessionTypeEnum.P2P || it.sessionType == SessionTypeEnum.Team }
            .map { contact ->
                ConversationInfo(contact).also {
                    // Mute comes from the friend mute list, and only for P2P sessions.
                    if (it.sessionType == SessionTypeEnum.P2P && muteList?.contains(it.contactId) == true) {
                        it.mute = true
                    }
                    if (ChatKitConfig.getInstance().isUseStickTop()) {
                        it.stickTop = stickTop.contains(it.contactId)
                    }
                }
            }
        // The fill calls change the same objects held in result, so the returned list carries the
        // filled info. Empty groups skip their call, and users are filled before teams.
        result.filter { it.sessionType == SessionTypeEnum.P2P }.takeIf { it.isNotEmpty() }?.let { fillUserInfo(it) }
        result.filter { it.sessionType == SessionTypeEnum.Team }.takeIf { it.isNotEmpty() }?.let { fillTeamInfo(it) }
        return result
    }

    private suspend fun fillUserInfo(conversationList: List<ConversationInfo>) {
        val conversationMap = linkedMapOf<String, ConversationInfo>()
        conversationList.forEach {
            val user = UserInfoProvider.getUserInfo(it.contactId)
            // Cached user info is set at once; only accounts without it are fetched, in one batch.
            if (user != null) it.userInfo = user else conversationMap[it.contactId] = it
        }
        // No fetch happens when every user was cached.
        if (conversationMap.isEmpty()) return
        // The accounts keep their order of first appearance; if two conversations share one
        // contactId, the map keeps the later one. The map is passed to FillUserInfoCallback.
        UserInfoProvider.fetchUserInfoCoroutine(conversationMap.keys.toList())
            .toInform(FillUserInfoCallback(conversationMap)) { fillUserInfoLambda(it) }
    }

    private suspend fun fillTeamInfo(conversationList: List<ConversationInfo>) {
        // associateBy keeps the last conversation for each team id. Unlike fillUserInfo, there is
        // no cache check, so every team is queried.
        val conversationMap = conversationList.associateBy { it.contactId }
        TeamProvider.queryTeamListById(conversationMap.keys.toList())
            .toInform(FillTeamInfoCallback(conversationMap)) { fillTeamInfoLambda(it) }
    }
}
