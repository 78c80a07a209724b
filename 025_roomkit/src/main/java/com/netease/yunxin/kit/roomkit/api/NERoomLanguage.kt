/*
 * Maps each language the SDK can switch to onto the Locale used for it.
 */
package com.netease.yunxin.kit.roomkit.api

import java.util.Locale

enum class NERoomLanguage(val locale: Locale) {
  /**
   * AUTOMATIC holds a wildcard locale rather than a real language.
   */
  AUTOMATIC(Locale("*")),

  CHINESE(Locale.SIMPLIFIED_CHINESE),

  ENGLISH(Locale.US),

  JAPANESE(Locale.JAPAN),
}
