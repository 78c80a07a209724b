/*
 * Translates the network type reported by the common NetworkUtils helper into a fixed uppercase
 * label for event reports, so callers receive a plain string instead of the enum.
 */
package com.netease.yunxin.kit.xkitbase.report

import com.netease.yunxin.kit.common.utils.NetworkUtils

/**
 * 提供当前网络环境类型
 */
object NetworkTypeProvider {

    fun getNetworkType(): String {
        // Any value not matched below yields UNKNOWN, which is kept distinct from NONE for
        // NETWORK_NO.
        return when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_ETHERNET -> "ETHERNET"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_VPN -> "VPN"
            NetworkUtils.NetworkType.NETWORK_NO -> "NONE"
            else -> "UNKNOWN"
        }
    }
}
