package com.netease.yunxin.kit.chatkit

/** Switches of the chat kit: whether conversations can be stuck to the top (on by default). */
class ChatKitConfig private constructor() {
    private var useStickTop = true

    fun isUseStickTop(): Boolean = useStickTop

    fun setUseStickTop(use: Boolean) {
        useStickTop = use
    }

    companion object {
        private val instance = ChatKitConfig()

        @JvmStatic
        fun getInstance(): ChatKitConfig = instance
    }
}
