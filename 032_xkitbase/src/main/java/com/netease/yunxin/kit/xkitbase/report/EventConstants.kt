/*
 * Key strings and fixed values for event maps, grouped by the kind of data they carry.
 * ActionEvent, ApiEvent and EventCommonFields read their map keys from here.
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 事件常量定义
 */
object EventConstants {
  /** 公用常量 */
  const val KEY_APP_KEY = "appKey"
  const val KEY_COMPONENT = "component"
  const val KEY_VERSION = "version"
  const val KEY_PLATFORM = "platform"
  const val KEY_START_TIME = "startTime"
  const val KEY_END_TIME = "endTime"
  /**
   * timeStamp keeps a capital S, unlike startTime and endTime, and map keys are matched exactly as
   * written.
   */
  const val KEY_TIMESTAMP = "timeStamp"
  const val KEY_NERTC_VERSION = "nertcVersion"
  const val KEY_IM_VERSION = "imVersion"
  const val KEY_REPORT_TYPE = "reportType"
  const val KEY_DURATION = "duration"
  const val KEY_DATA = "data"
  const val KEY_EXTRA = "extra"
  const val KEY_EVENT_NAME = "eventName"

  /** 页面相关 */
  const val KEY_PV_KEY = "key"
  const val KEY_PV_PRE_PAGE = "prePage"
  const val KEY_PV_PAGE = "page"
  const val KEY_PV_USER = "user"
  const val KEY_PV_ACCID = "accid"

  /** 页面UV相关 */
  const val KEY_UV_PAGE = "page"
  const val KEY_UV_USER = "user"

  /** 应用事件 */
  const val KEY_CODE = "code"
  const val KEY_MESSAGE = "message"
  const val KEY_COST_TIME = "costTime"
  const val KEY_SERVER_COST = "serverCost"
  const val KEY_RESPONSE = "response"
  const val KEY_API_NAME = "methodName"
  const val KEY_API_EXTENSION = "extension"
  const val KEY_API_ID_1 = "id1"
  const val KEY_API_ID_2 = "id2"
  /**
   * Under this key, ApiEvent and EventCommonFields store either a raw string or the Gson JSON of a
   * parameter map, never the map object itself.
   */
  const val KEY_EVENT_PARAM = "params"
  const val KEY_EVENT_REQUEST_ID = "requestId"
  /** 会话信息 */
  const val KEY_DEVICE_ID = "deviceId"
  const val KEY_DEVICE_MODEL = "model"
  const val KEY_DEVICE_MANUFACTURER = "manufacturer"
  const val KEY_OS_VERSION = "osVer"
  const val KEY_APP_NAME = "appName"
  const val KEY_APP_VERSION = "appVer"
  const val KEY_PACKAGE_ID = "packageId"
  const val KEY_FRAMEWORK = "framework"
  const val KEY_CHANNEL = "channel"
  const val KEY_USER_ID = "userId"
  const val KEY_NETWORK_TYPE = "networkType"

  /** 行为/页面事件 */
  const val KEY_TYPE = "type"
  const val KEY_ACTION_NAME = "actionName"
  const val KEY_ACTION_TITLE = "actionTitle"
  /**
   * Action type values stored under KEY_TYPE, with one value for each ActionEvent factory method.
   */
  const val ACTION_TYPE_CLICK = "click"
  const val ACTION_TYPE_INPUT = "input"
  const val ACTION_TYPE_CUSTOM = "custom"
  const val PAGE_TYPE_OPEN = "open"
  const val PAGE_TYPE_CLOSE = "close"
  const val KEY_PAGE_NAME = "pageName"
  const val KEY_PRE_PAGE_NAME = "prePageName"

  const val PLATFORM = "Android"
}
