/*
 * Maps an integer support level from 0 to 2 onto one of three virtual background capability
 * values: full, hardware limited and performance limited.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * 虚拟背景支持类型。
 */
enum class NERoomVirtualBackgroundSupportedType {
    /** 全特性支持。 */
    VIRTUAL_BACKGROUND_SUPPORT_FULL,

    /** 因硬件版本过低，绿幕或摄像头效果不佳。 */
    VIRTUAL_BACKGROUND_SUPPORT_HARDWARE_LIMIT,

    /** 因 CPU 过低无法达到期望的性能，无法使用人像分割特性。 */
    VIRTUAL_BACKGROUND_SUPPORT_PERFORMANCE_LIMIT;

    companion object {
        /**
         * Any value outside 0 to 2, such as -1 or 7, falls back to VIRTUAL_BACKGROUND_SUPPORT_FULL
         * rather than throwing.
         */
        fun fromInt(value: Int): NERoomVirtualBackgroundSupportedType {
            return when (value) {
                0 -> VIRTUAL_BACKGROUND_SUPPORT_FULL
                1 -> VIRTUAL_BACKGROUND_SUPPORT_HARDWARE_LIMIT
                2 -> VIRTUAL_BACKGROUND_SUPPORT_PERFORMANCE_LIMIT
                else -> VIRTUAL_BACKGROUND_SUPPORT_FULL
            }
        }
    }
}
