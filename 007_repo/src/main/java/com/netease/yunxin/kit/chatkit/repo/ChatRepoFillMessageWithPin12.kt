package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.listener.MessageUpdateType
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

/**
 * Notifies all message observers that the pin status of the given messages was updated.
 *
 * @param updatedMessage List of messages that carry pin information.
 */
internal fun notifyPinUpdate(updatedMessage: List<IMMessageInfo>) {
  // Observers get the list tagged Pin; it is empty when nothing in the batch matched.
  ChatRepo.messageObservers.forEach { observer ->
    observer.onMessagesUpdate(
      updatedMessage,
      MessageUpdateType.Pin
    )
  }
}
