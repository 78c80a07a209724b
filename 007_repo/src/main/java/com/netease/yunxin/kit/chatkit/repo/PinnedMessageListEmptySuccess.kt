/*
 * Completes a pinned-message fetch as a success with an empty list rather than null.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

internal fun pinnedMessageListEmptySuccess(
    callback: FetchCallback<List<IMMessageInfo>>
) = callback.onSuccess(emptyList())
