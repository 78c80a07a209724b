/*
 * Describes a user action (click, input or custom) as a report event. The factory methods choose
 * the type string, and toMap merges the action fields with the timing, id and parameter fields
 * inherited from EventCommonFields.
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 行为事件（点击、输入等）
 */
class ActionEvent internal constructor(
  private val type: String,
  private val actionName: String,
  private val actionTitle: String? = null
) : EventCommonFields(), Event {

  override val eventId: String
    get() = "XKit_Action_Event"

  override val priority: EventPriority
    get() = EventPriority.NORMAL

  override fun toMap(): Map<String, Any> = buildMap {
    put(EventConstants.KEY_TYPE, type)
    put(EventConstants.KEY_ACTION_NAME, actionName)
    // A null title leaves the actionTitle key out instead of storing a null.
    putIfNotNull(EventConstants.KEY_ACTION_TITLE, actionTitle)
    putAll(commonFieldsMap())
  }

  companion object {
    fun click(name: String, title: String? = null) =
      ActionEvent(EventConstants.ACTION_TYPE_CLICK, name, title)

    fun input(name: String, title: String? = null) =
      ActionEvent(EventConstants.ACTION_TYPE_INPUT, name, title)

    fun custom(name: String, title: String? = null) =
      ActionEvent(EventConstants.ACTION_TYPE_CUSTOM, name, title)
  }
}
