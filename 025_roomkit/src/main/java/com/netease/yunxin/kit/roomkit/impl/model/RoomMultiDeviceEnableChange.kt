/*
 * Carries a room's multi-device switch change with its old and new values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 多端登录开关变化事件
 */
internal class RoomMultiDeviceEnableChange(
    override val source: RoomData,
    override val oldValue: Boolean,
    override val newValue: Boolean
) : RoomInfoChangeEvent() {
    /**
     * Copied from newValue once, at construction.
     */
    val isMultiDeviceEnabled = newValue
}
