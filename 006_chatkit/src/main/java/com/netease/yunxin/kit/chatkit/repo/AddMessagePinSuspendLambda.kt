/*
 * Suspend pass-through that returns the pin result, null included, unchanged.
 */
package com.netease.yunxin.kit.chatkit.repo

private suspend fun addMessagePinSuspendLambda(result: Long?) = result
