/*
 * Keeps an in-memory map of user AI bots keyed by account id. The map is filled by a paged list
 * fetch that starts when login reaches the logged-in status, or during init if already logged in.
 * While one paged fetch runs, further refresh requests only set a pending flag, and the end of
 * that fetch starts one more full fetch instead of running fetches in parallel. A cache miss
 * triggers a fetch for that one account, with at most one request in flight per account. Every
 * cache change is pushed to change and event listeners, and removals also send a removal event to
 * event listeners.
 */
package com.netease.yunxin.kit.chatkit.manager

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotListParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.result.V2NIMGetUserAIBotListResult
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.chatkit.repo.AIRepo
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 用户AI智能体管理器
 *
 * 统一管理用户AI智能体的获取和信息查询，提供缓存和监听机制。
 *
 */
object UserAIBotManager {

    private val LOG_TAG = "UserAIBotManager"

    /**
     * Keyed by each bot's accid; a full list fetch clears and rebuilds it, while single fetches
     * and removals edit one entry.
     */
    private val botCache = mutableMapOf<String, V2NIMUserAIBot>()

    /**
     * Account ids with a single-bot query in flight, so repeated sync lookups for the same miss
     * start only one request; accessed only under its own monitor.
     */
    private val pendingBotQueries = mutableSetOf<String>()

    /**
     * Guards the two refresh flags below; the network calls themselves run outside it.
     */
    private val botListRefreshLock = Any()

    /**
     * True from the first accepted fetchAllBots until completeBotListRefresh finds nothing
     * pending.
     */
    private var botListRefreshInProgress = false

    /**
     * Set when a refresh is requested during another; any number of such requests collapse into
     * one follow-up fetch.
     */
    private var botListRefreshPending = false

    private val changeListeners = mutableSetOf<UserAIBotChangeListener>()

    private val eventListeners = mutableSetOf<UserAIBotEventListener>()

    /**
     * The listener is registered before hasLogin is checked, so a login landing in between can
     * trigger two calls, which the refresh flags turn into one follow-up fetch.
     */
    init {
        IMKitClient.addLoginListener(object : V2NIMLoginListener {
            override fun onLoginStatus(status: V2NIMLoginStatus?) {
                if (status == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED) {
                    ALog.d(LOG_TAG, "login success, start fetching user ai bot list")
                    fetchAllBots()
                }
            }

            override fun onLoginFailed(error: V2NIMError?) {}
            override fun onKickedOffline(detail: V2NIMKickedOfflineDetail?) {}
            override fun onLoginClientChanged(
                change: V2NIMLoginClientChange?,
                clients: MutableList<V2NIMLoginClient>?
            ) {
            }
        })

        if (IMKitClient.hasLogin()) {
            fetchAllBots()
        }
    }

    /**
     * Starts a paged fetch unless one is running, in which case it only marks a refresh pending
     * and returns, ignoring the given token and list; three calls during one fetch yield exactly
     * one extra fetch once it ends.
     */
    @JvmStatic
    fun fetchAllBots(nextToken: String? = null, accumulated: MutableList<V2NIMUserAIBot> = mutableListOf()) {
        synchronized(botListRefreshLock) {
            if (botListRefreshInProgress) {
                botListRefreshPending = true
                return
            }
            botListRefreshInProgress = true
        }
        fetchAllBotsInternal(nextToken, accumulated)
    }

    /**
     * Requests one page, appends its bots to accumulated and recurses with the returned token;
     * only the last page replaces the cache. An error discards the pages gathered so far and
     * leaves the cache unchanged, but still ends the refresh so later requests are not blocked.
     */
    private fun fetchAllBotsInternal(nextToken: String? = null, accumulated: MutableList<V2NIMUserAIBot> = mutableListOf()) {
        val params = V2NIMGetUserAIBotListParams().apply { nextToken?.let { pageToken = it } }
        AIRepo.getUserAIBotList(
            params,
            object : FetchCallback<V2NIMGetUserAIBotListResult> {
                override fun onSuccess(data: V2NIMGetUserAIBotListResult?) {
                    data?.bots?.let { accumulated += it }
                    // More pages follow: fetch the next one before the cache is replaced.
                    if (data?.isHasMore == true && data.nextToken != null) {
                        fetchAllBotsInternal(data.nextToken, accumulated)
                        return
                    }
                    ALog.d(LOG_TAG, "getAllBots success, total=${accumulated.size}")
                    updateCacheAndNotify(accumulated)
                    completeBotListRefresh()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ALog.e(LOG_TAG, "getAllBots failed, code=$errorCode, msg=$errorMsg")
                    completeBotListRefresh()
                }
            }
        )
    }

    @JvmStatic
    fun updateAllBots() {
        fetchAllBots()
    }

    /**
     * Returns the cached bot or null; on a miss it starts at most one background fetch per
     * account, so callers get the bot later through listener notifications rather than from the
     * return value.
     */
    @JvmStatic
    fun getUserAIBotSync(accountId: String): V2NIMUserAIBot? {
        return botCache[accountId] ?: run {
            if (markBotQueryPending(accountId)) {
                getUserAIBot(accountId)
            }
            null
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getUserAIBot(accountId: String, callback: FetchCallback<V2NIMUserAIBot>? = null) {
        val params = V2NIMGetUserAIBotParams().apply {
            accid = accountId
        }
        AIRepo.getUserAIBot(params, object : FetchCallback<V2NIMUserAIBot> {
            override fun onSuccess(data: V2NIMUserAIBot?) {
                // The pending marker is cleared in both outcomes so a later sync miss can query
                // again.
                clearPendingBotQuery(accountId)
                data?.let {
                    ALog.d(LOG_TAG, "fetchUserAIBot success, accountId=$accountId")
                    // Stores the bot under the returned accid rather than the requested one, then
                    // notifies both listener sets with the whole cache.
                    botCache[it.accid] = it
                    notifyChanged(botCache.values.toList())
                    callback?.onSuccess(it)
                } ?: run {
                    ALog.w(LOG_TAG, "fetchUserAIBot success but data is null, accountId=$accountId")
                    // A successful call with no data reaches the caller as error code -1.
                    callback?.onError(-1, "data is null")
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                clearPendingBotQuery(accountId)
                ALog.e(
                    LOG_TAG,
                    "fetchUserAIBot failed, accountId=$accountId, code=$errorCode, msg=$errorMsg"
                )
                callback?.onError(errorCode, errorMsg)
            }
        })
    }

    @JvmStatic
    fun getBotById(accountId: String): V2NIMUserAIBot? = botCache[accountId]

    @JvmStatic
    fun getAllBots(): List<V2NIMUserAIBot> = botCache.values.toList()

    @JvmStatic
    fun isUserAIBot(accountId: String?): Boolean = accountId in botCache

    /**
     * Change listeners get the reduced list only when an entry was actually removed, but event
     * listeners get the removal event for the account in every case.
     */
    @JvmStatic
    fun removeUserAIBot(accountId: String) {
        if (botCache.remove(accountId) != null) {
            ALog.d(LOG_TAG, "remove user ai bot from cache, accountId=$accountId")
            notifyChange(botCache.values.toList())
        }
        notifyEventRemoved(accountId)
    }

    @JvmStatic
    fun addChangeListener(listener: UserAIBotChangeListener) {
        changeListeners.add(listener)
        // A new listener gets the current cache at once if it holds anything, so it need not wait
        // for the next refresh.
        if (botCache.isNotEmpty()) {
            listener.onUserAIBotChanged(botCache.values.toList())
        }
    }

    @JvmStatic
    fun removeChangeListener(listener: UserAIBotChangeListener) {
        changeListeners.remove(listener)
    }

    @JvmStatic
    fun addEventListener(listener: UserAIBotEventListener) {
        eventListeners.add(listener)
        if (botCache.isNotEmpty()) {
            listener.onUserAIBotChanged(botCache.values.toList())
        }
    }

    @JvmStatic
    fun removeEventListener(listener: UserAIBotEventListener) {
        eventListeners.remove(listener)
    }

    /**
     * Listeners receive the fetched list itself; if an accid appears twice, the map keeps the last
     * entry while the list passed on keeps both.
     */
    internal fun updateCacheAndNotify(bots: List<V2NIMUserAIBot>) {
        botCache.clear()
        bots.forEach { botCache[it.accid] = it }
        notifyChanged(bots)
    }

    private fun notifyChanged(bots: List<V2NIMUserAIBot>) {
        // Event listeners are called before change listeners.
        eventListeners.forEach { it.onUserAIBotChanged(bots) }
        notifyChange(bots)
    }

    private fun notifyChange(bots: List<V2NIMUserAIBot>) {
        changeListeners.forEach { it.onUserAIBotChanged(bots) }
    }

    private fun notifyEventRemoved(accountId: String) {
        eventListeners.forEach { it.onUserAIBotRemoved(accountId) }
    }

    private fun markBotQueryPending(accountId: String): Boolean {
        synchronized(pendingBotQueries) {
            return pendingBotQueries.add(accountId)
        }
    }

    private fun clearPendingBotQuery(accountId: String) {
        synchronized(pendingBotQueries) {
            pendingBotQueries.remove(accountId)
        }
    }

    internal fun completeBotListRefresh() {
        // Under the lock, either consumes the pending flag and leaves the refresh marked as
        // running, or clears the running flag. The follow-up fetch starts outside the lock from
        // the first page with a fresh list.
        val refreshAgain = synchronized(botListRefreshLock) {
            if (botListRefreshPending) {
                botListRefreshPending = false
                true
            } else {
                botListRefreshInProgress = false
                false
            }
        }
        if (refreshAgain) {
            fetchAllBotsInternal()
        }
    }
}
