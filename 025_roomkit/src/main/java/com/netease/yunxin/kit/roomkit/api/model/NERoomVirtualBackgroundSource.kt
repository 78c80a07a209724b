/*
 * Describes a virtual background; backgroundSourceType and blurDegree take the Int codes from the
 * nested objects.
 */
package com.netease.yunxin.kit.roomkit.api.model

class NERoomVirtualBackgroundSource(
    var backgroundSourceType: Int,
    var color: Int,
    var source: String,
    var blurDegree: Int) {

    object BackgroundSourceType {
        const val BACKGROUND_COLOR = 1      //纯色背景图像
        const val BACKGROUND_IMG = 2        //背景图像
        const val BACKGROUND_BLUR = 3       //模糊背景
    }

    /**
     * Codes 1 to 3 for blurDegree.
     */
    object BlurDegree {
        const val BLUR_DEGREE_LOW = 1       //低度模糊
        const val BLUR_DEGREE_MEDIUM = 2    //中度模糊
        const val BLUR_DEGREE_HIGH = 3      //高度模糊
    }

    /**
     * Writes color as unsigned hex, so a color of -1 prints as 0xffffffff and 0xFF00FF00 prints as
     * 0xff00ff00.
     */
    override fun toString(): String {
        return "NERoomVirtualBackgroundSource{" +
                "backgroundSourceType=" + backgroundSourceType +
                ", color=0x" + Integer.toHexString(color) +
                ", source='" + source + '\'' +
                ", blur_degree=" + blurDegree +
                '}'
    }

}
