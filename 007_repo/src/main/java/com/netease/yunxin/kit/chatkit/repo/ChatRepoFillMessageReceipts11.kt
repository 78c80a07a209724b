package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.listener.MessageUpdateType
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

/**
 * Notifies all message observers that the read receipts of the given messages were updated.
 *
 * @param newList List of messages whose read receipts were updated.
 */
internal fun notifyReadReceiptsUpdate(newList: List<IMMessageInfo>) {
  // Every observer gets the same list, tagged ReadReceipt to set it apart from other update kinds.
  ChatRepo.messageObservers.forEach { observer ->
    observer.onMessagesUpdate(
      newList,
      MessageUpdateType.ReadReceipt
    )
  }
}
