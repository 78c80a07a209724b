/*
 * An image placed on a live stream's canvas: its address and where and how large it is drawn.
 */
package com.netease.yunxin.kit.roomkit.api

class NERoomLiveStreamImageInfo {
    // 图片地址
    var url: String? = null

    // 图片坐标，以左上角为原点
    var x = 0

    var y = 0

    // 图片宽度和高度
    var width = 0

    var height = 0
}
