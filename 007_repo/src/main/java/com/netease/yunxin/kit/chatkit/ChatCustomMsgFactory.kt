package com.netease.yunxin.kit.chatkit

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment

/** Where the app plugs in the parser of its custom message attachments. */
object ChatCustomMsgFactory {
    /** Turns a custom message's raw attachment into the app's attachment, or null. */
    fun interface CustomParse {
        fun parse(raw: String?): CustomAttachment?
    }

    @JvmStatic
    var customParse: CustomParse? = null
}
