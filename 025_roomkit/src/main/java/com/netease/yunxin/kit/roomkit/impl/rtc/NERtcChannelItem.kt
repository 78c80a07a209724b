/*
 * Pairs a channel name with its NERtcChannel and keeps that channel's join result. Listeners
 * registered before or after the join all receive the same code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback

internal class NERtcChannelItem(
  val channel: String,
  val instance: NERtcChannel
) {

  private val onJoinListeners = ListenerRegistry<NECallback<Unit>>()

  /**
   * Null until notifyOnJoinResult runs.
   */
  private var code: Int? = null

  fun addOnJoinListener(listener: NECallback<Unit>) {
    // Queue until the join result arrives; afterwards answer at once with the stored code
    if (code == null) {
      onJoinListeners.addListener(listener)
    } else {
      listener.onResult(code!!, null, Unit)
    }
  }

  fun notifyOnJoinResult(code: Int, msg: String? = null) {
    this.code = code
    onJoinListeners.notifyListeners { it.onResult(code, msg, Unit) }
    // Clearing after notifying keeps a later result from reaching listeners that were already
    // answered.
    onJoinListeners.clear()
  }
}
