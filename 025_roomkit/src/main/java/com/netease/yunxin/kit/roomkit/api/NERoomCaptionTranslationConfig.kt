package com.netease.yunxin.kit.roomkit.api

/**
 * Caption config.
 */
data class NERoomCaptionTranslationConfig(
  /**
   * Language where the other party's speech is located, such as English ("en").
   */
  var srcLanguage: String? = null,
  /**
   * Language of speech.
   */
  var srcLanguageArr: List<String>? = null,

  /**
   * Translation language required.
   */
  var dstLanguageArr: List<String>? = null,

  /**
   * When [srcLanguage] is the same as [dstLanguageArr], whether to translate.
   */
  var needTranslateSameLanguage: Boolean = false
)
