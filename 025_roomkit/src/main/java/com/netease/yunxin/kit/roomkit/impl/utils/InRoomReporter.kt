/*
 * Tags API events with the room uuid and archive id before handing them to RoomReporter; reportApi
 * builds an event from the params, runs the action, then reports.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import com.netease.yunxin.kit.xkitbase.report.Event

class InRoomReporter(
  private var roomUuid: String? = null, // 房间uuid
  private var roomArchiveId: String? = null // 房间档位
) : BaseRoomReporter {

  override fun reportEvent(event: Event) {
    // Events that are not ApiEvent are dropped unreported.
    if (event is ApiEvent) {
      event.apply {
        setId1(roomUuid)
        setId2(roomArchiveId)
        RoomReporter.reportEvent(this)
      }
    }
  }

  internal fun <T> reportApi(
    api: String,
    params: Map<String, Any?> = emptyMap(),
    action: (ApiEvent) -> T
  ): T {
    val event = ApiEvent(api).apply {
      params.forEach { (k, v) ->
        addParam(k, v)
      }
    }
    // If the action throws, no event is reported.
    return action(event).also { reportEvent(event) }
  }

  internal fun reportApi(
    api: String,
    params: Map<String, Any?> = emptyMap(),
    action: () -> Int
  ): Int {
    return reportApi(api, params) { event: ApiEvent ->
      action().also {
        // The returned Int is stored as the event result before reporting.
        event.setResult(it)
      }
    }
  }
}
