/*
 * A sink for the kit log: plain lines and API-call lines.
 */
package com.netease.yunxin.kit.corekit

abstract class XKitLogger {
  abstract fun log(level: XKitLogLevel, tag: String, content: String, moduleName: String?)

  abstract fun logApi(level: XKitLogLevel, tag: String, content: String, moduleName: String?)
}
