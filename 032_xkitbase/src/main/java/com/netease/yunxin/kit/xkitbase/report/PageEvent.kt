/*
 * Builds a page open or close event whose map holds the type, the page name, an optional previous
 * page and the fields from EventCommonFields. Instances come from the open and close factories,
 * and an open event can be switched in place to a close with turnClose.
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 页面事件
 * @param type open/close
 * @param pageName 页面名称
 * @param prePageName 上一个页面名称（可选）
 */
class PageEvent(
    private var type: String,
    private val pageName: String,
    private val prePageName: String? = null
) : EventCommonFields(), Event {

    override val eventId: String
        get() = "XKit_Page_Event"

    override val priority: EventPriority
        get() = EventPriority.NORMAL

    override fun toMap(): Map<String, Any> {
        return buildMap<String, Any> {
            put("type", type)
            put("pageName", pageName)
            putIfNotNull("prePageName", prePageName)
            // Common fields are added last, so any key they share with the entries above
            // overwrites those entries.
            putAll(commonFieldsMap())
        }
    }

    /**
     * 标记为关闭
     */
    fun turnClose(): PageEvent {
        // Mutates this same object and returns it, so a map built afterwards reports close along
        // with whatever setEndTime records.
        this.type = "close"
        setEndTime(System.currentTimeMillis())
        return this
    }

    companion object {
        fun open(pageName: String, prePageName: String? = null): PageEvent {
            return PageEvent("open", pageName, prePageName)
        }

        fun close(pageName: String, prePageName: String? = null): PageEvent {
            return PageEvent("close", pageName, prePageName)
        }
    }
}
