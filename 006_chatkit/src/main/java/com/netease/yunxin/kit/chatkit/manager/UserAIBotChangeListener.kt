package com.netease.yunxin.kit.chatkit.manager

import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot

/** Hears the user's AI bot list change. */
fun interface UserAIBotChangeListener {
    fun onUserAIBotChanged(bots: List<V2NIMUserAIBot>)
}
