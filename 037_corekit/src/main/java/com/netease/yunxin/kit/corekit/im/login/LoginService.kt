package com.netease.yunxin.kit.corekit.im.login

import com.netease.yunxin.kit.corekit.im.IMKitClient

object LoginService {
    /** The IM account logged in, or null. */
    @JvmStatic
    fun account(): String? = IMKitClient.account()
}
