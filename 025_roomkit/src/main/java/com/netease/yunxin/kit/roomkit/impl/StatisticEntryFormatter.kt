/*
 * Formats a statistics entry as key=value, for example join=3, for use as a joinToString
 * transform.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object StatisticEntryFormatter :
    (Map.Entry<String, Int>) -> CharSequence {
  override fun invoke(it: Map.Entry<String, Int>): CharSequence {
    return it.key + '=' + it.value
  }
}
