package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.model.MessagePinInfo
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2MessageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the pin status for a list of messages.
 *
 * This method fetches the pinned messages of the conversation, matches them with the
 * given messages by client ID and notifies observers of the messages that are pinned.
 *
 * @param conversationId ID of the conversation
 * @param infoList List of messages to be updated with pin status
 */
private suspend fun fillMessageWithPin(
  conversationId: String,
  infoList: List<IMMessageInfo>
) {
  val pinMsgList = V2MessageProvider.getPinnedMessageList(
    conversationId
  ).value
  // Keyed by client ID; if two pins share an ID, the later one wins. A null value means no pins.
  val pinMsgMap =
    pinMsgList?.associateBy { pinMsg -> pinMsg?.messageRefer?.messageClientId }?.toMutableMap()
      ?: mutableMapOf()
  infoList.forEach { info ->
    pinMsgMap[info.message.messageClientId]?.let {
      // Unmatched messages keep any earlier pinOption, so they still count as pinned below.
      info.pinOption = MessagePinInfo(it)
    }
  }
  // Messages that are pinned
  val updatedMessage = infoList.filter { it.pinOption != null }
  withContext(Dispatchers.Main) {
    notifyPinUpdate(updatedMessage)
  }
}
