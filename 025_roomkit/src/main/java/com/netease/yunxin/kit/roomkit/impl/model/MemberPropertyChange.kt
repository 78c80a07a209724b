/*
 * Describes one room member's property change: the member, its whole property map before and
 * after, and the detail of which keys changed.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

/**
 * 成员属性修改事件标识
 */
internal class MemberPropertyChange(
    override val source: RoomMemberImpl,
    override val oldValue: Map<String, NERoomPropertyHolder>,
    override val newValue: Map<String, NERoomPropertyHolder>,
    val detail: MapChangeDetail<String, NERoomPropertyHolder> //属性修改、删除的key列表
) : MemberPropertyChangeEvent() {

    /**
     * Logs the member and the change detail instead of both full maps, keeping the output short.
     */
    override fun toString(): String {
        return "${javaClass.simpleName}(${source.userUuid}, ${source.name}, $detail)"
    }
}
