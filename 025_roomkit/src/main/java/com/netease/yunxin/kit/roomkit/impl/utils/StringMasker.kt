/*
 * Hides the middle of a string and keeps a few characters at each end. It can mask a whole string,
 * or every occurrence of a key inside a text.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

object StringMasker {
  fun maskString(
    originalText: String?,
    unmaskedPrefixLength: Int = 4,
    unmaskedSuffixLength: Int = 4,
    maskingCharacter: Char = '*'
  ): String? {
    if (originalText.isNullOrEmpty()) return originalText
    // Text no longer than the two kept ends together is returned as is; with the defaults, an
    // 8-character string stays unmasked.
    if (originalText.length <= unmaskedPrefixLength + unmaskedSuffixLength) return originalText
    // Example: with the defaults, 10 characters give the first 4, then 2 mask characters, then the
    // last 4.
    val maskedSectionLength = originalText.length - unmaskedPrefixLength - unmaskedSuffixLength
    val maskedSection = maskingCharacter.toString().repeat(maskedSectionLength)
    return originalText.substring(0, unmaskedPrefixLength) +
      maskedSection +
      originalText.substring(originalText.length - unmaskedSuffixLength)
  }

  fun maskSensitiveKeyInString(originalText: String?, sensitiveKey: String?): String? {
    if (originalText.isNullOrEmpty()) return originalText
    if (!sensitiveKey.isNullOrEmpty()) {
      // Every occurrence of the key is replaced by its masked form using the default lengths.
      return originalText.replace(sensitiveKey, maskString(sensitiveKey) ?: "")
    }
    return originalText
  }
}
