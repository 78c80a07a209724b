/*
 * Shared strings naming the module and its framework tag.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object Constants {
    const val MODULE_NAME = "RoomKit"
    const val FRAMEWORK = "framework"
}
