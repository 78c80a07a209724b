/*
 * Passes the nullable Long result through as an unchanged suspending mapping.
 */
package com.netease.yunxin.kit.chatkit.repo

internal class RemoveMessagePinLambda : suspend (Long?) -> Long? {
  override suspend fun invoke(value: Long?): Long? {
    return value
  }
}
