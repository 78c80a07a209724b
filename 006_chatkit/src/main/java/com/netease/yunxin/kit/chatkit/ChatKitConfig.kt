package com.netease.yunxin.kit.chatkit

/** Switches of the chat kit: conversations can be stuck to the top. */
class ChatKitConfig private constructor() {
    private val useStickTop = true

    fun isUseStickTop(): Boolean = useStickTop

    companion object {
        private val instance = ChatKitConfig()

        @JvmStatic
        fun getInstance(): ChatKitConfig = instance
    }
}
