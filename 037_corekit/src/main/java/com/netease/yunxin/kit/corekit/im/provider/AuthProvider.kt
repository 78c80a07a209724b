/*
 * Lets LoginSyncObserver objects follow the SDK's data sync status after login. Each one is
 * wrapped in an SDK Observer, and the wrapper is kept so that it can be unregistered later.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus

object AuthProvider {
    /**
     * Maps each kit observer to its SDK wrapper. Unregistering must hand the SDK this same
     * wrapper, not the kit observer.
     */
    private val observers = hashMapOf<LoginSyncObserver, Observer<LoginSyncStatus>>()

    fun registerLoginSyncObserver(observer: LoginSyncObserver) {
        val inner = Observer<LoginSyncStatus> { observer.onEvent(it) }
        observers[observer] = inner
        service<AuthServiceObserver>().observeLoginSyncDataStatus(inner, true)
    }

    fun unregisterLoginSyncObserver(observer: LoginSyncObserver) =
        service<AuthServiceObserver>().observeLoginSyncDataStatus(observers.remove(observer), false)
}
