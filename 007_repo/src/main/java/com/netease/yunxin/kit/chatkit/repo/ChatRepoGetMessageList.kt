package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

/**
 * Delivers the fetched message list to the callback.
 *
 * @param callback Callback that receives the messages, may be null.
 * @param msgList List of fetched messages.
 */
private fun deliverMessageList(
  callback: FetchCallback<List<IMMessageInfo>>?,
  msgList: List<IMMessageInfo>
) {
  // If the callback is null, the fetched list is discarded and no one is told.
  callback?.onSuccess(msgList)
}
