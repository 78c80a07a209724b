/*
 * Event priority levels, each with a numeric value from 0 to 2.
 */
package com.netease.yunxin.kit.xkitbase.report

enum class EventPriority(val value: Int) {
  LOW(0),
  NORMAL(1),
  HIGH(2);
}
