/*
 * Levels of the kit log, most verbose first.
 */
package com.netease.yunxin.kit.corekit

enum class XKitLogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }
