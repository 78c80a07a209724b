/*
 * Helpers for the im2 providers: an SDK service lookup, and adapters from FetchCallback to the SDK
 * callbacks.
 */
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

internal inline fun <reified S> service(): S = NIMClient.getService(S::class.java)

/**
 * A null callback still yields an SDK callback, one that drops the result.
 */
internal fun <T> FetchCallback<T>?.success() = V2NIMSuccessCallback<T> { this?.onSuccess(it) }

internal fun FetchCallback<*>?.failure() = V2NIMFailureCallback { this?.onError(it.code, it.desc) }
