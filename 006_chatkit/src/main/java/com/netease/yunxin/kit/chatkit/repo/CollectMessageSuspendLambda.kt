/*
 * Suspend pass-through that returns the collect info exactly as received, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.CollectInfo

private suspend fun collectMessageSuspendLambda(result: CollectInfo?): CollectInfo? {
  return result
}
