package com.netease.yunxin.kit.xkitbase.report

/**
 * 上层定义的事件，如果不能用预定义的事件模型，可以使用此类型。
 * * @param eventId 事件id，必选
 * * @param priority 事件优先级
 * * @param data 事件数据
 */
class RawEvent(
    override val eventId: String,
    override val priority: EventPriority,
    private val data: Map<String, Any>
) : Event {

    // 公共参数：网络类型
    private val networkType: String = NetworkTypeProvider.getNetworkType()

    /**
     * 生成结果 Map
     */
    override fun toMap(): Map<String, Any> {
        // Network type is captured once, when the event is built. Data is added after it, so a
        // "networkType" key in data wins.
        return buildMap<String, Any> {
            put("networkType", networkType)
            putAll(data)
        }
    }
}
