package com.netease.yunxin.kit.corekit.coexist.im2

import android.content.Context
import com.netease.nimlib.coexist.sdk.v2.message.result.V2NIMSendMessageResult
import com.netease.nimlib.sdk.NIMClient
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback

/** The coexist IM client of the kits: the account, the conversation mode, the global send hook. */
object IMKitClient {
    /** The application context, for the kits' preferences. */
    @JvmStatic
    var context: Context? = null
        private set

    /** Conversations kept on the server (true) or on the device (false, the default). */
    private var cloudConversation = false

    /** Hears the outcome of every message the chat repo sends, before the sender's callback. */
    @JvmStatic
    var sendMsgCallback: ProgressFetchCallback<V2NIMSendMessageResult>? = null

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, enableV2CloudConversation: Boolean = false) {
        this.context = context.applicationContext
        cloudConversation = enableV2CloudConversation
    }

    /** The IM account logged in, or null. */
    @JvmStatic
    fun account(): String? = NIMClient.getCurrentAccount()

    @JvmStatic
    fun enableV2CloudConversation(): Boolean = cloudConversation
}
