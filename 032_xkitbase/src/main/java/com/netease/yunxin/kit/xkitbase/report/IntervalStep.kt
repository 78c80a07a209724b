/*
 * One named step of an IntervalEvent; its map adds the step's name under "step".
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 事件子步骤
 */
class IntervalStep internal constructor(
  val name: String
) : TimeConsumingOperation() {

  override fun toMap(): Map<String, Any> {
    val map = super.toMap() as MutableMap<String, Any>
    map["step"] = name
    return map
  }
}
