/*
 * Describes how one user's audio and video go into a mixed live stream: whether each track is
 * pushed, and where and on which layer the picture sits.
 */
package com.netease.yunxin.kit.roomkit.api

class NERoomLiveStreamUserTranscoding {
    /**
     * 参与旁路的用户
     */
    lateinit var uuid: String

    /**
     * 是否推视频
     */
    var videoPush = true

    /**
     * 是否推流音频
     */
    var audioPush = true

    /**
     * Null by default, so no scale mode is set for this user unless it is assigned.
     */
    var adaption: NERoomLiveStreamVideoScaleMode? = null

    /**
     * 画面的坐标和大小 以左上角为原点  x y 坐标
     */
    var x = 0

    var y = 0

    /**
     * 宽度和高度 可选
     */
    var width = 0

    var height = 0

    /**
     * 画面所在层级 可选，正值 正值越大越靠前
     */
    var zOrder = 0
}
