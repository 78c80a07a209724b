/*
 * Suspend pass-through that returns the stick-top session info, null included, unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo

private suspend fun addStickTopSuspendLambda(result: StickTopSessionInfo?) = result
