package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

/**
 * Delivers the downloaded multi-forward messages to the callback.
 *
 * @param callback Callback that receives the messages, may be null.
 * @param msgList List of downloaded messages.
 */
private fun deliverDownloadedMultiMsg(
  callback: FetchCallback<List<IMMessageInfo>>?,
  msgList: List<IMMessageInfo>
) {
  // With a null callback the list is simply dropped; nothing else receives it.
  callback?.onSuccess(msgList)
}
