/*
 * Exposes chat settings and a per-account "recent forward" list as static calls that Java code can
 * use. Most getters come in two forms: a direct form and a callback form. The callback form reads
 * on a background dispatcher and delivers the result on the main thread. Setters write through
 * ConfigProvider in a launched coroutine and return at once, so a read made right after a set may
 * still see the old value. The recent-forward list is stored as a JSON array in preferences; it is
 * merged when saved and pruned when read.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.StatusBarNotificationConfig
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode
import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.chatkit.model.RecentForward
import com.netease.yunxin.kit.corekit.coexist.im2.IMKitClient
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.provider.ConfigProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.ConversationProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.SettingProvider
import com.netease.yunxin.kit.corekit.coexist.im2.provider.TeamProvider
import com.netease.yunxin.kit.corekit.coexist.im2.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

object SettingRepo {


    @JvmStatic
    fun getShowReadStatus(callback: FetchCallback<Boolean>?) {
        // Each call builds a new, unscoped CoroutineScope, so the work is not cancelled when the
        // caller goes away. If the callback is null, the read still runs and the result is
        // dropped.
        CoroutineScope(Dispatchers.Default).launch {
            val result = ConfigProvider.getShowReadStatus()
            withContext(Dispatchers.Main) {
                callback?.onSuccess(result)
            }
        }
    }

    /**
     * Reads on the calling thread, with no dispatcher switch.
     */
    @JvmStatic
    fun getShowReadStatus(): Boolean {
        return ConfigProvider.getShowReadStatus()
    }

    @JvmStatic
    fun setShowReadStatus(show: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            ConfigProvider.updateShowReadStatus(show)
        }
    }

    @JvmStatic
    fun getHandsetMode(): Boolean {
        // Only an audio play model of 0 counts as handset mode; any other value reads as false.
        return ConfigProvider.getAudioPlayModel() == 0
    }

    @JvmStatic
    fun getHandsetMode(callback: FetchCallback<Boolean>?) {
        CoroutineScope(Dispatchers.Default).launch {
            val result = ConfigProvider.getAudioPlayModel() == 0
            withContext(Dispatchers.Main) {
                callback?.onSuccess(result)
            }
        }
    }

    @JvmStatic
    fun setHandsetMode(value: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            // true is written as 0 and false as 1, matching the check in getHandsetMode.
            ConfigProvider.updateAudioPlayMode(if (value) 0 else 1)
        }
    }

    @JvmStatic
    fun getRingMode(): Boolean = ConfigProvider.getRingToggle()


    @JvmStatic
    fun getRingMode(callback: FetchCallback<Boolean>?) {
        CoroutineScope(Dispatchers.Default).launch {
            val result = ConfigProvider.getRingToggle()
            withContext(Dispatchers.Main) {
                callback?.onSuccess(result)
            }
        }
    }

    @JvmStatic
    fun setRingMode(mode: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            // Starts from the stored notification config, or a default one when none is saved, so
            // only the ring field changes. The toggle, the local config copy and the
            // SettingProvider config are then updated in that order, keeping all three in step.
            val config = ConfigProvider.getStatusConfig()?:StatusBarNotificationConfig()
            config.ring = mode
            ConfigProvider.updateRingToggle(mode)
            ConfigProvider.saveStatusBarNotificationConfig(config)
            SettingProvider.updateStatusBarNotificationConfig(config)
        }
    }

    @JvmStatic
    fun getVibrateMode(): Boolean = ConfigProvider.getVibrateToggle()


    @JvmStatic
    fun getVibrateMode(callback: FetchCallback<Boolean>?) {
        CoroutineScope(Dispatchers.Default).launch {
            val result = ConfigProvider.getVibrateToggle()
            withContext(Dispatchers.Main) {
                callback?.onSuccess(result)
            }
        }
    }

    @JvmStatic
    fun setVibrateMode(mode: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            val config = ConfigProvider.getStatusConfig()?:StatusBarNotificationConfig()
            // Same flow as setRingMode, applied to the vibrate field instead.
            config.vibrate = mode
            ConfigProvider.updateVibrateToggle(mode)
            ConfigProvider.saveStatusBarNotificationConfig(config)
            SettingProvider.updateStatusBarNotificationConfig(config)
        }
    }

    @JvmStatic
    fun setP2PMessageMuteMode(accountId:String,mute: Boolean, callback: FetchCallback<Void>? = null){
        // The callback goes straight to SettingProvider, so its thread is decided there, unlike
        // the getter below.
        val muteMode = if (mute) V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON else V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_OFF
        SettingProvider.setP2PMessageMuteMode(accountId,muteMode,callback)
    }

    @JvmStatic
    fun getP2PMessageMuteMode(conversationId: String, callback: FetchCallback<Boolean>? = null){
        CoroutineScope(Dispatchers.Default).launch {
            val muteMode = SettingProvider.getP2PMessageMuteMode(conversationId)
            // A fresh main-thread scope is used instead of withContext, so the background
            // coroutine ends without waiting for the callback. Any mode other than ON is reported
            // as false.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onSuccess(muteMode == V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON)
            }
        }
    }

    /**
     * Key prefix only; the current account id is appended so that each account keeps its own list.
     */
    const val recentForward = "recent_forward"

    /**
     * Cap on the number of entries written by saveRecentForward.
     */
    const val maxRecentForward = 5

    @JvmStatic
    fun getRecentForward(callback: FetchCallback<List<RecentForward>>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val recentForwardKey = recentForward + IMKitClient.account()
            val recentForwardStr: String? = PreferenceUtils.getString(recentForwardKey,"")
            // A null or empty stored string skips all lookups and yields an empty list.
            if (recentForwardStr != null && recentForwardStr.isNotEmpty()) {
                try {
                    val jsonArray = JSONArray(recentForwardStr)
                    val list = RecentForward.fromJsonArray(jsonArray)
                    val friendList = list.filter { it.sessionType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P }
                    val teamList = list.filter { it.sessionType == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM }
                    // Friends are fetched in one batch by session id. Entries with no match keep a
                    // null friend.
                    val friendInfoList = ContactRepo.getFriendInfoListCoroutine(friendList.map { it.sessionId })
                    for(recentForward in friendList) {
                        val friend = friendInfoList.find { it.account == recentForward.sessionId }
                        recentForward.friend = friend
                    }
                    // Teams are looked up as the normal team type only. When the result value is
                    // null, no entry gets a team.
                    val teamInfo = TeamProvider.getTeamInfoByIds(teamList.map { it.sessionId },
                        V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)
                    val teamInfoList = teamInfo.value
                    for(recentForward in teamList) {
                        val team = teamInfoList?.find { it.teamId == recentForward.sessionId }
                        team?.let {
                            recentForward.team = it
                        }
                    }
                    // Conversation ids are built from session id and type, so they can be matched
                    // against the returned conversations below.
                    val conversationInfo = ConversationProvider.getConversationListByIdsCoroutine(
                        list.map { V2NIMConversationIdUtil.conversationId(it.sessionId,it.sessionType) })
                    val conversations = conversationInfo.value
                    // An entry is kept if its conversation still exists. Otherwise it is kept only
                    // with a valid team or a known friend. Example: with 5 stored entries, where
                    // one is a team that is no longer valid and has no conversation, 4 are
                    // returned.
                    val resultList = list.filter {
                        val conversation = conversations?.find { conversation ->
                            conversation.conversationId == V2NIMConversationIdUtil.conversationId(it.sessionId,it.sessionType)
                        }
                        if(conversation == null){
                            (it.team != null && it.team!!.isValidTeam)||it.friend != null
                        }else{
                            true
                        }
                    }
                    // The pruned list is written back only when something was dropped, so an
                    // unchanged list causes no write.
                    if (resultList.size < list.size) {
                        PreferenceUtils.saveString(recentForwardKey, RecentForward.toJsonList(resultList).toString())
                    }
                    withContext(Dispatchers.Main) {
                        callback?.onSuccess(resultList)
                    }
                }catch (e:Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        callback?.onSuccess(emptyList())
                    }
                }
            }else{
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(emptyList())
                }
            }
        }
    }

    @JvmStatic
    fun saveRecentForward(list: List<RecentForward>) {
        CoroutineScope(Dispatchers.IO).launch {
            val recentForwardKey = recentForward + IMKitClient.account()
            val recentForwardStr: String? = PreferenceUtils.getString(recentForwardKey,"")
            val saveList = arrayListOf<RecentForward>()
            // With more than five new entries, the first five are kept and the stored list is
            // ignored entirely.
            if (list.size > maxRecentForward) {
                saveList.addAll(list.subList(0,maxRecentForward))
            }else if(recentForwardStr != null && recentForwardStr.isNotEmpty()){
                saveList.addAll(list)
                try {
                    val jsonArray = JSONArray(recentForwardStr)
                    // Stored entries equal to one in the new list are removed, and the remainder
                    // is ordered newest first by time.
                    val cacheList = RecentForward.fromJsonArray(jsonArray).filter { !list.contains(it) }
                        .sortedByDescending { it.time }
                    if (saveList.size + cacheList.size > maxRecentForward) {
                        // Example: 2 new entries and 6 cached ones give deltaSize 3, so the saved
                        // list holds the 2 new entries followed by the 3 newest cached ones.
                        val deltaSize = maxRecentForward - saveList.size
                        saveList.addAll(cacheList.subList(0,deltaSize))
                    }else {
                        saveList.addAll(cacheList)
                    }
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }else {
                // With nothing stored, the new list, at most five entries, is saved as given.
                saveList.addAll(list)
            }
            // The built list fully replaces the previous stored value under the same account key.
            val jsonArray = RecentForward.toJsonList(saveList)
            PreferenceUtils.saveString(recentForwardKey,jsonArray.toString())
        }
    }
}
