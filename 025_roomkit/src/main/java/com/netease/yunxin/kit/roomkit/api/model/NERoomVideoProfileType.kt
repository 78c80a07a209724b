/*
 * Video profile levels coded 0 to 5; fromValue returns null for any other code.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomVideoProfileType(val value :Int) {
    LOWEST(0),
    LOW(1),
    STANDARD(2),
    HD720P(3),
    HD1080P(4),
    FAKE(5),
    ;
    companion object {
        fun fromValue(value: Int): NERoomVideoProfileType? {
            return values().find { it.value == value }
        }
    }
}
