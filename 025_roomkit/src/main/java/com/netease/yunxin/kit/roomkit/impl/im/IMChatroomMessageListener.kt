/*
 * Callback contract for chatroom traffic: batches of incoming messages, upload progress for
 * attachments, and anti-spam interceptions. Received messages arrive as IMChatroomMessage values,
 * whose concrete text, image, file, custom or notification type tells the listener how to read
 * them.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes

/**
 * The progress and interception callbacks carry only the message uuid, not the message itself, so
 * the listener must match the uuid to a message it already knows.
 */
internal interface IMChatroomMessageListener {
  /**
   * Called when chatroom messages are received
   * @param chatroomId the chatroom identifier
   * @param messages single or multiple chatroom messages received
   */
  fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>)

  /**
   * IM notification of attachment upload progress of the message
   * @param messageUuid the uuid identifying the message
   * @param transferred amount of data currently uploaded, in bytes
   * @param total total amount of data to be uploaded, in bytes
   */
  fun onIMMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long)

  /**
   * This IM message is intercepted due to involving sensitive information
   * @param messageUuid the uuid identifying the message
   * @param antiSpamRes antispam results, featuring：Label classification, sensitive information contained, dynamic string values, etc
   */
  fun onIMAntiSpamMessageIntercepted(messageUuid: String, antiSpamRes: NEYidunAntiSpamRes)
}
