/*
 * Completes a fetch of messages by refer as a success, but hands the callback null rather than a
 * list.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

internal fun getMessageListByRefersNullSuccess(
    callback: FetchCallback<List<IMMessageInfo>>
) = callback.onSuccess(null)
