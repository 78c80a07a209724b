package com.netease.yunxin.kit.roomkit.api

/**
 * Translation language.
 */
enum class NERoomCaptionTranslationLanguage(val languageId: String?) {
  /**
   * None.
   */
  NONE(null),

  /**
   * Chinese.
   */
  CHINESE("zh"),

  /**
   * English.
   */
  ENGLISH("en"),

  /**
   * Japanese.
   */
  JAPANESE("ja")
}
