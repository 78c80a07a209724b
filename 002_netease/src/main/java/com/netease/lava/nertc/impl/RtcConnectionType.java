/*
 * Maps network connection kinds to int codes and back to short text labels. Each constant is the
 * ordinal of the matching NetworkMonitorAutoDetect.ConnectionType value, so the numbers follow
 * that enum's declaration order and shift if it is reordered.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

public interface RtcConnectionType {
  int CONNECTION_UNKNOWN             = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN.ordinal();
  int CONNECTION_ETHERNET            = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_ETHERNET.ordinal();
  int CONNECTION_WIFI                = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI.ordinal();
  int CONNECTION_4G                  = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_4G.ordinal();
  int CONNECTION_3G                  = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_3G.ordinal();
  int CONNECTION_2G                  = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_2G.ordinal();
  int CONNECTION_BLUETOOTH           = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_BLUETOOTH.ordinal();
  int CONNECTION_5G                  = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_5G.ordinal();
  int CONNECTION_NONE                = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE.ordinal();
  int CONNECTION_UNKNOWN_CELLULAR    = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN_CELLULAR.ordinal();
  int CONNECTION_VPN                 = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_VPN.ordinal();

  /**
   * Tests the constants one by one with if/else because they are computed by ordinal() at class
   * load, not compile-time constants, so a switch could not use them as case labels.
   */
  static String toString(int type) {
    // The fallback keeps the raw number: an input of 42 that matches nothing yields "Unknown:42".
    // CONNECTION_UNKNOWN has no branch, so it also lands here with its own ordinal.
    String ret = "Unknown:" + type;
    if (type == CONNECTION_ETHERNET) {
      ret =  "ETHERNET";
    } else if (type == CONNECTION_WIFI) {
      ret =  "WIFI";
    } else if (type == CONNECTION_4G) {
      ret =  "4G";
    } else if (type == CONNECTION_3G) {
      ret =  "3G";
    } else if (type == CONNECTION_2G) {
      ret =  "2G";
    } else if (type == CONNECTION_BLUETOOTH) {
      ret =  "BLUETOOTH";
    } else if (type == CONNECTION_5G) {
      ret =  "5G";
    } else if (type == CONNECTION_NONE) {
      ret =  "NONE";
    } else if (type == CONNECTION_UNKNOWN_CELLULAR) {
      ret =  "UNKNOWN_CELLULAR";
    } else if (type == CONNECTION_VPN) {
      ret =  "VPN";
    }
    return ret;
  }
}
