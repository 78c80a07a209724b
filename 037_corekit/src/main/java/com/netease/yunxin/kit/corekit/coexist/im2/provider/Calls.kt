/*
 * Helpers for the providers: service fetches a coexist SDK service by type, success and failure
 * adapt an optional FetchCallback to the SDK's two callbacks, and call turns one request into a
 * suspending one. call resumes with ResultInfo(data) on success, or with null data, false and an
 * ErrorMsg of code and desc on failure.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.NIMClient
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Being reified, S names the class at runtime, so service<V2NIMTeamService>() is
 * NIMClient.getService(V2NIMTeamService::class.java).
 */
internal inline fun <reified S> service(): S = NIMClient.getService(S::class.java)

internal fun <T> FetchCallback<T>?.success() = V2NIMSuccessCallback<T> { this?.onSuccess(it) }

/**
 * The SDK error's code and desc become onError's two arguments; with a null receiver the outcome
 * is dropped.
 */
internal fun FetchCallback<*>?.failure() = V2NIMFailureCallback { this?.onError(it.code, it.desc) }

/** Waits for an SDK call and gives its outcome as a ResultInfo. */
internal suspend fun <T> call(block: (V2NIMSuccessCallback<T>, V2NIMFailureCallback) -> Unit): ResultInfo<T> =
    suspendCoroutine { cont ->
        block(
            { cont.resume(ResultInfo(it)) },
            { cont.resume(ResultInfo(null, false, ErrorMsg(it.code, it.desc))) }
        )
    }
