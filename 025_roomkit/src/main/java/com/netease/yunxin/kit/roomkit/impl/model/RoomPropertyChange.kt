/*
 * Describes a room property change as the full old and new maps plus their computed difference.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

/**
 * 获取属性变更内容请使用 [detail]
 */
internal class RoomPropertyChange(
    override val source: RoomData,
    override val oldValue: Map<String, NERoomPropertyHolder>,
    override val newValue: Map<String, NERoomPropertyHolder>,
    val detail: MapChangeDetail<String, NERoomPropertyHolder>,
) : RoomInfoChangeEvent() {
    override fun toString(): String {
        // Logs the room's uuid, name and ext with the difference, leaving out both full maps.
        return "${javaClass.simpleName}(${source.roomUuid}, ${source.roomName}" +
            ", ${source.roomExt}, $detail)"
    }
}
