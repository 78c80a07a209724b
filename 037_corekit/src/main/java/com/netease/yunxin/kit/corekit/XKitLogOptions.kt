/*
 * Where the kit log is written and from which level on.
 */
package com.netease.yunxin.kit.corekit

class XKitLogOptions private constructor(val level: XKitLogLevel, val path: String?) {
  class Builder {
    private var level = XKitLogLevel.INFO
    private var path: String? = null

    fun level(level: XKitLogLevel) = apply { this.level = level }

    fun path(path: String?) = apply { this.path = path }

    fun build() = XKitLogOptions(level, path)
  }
}
