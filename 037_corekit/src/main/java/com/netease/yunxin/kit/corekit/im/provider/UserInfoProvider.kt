/*
 * Gives the kits user profiles as UserInfo, each built from an SDK NimUserInfo. Lookups read the
 * SDK's local cache, and getUserInfoCoroutine fetches only the accounts the cache lacks.
 * Profile-change observers are bridged to the SDK through a map that keeps each observer's
 * SDK-side wrapper.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.UserServiceObserve
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** User profiles: from the SDK's local cache, or fetched from the server. */
object UserInfoProvider {
    private val userService get() = service<UserService>()
    /**
     * Maps each kit observer to the SDK observer made for it, so unregistering hands the SDK the
     * very wrapper it was given.
     */
    private val observers = hashMapOf<UserInfoObserver, Observer<List<NimUserInfo>>>()

    /** The cached profile of account; with fetch, a missing one is fetched in the background. */
    @JvmOverloads
    fun getUserInfo(account: String, fetch: Boolean = false): UserInfo? {
        val user = userService.getUserInfo(account)
        // The fetch is not awaited and has no callback, so this call still returns null for a
        // missing profile.
        if (user == null && fetch) userService.fetchUserInfo(listOf(account)).setCallback(null)
        return user?.let { UserInfo(it) }
    }

    fun getUserInfo(accounts: List<String>): List<UserInfo> =
        userService.getUserInfoList(accounts).map { UserInfo(it) }

    fun getUserInfoLocal(account: String): UserInfo? = userService.getUserInfo(account)?.let { UserInfo(it) }

    /** Profiles of accounts: cached ones as they are, the others fetched. */
    suspend fun getUserInfoCoroutine(accounts: List<String>): ResultInfo<List<UserInfo>> {
        val cached = userService.getUserInfoList(accounts)
        // List minus set drops every cached account, duplicates included: accounts [a, b, b] with
        // a cached gives missing [b, b].
        val missing = accounts - cached.map { it.account }.toSet()
        if (missing.isEmpty()) return ResultInfo(cached.map { UserInfo(it) })
        val fetched = userService.fetchUserInfo(missing).await()
        if (!fetched.success) return ResultInfo(null, false, fetched.msg)
        // Cached profiles come first, then fetched ones, so the order can differ from accounts:
        // asking [a, b] with only b cached yields [b, a].
        return ResultInfo((cached + fetched.value.orEmpty()).map { UserInfo(it) })
    }

    suspend fun fetchUserInfoCoroutine(accounts: List<String>): ResultInfo<List<UserInfo>> =
        userService.fetchUserInfo(accounts).await().map { list -> list.map { UserInfo(it) } }

    fun registerUserInfoObserver(observer: UserInfoObserver, register: Boolean) {
        val inner = if (register) {
            Observer<List<NimUserInfo>> { list -> observer.onUserInfoChanged(list.map { UserInfo(it) }) }
                .also { observers[observer] = it }
        } else {
            observers.remove(observer)
        }
        service<UserServiceObserve>().observeUserInfoUpdate(inner, register)
    }
}
