/*
 * Forwards message reads, deletes and history clearing, plus message listeners, to the SDK's
 * V2NIMMessageService, wrapping each FetchCallback with success and failure.
 */
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

/** Messages through the V2 message service: lists, deletion, history clearing and listeners. */
object V2MessageProvider {
    /**
     * A getter, so the service is looked up on every call.
     */
    private val service: V2NIMMessageService
        get() = service()

    /**
     * Untracked here, so keep the instance for removeMessageListener.
     */
    @JvmStatic
    fun addMessageListener(listener: V2NIMMessageListener) = service.addMessageListener(listener)

    @JvmStatic
    fun removeMessageListener(listener: V2NIMMessageListener) = service.removeMessageListener(listener)

    /**
     * All query settings come in option, and nothing is defaulted or checked here.
     */
    @JvmStatic
    fun getMessageList(option: V2NIMMessageListOption, callback: FetchCallback<List<V2NIMMessage>>?) =
        service.getMessageList(option, callback.success(), callback.failure())

    /**
     * serverExtension may be null, onlyDeleteLocal is forwarded unchanged, and the success value
     * is Void.
     */
    @JvmStatic
    fun deleteMessages(
        messages: List<V2NIMMessage>,
        serverExtension: String?,
        onlyDeleteLocal: Boolean,
        callback: FetchCallback<Void>?
    ) = service.deleteMessages(messages, serverExtension, onlyDeleteLocal, callback.success(), callback.failure())

    /**
     * Which history is cleared is set entirely by option.
     */
    @JvmStatic
    fun clearHistoryMessage(option: V2NIMClearHistoryMessageOption, callback: FetchCallback<Void>?) =
        service.clearHistoryMessage(option, callback.success(), callback.failure())
}
