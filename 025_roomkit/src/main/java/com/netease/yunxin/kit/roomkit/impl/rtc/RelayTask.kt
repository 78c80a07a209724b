/*
 * Tracks one relay task by id, with its changing status, a pending start timer, and callbacks for
 * start and stop.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import java.util.TimerTask

internal data class RelayTask(
    val taskId: Int,
    var status: RelayStatus,
    var startTimer: TimerTask? = null,
    var startCallback: NECallback<Unit>? = null,
    var stopCallback: NECallback<Unit>? = null,
) {
  /**
   * Only the start timer is cancelled here, and the stored callbacks stay in place.
   */
  fun cancelTimers() {
    startTimer?.cancel()
  }
}
