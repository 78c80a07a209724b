/*
 * Describes the composite canvas of a live stream: its size, its background colour or image, and
 * the tiles placed on it.
 */
package com.netease.yunxin.kit.roomkit.api

import java.util.ArrayList

/**
 * Every field is mutable and starts at zero or null, so callers set values after construction.
 */
class NERoomLiveStreamLayout {
    // 整个合图的宽度
    var width = 0

    // 整个合图的高度
    var height = 0

    // 画布背景颜色，默认为 0x000000
    var backgroundColor = 0

    // 画布底图，默认为空。
    var backgroundImg: NERoomLiveStreamImageInfo? = null

    // 自定义合图布局中每一路画面的属性，包括宽、高、坐标位置等。
    var userTranscodingList: ArrayList<NERoomLiveStreamUserTranscoding>? = null
}
