/*
 * Converts a service-side integer into a local video scale mode: 0 gives ScaleFit, while 1 or any
 * other value falls back to ScaleCropFill.
 */
package com.netease.yunxin.kit.roomkit.api

// service type to local type

fun mapToLiveStreamVideoScaleMode(value: Int): NERoomLiveStreamVideoScaleMode {
    return when (value) {
        0 -> NERoomLiveStreamVideoScaleMode.ScaleFit
        1 -> NERoomLiveStreamVideoScaleMode.ScaleCropFill
        else -> NERoomLiveStreamVideoScaleMode.ScaleCropFill
    }
}
