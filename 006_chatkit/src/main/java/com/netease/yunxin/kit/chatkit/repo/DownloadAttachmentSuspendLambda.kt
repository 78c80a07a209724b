/*
 * Suspend pass-through that returns its download result argument without changing it.
 */
package com.netease.yunxin.kit.chatkit.repo

private suspend fun downloadAttachmentSuspendLambda(result: Void?): Void? {
  return result
}
