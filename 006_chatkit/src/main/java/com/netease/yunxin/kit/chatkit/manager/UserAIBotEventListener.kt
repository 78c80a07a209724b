package com.netease.yunxin.kit.chatkit.manager

import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot

/** Hears the user's AI bot list change and single bots removed. */
interface UserAIBotEventListener {
    fun onUserAIBotChanged(bots: List<V2NIMUserAIBot>)

    fun onUserAIBotRemoved(accountId: String)
}
