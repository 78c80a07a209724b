/*
 * Records one API call for reporting. Construction stamps the start time and network type,
 * setResult stamps the end time and duration, and toMap flattens everything into one map.
 * Parameters come either from a raw string passed to setParamsForce or from a key-value map
 * serialized to JSON with Gson. The raw string wins whenever it is non-empty.
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 接口事件
 */
class ApiEvent internal constructor(val methodName: String) : Event {
  /**
   * Set once at construction, so the duration covers everything between creating the event and
   * calling setResult.
   */
  private val startTime: Long = System.currentTimeMillis()
  private var endTime: Long = 0L
  private var code = 0
  private var msg: String? = null
  private var userId: String? = null
  private var id1: String? = null
  private var id2: String? = null
  private var duration: Long = 0L
  private var privateParams: String? = null
  private var extension: String? = null
  private val params = mutableMapOf<String, Any>()
  private val networkType: String = NetworkTypeProvider.getNetworkType()

  fun setParams(params: Map<String, Any>): ApiEvent {
    this.params.clear()
    this.params.putAll(params)
    return this
  }

  fun addParam(key: String, value: Any?): ApiEvent {
    // Null values are dropped, so the key is absent rather than mapped to null.
    value?.let { params[key] = it }
    return this
  }

  fun setParamsForce(params: String) {
    this.privateParams = params
  }

  fun setUserId(userId: String?) {
    this.userId = userId
  }

  fun setExtension(extension: String?) {
    this.extension = extension
  }

  fun setId1(id1: String?) {
    this.id1 = id1
  }

  fun setId2(id2: String?) {
    this.id2 = id2
  }

  fun setResult(code: Int, message: String? = null): ApiEvent {
    this.code = code
    this.msg = message
    this.endTime = System.currentTimeMillis()
    // Example: an event created at 1000 ms that gets its result at 1250 ms has a duration of 250.
    // Without setResult, endTime and duration both stay 0.
    this.duration = endTime - startTime
    return this
  }

  override val eventId: String
    get() = "XKit_API_Event"

  override val priority: EventPriority
    get() = EventPriority.HIGH

  override fun toMap(): Map<String, Any> {
    val props = mutableMapOf<String, Any>().apply {
      put(EventConstants.KEY_CODE, code)
      put(EventConstants.KEY_START_TIME, startTime)
      put(EventConstants.KEY_END_TIME, endTime)
      put(EventConstants.KEY_DURATION, duration)
      // timeStamp reuses startTime here, whereas EventCommonFields stamps the moment its map is
      // built.
      put(EventConstants.KEY_TIMESTAMP, startTime)
      put(EventConstants.KEY_API_NAME, methodName)
      put(EventConstants.KEY_NETWORK_TYPE, networkType)
      putIfNotNull(EventConstants.KEY_USER_ID, userId)
      putIfNotNull(EventConstants.KEY_API_ID_1, id1)
      putIfNotNull(EventConstants.KEY_API_ID_2, id2)
      putIfNotNull(EventConstants.KEY_API_EXTENSION, extension)
      putIfNotNull(EventConstants.KEY_MESSAGE, msg)
      if (!privateParams.isNullOrEmpty()) {
        put(EventConstants.KEY_EVENT_PARAM, privateParams!!)
      } else if (params.isNotEmpty()) {
        put(EventConstants.KEY_EVENT_PARAM, XKitReportService.gson.toJson(params))
      }
    }
    return props
  }
}
