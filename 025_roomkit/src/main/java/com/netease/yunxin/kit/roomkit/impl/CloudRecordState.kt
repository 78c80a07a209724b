/*
 * String values naming the open and closed cloud recording states.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object CloudRecordState {
    const val OPEN = "open"
    const val CLOSE = "close"
}
