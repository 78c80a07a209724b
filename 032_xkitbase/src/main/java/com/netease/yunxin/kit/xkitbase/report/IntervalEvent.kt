/*
 * Tracks an operation that spans named steps, kept in the order in which each was first begun.
 * setResult is applied first to the most recently begun step and then to the event itself. toMap
 * nests each step's map together with its position.
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 间隔事件（跨多个步骤）
 */
class IntervalEvent internal constructor(
  override val eventId: String,
  override val priority: EventPriority = EventPriority.NORMAL
) : TimeConsumingOperation(), Event {
  private val networkType: String = NetworkTypeProvider.getNetworkType()
  private var steps = linkedMapOf<String, IntervalStep>()

  fun beginStep(name: String): IntervalStep {
    // Beginning a name that already exists returns the existing step and leaves its position
    // unchanged, so currentStep stays the last new name.
    return steps.getOrPut(name) {
      IntervalStep(name)
    }
  }

  /**
   * 获取当前正在进行的步骤
   */
  fun currentStep(): IntervalStep? = steps.values.lastOrNull()

  /**
   * 获取指定步骤
   */
  fun getStep(name: String): IntervalStep? = steps[name]

  override fun setResult(
    code: Int,
    message: String?,
    requestId: String?,
    serverCost: Long
  ): TimeConsumingOperation {
    currentStep()?.setResult(code, message, requestId, serverCost)
    return super.setResult(code, message, requestId, serverCost)
  }

  override fun toMap(): Map<String, Any> {
    val props = super.toMap() as MutableMap<String, Any>
    props[EventConstants.KEY_NETWORK_TYPE] = networkType
    val itemList = steps.values
    if (itemList.isNotEmpty()) {
      // Example: steps "login" then "sync" become a list whose maps carry index 0 and 1.
      props["steps"] = itemList.mapIndexed { index, intervalStep ->
        (intervalStep.toMap() as MutableMap<String, Any>).also { it["index"] = index }
      }.toList()
    }
    return props
  }
}
