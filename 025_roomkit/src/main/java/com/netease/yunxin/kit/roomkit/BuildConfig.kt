/*
 * Build constants of the room kit library.
 */
package com.netease.yunxin.kit.roomkit

object BuildConfig {
  const val VERSION_NAME = "1.0.0"
}
