/*
 * Passes an already converted IMMessageInfo list to the callback as the successful result of a
 * fetch by refer.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

internal fun getMessageListByRefersSuccess(
    callback: FetchCallback<List<IMMessageInfo>>,
    messageInfoList: List<IMMessageInfo>
) = callback.onSuccess(messageInfoList)
