/*
 * Holds an emoji's id, text form and asset path, all mutable.
 */
package com.netease.yunxin.kit.chatkit.emoji

data class EmojiEntry(var emojiId: String, var emojiText: String, var emojiAssetPath: String)
