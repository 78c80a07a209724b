/*
 * Forwards one anti-spam interception, identified by its message uuid and its check result, to a
 * room listener when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes

internal class AntiSpamInterceptedNotifier(
  private val messageUuid: String,
  private val antiSpamRes: NEYidunAntiSpamRes
) {
  fun invoke(listener: NERoomListener) {
    listener.onAntiSpamMessageIntercepted(messageUuid, antiSpamRes)
  }
}
