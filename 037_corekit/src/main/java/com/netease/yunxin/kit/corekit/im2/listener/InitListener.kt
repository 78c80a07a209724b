package com.netease.yunxin.kit.corekit.im2.listener

import android.content.Context

/** Hears that the IM client was initialised. */
fun interface InitListener {
    fun onInit(context: Context)
}
