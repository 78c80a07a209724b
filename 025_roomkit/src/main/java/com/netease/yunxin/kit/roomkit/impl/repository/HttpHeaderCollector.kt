/*
 * Adds headers to every HTTP request of the kit.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal fun interface HttpHeaderCollector {
  fun collectHeaders(headers: MutableMap<String, String>)
}
