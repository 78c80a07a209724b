package com.netease.yunxin.kit.chatkit

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.result.V2NIMSendMessageResult
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.repo.ImTestKit
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import java.util.UUID
import org.junit.Assert.fail
import stubs.accounts.Accounts

/** Test steps: log in as an account the way the app does, wait for work posted to the main thread. */
object Im {
    /** A fresh account name, so tests sharing the in-memory server do not meet. */
    fun account(name: String) = name + UUID.randomUUID().toString().take(8)

    fun login(account: String) {
        var done = false
        IMKitClient.login(account, Accounts.imToken(account), null, object : FetchCallback<Void> {
            override fun onSuccess(data: Void?) {
                done = true
            }

            override fun onError(errorCode: Int, errorMsg: String?) = fail("login $errorCode")
        })
        until { done }
    }

    /** Runs the main thread's work until the condition holds (background work may take a moment). */
    fun until(condition: () -> Boolean) = ImTestKit.idleUntil(condition)

    /** The result a kit callback gets, waiting for it on the main thread. */
    fun <T> await(call: (com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback<T>) -> Unit): T? {
        var result: Any? = NONE
        call(object : com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback<T> {
            override fun onSuccess(data: T?) {
                result = data
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                result = AssertionError("error $errorCode $errorMsg")
            }
        })
        until { result !== NONE }
        (result as? AssertionError)?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    /** Sends message to the conversation through ChatRepo as the account logged in, and waits until it is sent. */
    fun send(message: V2NIMMessage, conversationId: String): V2NIMMessage {
        await<V2NIMSendMessageResult> { cb ->
            ChatRepo.sendMessage(message, conversationId, null, object : ProgressFetchCallback<V2NIMSendMessageResult> {
                override fun onSuccess(data: V2NIMSendMessageResult?) = cb.onSuccess(data)
                override fun onError(errorCode: Int, errorMsg: String?) = cb.onError(errorCode, errorMsg)
                override fun onProgress(progress: Int) {}
            })
        }
        return message
    }

    /** Like await, for the V2 kit callbacks. */
    fun <T> awaitV2(call: (FetchCallback<T>) -> Unit): T? =
        await { cb -> call(object : FetchCallback<T> {
            override fun onSuccess(data: T?) = cb.onSuccess(data)
            override fun onError(errorCode: Int, errorMsg: String?) = cb.onError(errorCode, errorMsg)
        }) }

    private val NONE = Any()
}
