package com.netease.yunxin.kit.corekit.im.login

import com.netease.nimlib.sdk.NIMClient

object LoginService {
    /** The IM account logged in, or null. */
    @JvmStatic
    fun account(): String? = NIMClient.getCurrentAccount()
}
