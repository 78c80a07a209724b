/*
 * Inflates gzip data into UTF-8 text.
 */
package com.netease.yunxin.kit.common.utils

import java.util.zip.GZIPInputStream

fun ByteArray.gzipDecompress(): String =
  GZIPInputStream(inputStream()).use { String(it.readBytes(), Charsets.UTF_8) }
