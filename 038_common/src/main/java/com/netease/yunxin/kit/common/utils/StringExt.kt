/*
 * Number parsing of possibly null strings, with a fallback.
 */
package com.netease.yunxin.kit.common.utils

fun String?.toLongOrNull(): Long? =
  try {
    this?.let { java.lang.Long.parseLong(it) }
  } catch (e: NumberFormatException) {
    null
  }

fun String?.toLongOrDefault(default: Long): Long = toLongOrNull() ?: default

fun String?.toIntOrDefault(default: Int): Int =
  try {
    this?.let { Integer.parseInt(it) } ?: default
  } catch (e: NumberFormatException) {
    default
  }
