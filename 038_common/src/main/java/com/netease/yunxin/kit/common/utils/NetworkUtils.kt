/*
 * The device's network: whether it is connected, of which type, and listeners told when the
 * default network comes and goes.
 */
package com.netease.yunxin.kit.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

object NetworkUtils {
  enum class NetworkType {
    NETWORK_ETHERNET,
    NETWORK_WIFI,
    NETWORK_5G,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_VPN,
    NETWORK_UNKNOWN,
    NETWORK_NO
  }

  interface NetworkStateListener {
    fun onConnected(networkType: NetworkType?)

    fun onDisconnected()
  }

  private val listeners = ListenerRegistry<NetworkStateListener>()
  private var callback: ConnectivityManager.NetworkCallback? = null

  private fun connectivityManager(): ConnectivityManager =
    XKitUtils.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)
      as ConnectivityManager

  @JvmStatic
  fun isConnected(): Boolean = connectivityManager().activeNetworkInfo?.isConnected == true

  @Suppress("DEPRECATION")
  @JvmStatic
  fun getNetworkType(): NetworkType {
    val info = connectivityManager().activeNetworkInfo
    if (info == null || !info.isConnected) return NetworkType.NETWORK_NO
    return when (info.type) {
      ConnectivityManager.TYPE_ETHERNET -> NetworkType.NETWORK_ETHERNET
      ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
      ConnectivityManager.TYPE_VPN -> NetworkType.NETWORK_VPN
      ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
        TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_4G
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.NETWORK_2G
        TelephonyManager.NETWORK_TYPE_UNKNOWN -> NetworkType.NETWORK_UNKNOWN
        else -> NetworkType.NETWORK_3G
      }
      else -> NetworkType.NETWORK_UNKNOWN
    }
  }

  /** The first listener starts watching the default network; the last one removed stops it. */
  @JvmStatic
  @Synchronized
  fun registerNetworkStatusChangedListener(listener: NetworkStateListener) {
    listeners.addListener(listener)
    if (callback == null) {
      callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
          val type = getNetworkType()
          listeners.notifyListeners { it.onConnected(type) }
        }

        override fun onLost(network: Network) {
          listeners.notifyListeners { it.onDisconnected() }
        }
      }.also { connectivityManager().registerDefaultNetworkCallback(it) }
    }
  }

  @JvmStatic
  @Synchronized
  fun unregisterNetworkStatusChangedListener(listener: NetworkStateListener) {
    listeners.removeListener(listener)
    if (listeners.size == 0) {
      callback?.let { connectivityManager().unregisterNetworkCallback(it) }
      callback = null
    }
  }
}
