/*
 * Reports a failed message list fetch to a callback that may be null; if it is null, nothing
 * happens.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo

/**
 * Unlike the refer variant, the text comes from msg.message, so it may reach onError as null. The
 * code still falls back to -1.
 */
internal fun getMessageListErrorCallback(
    result: ResultInfo<List<V2NIMMessage>?>,
    callback: FetchCallback<List<IMMessageInfo>>?
) =
    callback?.onError(result.msg?.code ?: -1, result.msg?.message)
