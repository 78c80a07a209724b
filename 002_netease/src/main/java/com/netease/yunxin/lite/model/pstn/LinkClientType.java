package com.netease.yunxin.lite.model.pstn;

/*
设备接入类型
* */
public interface  LinkClientType {
    //<设备接入类型，Web
    int kLinkClientTypeWeb = 0;
    //<设备接入类型，Android
    int kLinkClientTypeAOS = 1;
    //<设备接入类型，iOS
    int kLinkClientTypeIOS = 2;
    //<设备接入类型，PC
    int kLinkClientTypePC = 3;
}
