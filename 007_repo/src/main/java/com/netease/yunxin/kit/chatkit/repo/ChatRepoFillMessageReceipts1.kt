package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the read and unread counts for a list of group messages.
 *
 * Only messages sent by the current user are processed, in batches of up to 50.
 * Observers are notified on the main thread afterwards.
 *
 * @param msgList List of messages for which to fill read and unread counts.
 */
private suspend fun fillMessageReceipts(msgList: List<IMMessageInfo>) {
  val newList = msgList.filter { it.message.isSelf() }
  // Batch size for one query
  val maxCount = 50
  var startIndex = 0
  val totalCount = newList.size
  // With 120 own messages the batches are 0–50, 50–100 and 100–120; none run if the list is empty.
  var endIndex = minOf(maxCount, totalCount)
  while (startIndex < endIndex) {
    // Take out the starting position to perform the query work. The actual length
    // cannot exceed the total length.
    val subList = newList.subList(startIndex, endIndex)
    // Initialize the starting position for the next use.
    startIndex = endIndex
    endIndex = minOf(startIndex + maxCount, totalCount)
    ChatRepo.fillTeamMessageReadCount(subList)
  }
  // Runs on Main after the last batch, and still notifies even when the list is empty.
  withContext(Dispatchers.Main) {
    notifyReadReceiptsUpdate(newList)
  }
}
