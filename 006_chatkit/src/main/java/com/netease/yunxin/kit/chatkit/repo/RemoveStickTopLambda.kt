/*
 * Passes the Void result through as an unchanged suspending mapping.
 */
package com.netease.yunxin.kit.chatkit.repo

internal class RemoveStickTopLambda : suspend (Void?) -> Void? {
  override suspend fun invoke(result: Void?): Void? {
    return result
  }
}
