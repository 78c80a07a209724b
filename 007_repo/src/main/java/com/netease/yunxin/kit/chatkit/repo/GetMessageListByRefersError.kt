/*
 * Reports a failed fetch of messages by refer to the callback, as an error code and text.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo

/**
 * A missing msg gives code -1, and missing text gives an empty string, so onError never receives
 * null text.
 */
internal fun getMessageListByRefersError(
    callback: FetchCallback<List<IMMessageInfo>>,
    result: ResultInfo<List<V2NIMMessage>?>
) = callback.onError(result.msg?.code ?: -1, result.msg?.exception?.message ?: "")
