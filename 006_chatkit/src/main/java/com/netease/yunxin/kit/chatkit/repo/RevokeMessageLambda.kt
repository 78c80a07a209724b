/*
 * Maps any revoke result to null and discards the input value.
 */
package com.netease.yunxin.kit.chatkit.repo

internal class RevokeMessageLambda : suspend (Void?) -> Void? {
  override suspend fun invoke(result: Void?): Void? {
    return null;
  }
}
