package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus

/** Told when the data sync after login starts and ends. */
interface LoginSyncObserver {
    fun onEvent(status: LoginSyncStatus)
}
