/*
 * Supplies the app key sent with each request, read when the request is built.
 */
package com.netease.yunxin.kit.roomkit.impl

internal fun interface AppKeyProvider {
  fun getAppKey(): String
}
