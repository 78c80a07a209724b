/*
 * Predicate that is true only when the compared id equals the stored uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.im

// Matches entries by message id; the first argument is ignored.
internal class MessageIdMatcher(private val uuid: String) : (String, String) -> Boolean {
  override fun invoke(key: String, id: String): Boolean {
    return id == uuid
  }
}
