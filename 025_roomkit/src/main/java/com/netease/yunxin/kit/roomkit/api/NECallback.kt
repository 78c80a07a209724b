/*
 * Result callback of every asynchronous room kit call: a code (0 is success), a message and the
 * data, if any.
 */
package com.netease.yunxin.kit.roomkit.api

fun interface NECallback<in T> {
  fun onResult(code: Int, message: String?, data: T?)
}
