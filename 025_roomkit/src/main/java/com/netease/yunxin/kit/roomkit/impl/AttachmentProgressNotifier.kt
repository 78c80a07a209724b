/*
 * Holds one attachment transfer progress report for a message and passes its transferred and total
 * counts to a room listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AttachmentProgressNotifier(
  private val messageUuid: String,
  private val transferred: Long,
  private val total: Long
) {
  fun invoke(listener: NERoomListener) {
    listener.onChatroomMessageAttachmentProgress(
      messageUuid,
      transferred,
      total
    )
  }
}
