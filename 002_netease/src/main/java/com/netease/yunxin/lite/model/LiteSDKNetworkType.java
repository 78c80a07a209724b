/*
 * Integer codes for the kind of network link, from Ethernet and Wi-Fi through 2G–5G to Bluetooth,
 * with 0 for unknown and 9 for no network.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKNetworkType {
    int kLiteSDKNetworkUnknown = 0;
    int kLiteSDKNetworkEthernet = 1;
    int kLiteSDKNetworkWifi = 2;
    int kLiteSDKNetwork2G = 3;
    int kLiteSDKNetwork3G = 4;
    int kLiteSDKNetwork4G = 5;
    int kLiteSDKNetwork5G = 6;
    int kLiteSDKNetworkWWAN = 7;
    int kLiteSDKNetworkBluetooth = 8;
    int kLiteSDKNetworkNone = 9;
}
