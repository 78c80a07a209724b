/*
 * Orders conversations with null entries last, pinned ones before unpinned, and newest time first
 * within the same pin state.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.model.ConversationInfo
import java.util.Comparator

internal class SortSessionListComparator : Comparator<ConversationInfo> {

  override fun compare(info1: ConversationInfo?, info2: ConversationInfo?): Int {
    if (info1 == null) return 1
    if (info2 == null) return -1
    // 按照是否置顶排序
    return if (info1.stickTop == info2.stickTop) {
      // 如果置顶状态一致，按照时间排序
      val result = info1.time - info2.time
      // Example: times 200 and 100 give 100, which is positive, so info1 sorts first.
      if (result == 0L) {
        0
      } else if (result > 0) {
        -1
      } else {
        1
      }
    } else {
      if (info1.stickTop) -1 else 1
    }
  }
}
