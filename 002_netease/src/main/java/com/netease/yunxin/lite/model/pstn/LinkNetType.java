package com.netease.yunxin.lite.model.pstn;

/*
网络类型
* */
public interface LinkNetType {
    /* 网络类型，未知
     */
    int kLinkNetTypeUnKnown = 0;
    //< 网络类型，2G
    int kLinkNetType2G = 1;
    //< 网络类型，3G
    int kLinkNetType3G = 2;
    //< 网络类型，4G
    int kLinkNetType4G = 3;
    //< 网络类型，Wifi
    int kLinkNetTypeWifi = 4;
    //< 网络类型，有线
    int kLinkNetTypeWired = 5;
    //< 网络类型，5G
    int kLinkNetType5G = 6;

}
