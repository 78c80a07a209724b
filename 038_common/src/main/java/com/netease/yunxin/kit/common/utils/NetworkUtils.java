/*
 * Reads the device's current network and its type from the ConnectivityManager of the context
 * XKitUtils holds, and passes default-network changes on to registered listeners. getNetworkType
 * sorts the active NetworkInfo first by transport and then, for mobile only, by radio subtype into
 * a generation. All listeners share one NetworkCallback. Registering installs it once, and
 * removing the last listener takes it down. Both methods are static synchronized, so the listener
 * list and the callback field change together under the class lock.
 */
package com.netease.yunxin.kit.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current network of the device (context from XKitUtils), and listeners told when the default
 * network comes and goes.
 */
public final class NetworkUtils {

  /**
   * NETWORK_NO means no connected active network, while NETWORK_UNKNOWN means a connected
   * transport or mobile subtype that getNetworkType does not match.
   */
  public enum NetworkType {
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

  public interface NetworkStateListener {
    void onConnected(NetworkType networkType);

    void onDisconnected();
  }

  /**
   * Copy-on-write, so the callback can loop over listeners on the thread ConnectivityManager
   * delivers on while another thread registers or unregisters; each loop sees the list as it stood
   * when the loop began.
   */
  private static final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * Set exactly while a callback is registered with the system, and null before the first listener
   * and after the last is removed.
   */
  private static ConnectivityManager.NetworkCallback networkCallback;

  /**
   * Looked up anew on each call; callers treat a null manager as no network.
   */
  private static ConnectivityManager connectivityManager() {
    return (ConnectivityManager)
        XKitUtils.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static boolean isConnected() {
    ConnectivityManager cm = connectivityManager();
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /** The first listener starts watching the default network; the last one removed stops it. */
  public static synchronized void registerNetworkStatusChangedListener(
      NetworkStateListener listener) {
    // The contains check keeps one listener from being added twice and so notified twice per
    // event.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
    ConnectivityManager cm = connectivityManager();
    // Only the first registration that finds a manager creates and installs the callback; later
    // ones just join the list.
    if (networkCallback == null && cm != null) {
      networkCallback =
          new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
              // The type comes from getActiveNetworkInfo, not from the network argument, and is
              // read once so every listener gets the same value.
              NetworkType type = getNetworkType();
              for (NetworkStateListener l : listeners) {
                l.onConnected(type);
              }
            }

            @Override
            public void onLost(Network network) {
              for (NetworkStateListener l : listeners) {
                l.onDisconnected();
              }
            }
          };
      // Installed after the field is set, so the field holds exactly what unregister must hand
      // back.
      cm.registerDefaultNetworkCallback(networkCallback);
    }
  }

  public static synchronized void unregisterNetworkStatusChangedListener(
      NetworkStateListener listener) {
    listeners.remove(listener);
    ConnectivityManager cm = connectivityManager();
    // The callback is removed only when no listener remains; with a null manager it stays
    // registered and the field stays set.
    if (listeners.isEmpty() && networkCallback != null && cm != null) {
      cm.unregisterNetworkCallback(networkCallback);
      networkCallback = null;
    }
  }

  /**
   * Example: a connected mobile network with subtype LTE breaks out of the first switch and
   * returns NETWORK_4G from the second, while Wi-Fi returns NETWORK_WIFI without the subtype being
   * read.
   */
  public static NetworkType getNetworkType() {
    ConnectivityManager cm = connectivityManager();
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return NetworkType.NETWORK_NO;
    }
    switch (info.getType()) {
      case ConnectivityManager.TYPE_ETHERNET:
        return NetworkType.NETWORK_ETHERNET;
      case ConnectivityManager.TYPE_WIFI:
        return NetworkType.NETWORK_WIFI;
      case ConnectivityManager.TYPE_VPN:
        return NetworkType.NETWORK_VPN;
      case ConnectivityManager.TYPE_MOBILE:
        // Only mobile reaches the subtype switch.
        break;
      default:
        return NetworkType.NETWORK_UNKNOWN;
    }
    switch (info.getSubtype()) {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
      case TelephonyManager.NETWORK_TYPE_GSM:
        return NetworkType.NETWORK_2G;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
      case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
        return NetworkType.NETWORK_3G;
      case TelephonyManager.NETWORK_TYPE_LTE:
      case TelephonyManager.NETWORK_TYPE_IWLAN:
        return NetworkType.NETWORK_4G;
      case TelephonyManager.NETWORK_TYPE_NR:
        return NetworkType.NETWORK_5G;
      // Unlisted subtypes, including an unknown subtype, give NETWORK_UNKNOWN.
      default:
        return NetworkType.NETWORK_UNKNOWN;
    }
  }
}
