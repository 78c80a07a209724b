package com.netease.yunxin.kit.roomkit.api

/**
 * Subtitle message.
 */
interface NERoomCaptionMessage {
  /**
   * User UUID.
   */
  val fromUserUuid: String

  /**
   * Source content.
   */
  val content: String

  /**
   * Translation content.
   */
  val translationContent: String?

  /**
   * Translation language.
   */
  val translationLanguage: String?

  /**
   * Timestamp.
   */
  val timestamp: Long

  /**
   * Is final.
   */
  val isFinal: Boolean
}
