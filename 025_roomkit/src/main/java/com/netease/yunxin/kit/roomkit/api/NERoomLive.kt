/*
 * Converts an integer layout code into an NERoomLiveLayout.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * For example, 4 gives SCREEN_SHARE, while 1, 3 or any unlisted value gives GALLERY.
 */
fun mapToLiveLayout(value: Int): NERoomLiveLayout = when (value) {
    2 -> NERoomLiveLayout.FOCUS
    4 -> NERoomLiveLayout.SCREEN_SHARE
    5 -> NERoomLiveLayout.CUSTOM
    else -> NERoomLiveLayout.GALLERY
}
