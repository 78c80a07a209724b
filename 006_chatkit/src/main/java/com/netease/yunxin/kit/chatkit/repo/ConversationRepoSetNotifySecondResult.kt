/*
 * Returns its nullable Void argument unchanged, so callers get back exactly what they pass.
 */
package com.netease.yunxin.kit.chatkit.repo

internal fun conversationRepoSetNotifySecondResult(value: Void?): Void? =
  value
