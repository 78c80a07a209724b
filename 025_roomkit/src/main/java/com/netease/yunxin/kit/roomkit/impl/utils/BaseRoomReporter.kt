/*
 * Defines the single hook through which room events are reported.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.xkitbase.report.Event

interface BaseRoomReporter {
  fun reportEvent(event: Event)
}
