package com.netease.yunxin.kit.teamkit.utils

import kotlin.random.Random

object IconUrlUtils {
    private const val ICON_COUNT = 5
    private const val ICON_URL = "https://kit-assets.example/team/icon_%d.png"

    /** One of the default team icons, picked at random. */
    @JvmStatic
    fun getDefaultRandomIconUrl(): String = ICON_URL.format(Random.nextInt(ICON_COUNT) + 1)
}
