/*
 * Room session kinds keyed by integer code, with None as -1.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomSessionTypeEnum(val value: Int) {
    None(-1),
    P2P(0),
}
