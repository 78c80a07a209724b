package com.netease.yunxin.lite.model.pstn;

/*
操作系统类型
* */
public interface LinkOsType {
    //< 操作系统类型，IOS
    int kLinkOsTypeiOS = 1;
    //< 操作系统类型，Android
    int kLinkOsTypeaOS = 2;
    //< 操作系统类型，PC
    int kLinkOsTypePC = 3;
    //< 操作系统类型，Web
    int kLinkOsTypeWeb = 4;
    //< 操作系统类型，Mac
    int kLinkOsTypeMac = 5;
    //< 操作系统类型，Sip
    int kLinkOsTypeSip = 6;
}
