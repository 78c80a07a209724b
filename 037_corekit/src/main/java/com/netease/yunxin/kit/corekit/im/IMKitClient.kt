package com.netease.yunxin.kit.corekit.im

import android.content.Context
import com.netease.nimlib.sdk.NIMClient

/** The IM client of the kits: started by the Application, logged in through the login kit. */
object IMKitClient {
    @JvmStatic
    fun init(context: Context) {
        NIMClient.init(context.applicationContext)
    }

    /** The IM account logged in, or null. */
    @JvmStatic
    fun account(): String? = NIMClient.getCurrentAccount()
}
