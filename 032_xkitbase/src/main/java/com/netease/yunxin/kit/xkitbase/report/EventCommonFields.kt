/*
 * Holds the timing, id, parameter and network-type fields shared by events such as ActionEvent.
 * Subclasses fold these into their own maps through commonFieldsMap. The start time defaults to
 * construction time and can be replaced with setStartTime.
 */
package com.netease.yunxin.kit.xkitbase.report

abstract class EventCommonFields {
  private var startTime = System.currentTimeMillis()
  private var endTime: Long? = null
  private var id1: String? = null
  private var id2: String? = null
  private val params = mutableMapOf<String, Any>()
  private val networkType: String = NetworkTypeProvider.getNetworkType()

  fun setStartTime(time: Long) {
    this.startTime = time
  }

  fun setEndTime(time: Long) {
    this.endTime = time
  }

  fun setId1(id: String) {
    this.id1 = id
  }

  fun setId2(id: String) {
    this.id2 = id
  }

  fun addParam(key: String, value: Any) {
    params[key] = value
  }

  fun addParams(newParams: Map<String, Any>) {
    params.putAll(newParams)
  }

  fun commonFieldsMap(): Map<String, Any> = mutableMapOf<String, Any>(
    EventConstants.KEY_START_TIME to startTime,
    EventConstants.KEY_TIMESTAMP to System.currentTimeMillis(),
    EventConstants.KEY_NETWORK_TYPE to networkType
  ).apply {
    // End time and duration appear only after setEndTime. A start of 1000 and an end of 1400 yield
    // a duration of 400.
    endTime?.let {
      put(EventConstants.KEY_END_TIME, it)
      put(EventConstants.KEY_DURATION, it - startTime)
    }
    id1?.let { put(EventConstants.KEY_API_ID_1, it) }
    id2?.let { put(EventConstants.KEY_API_ID_2, it) }
    if (params.isNotEmpty()) {
      // If serializing params fails, only the params key is dropped and the other fields are still
      // returned.
      runCatching {
        put(EventConstants.KEY_EVENT_PARAM, XKitReportService.gson.toJson(params))
      }
    }
  }
}
