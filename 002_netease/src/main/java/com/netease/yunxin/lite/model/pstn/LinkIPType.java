package com.netease.yunxin.lite.model.pstn;

/*
IP类型
* */
public interface  LinkIPType {
    //< IP类型，Ipv4
    int kLinkIpv4Type = 0;
    //< IP类型，Ipv6
    int kLinkIpv6Type = 1;
}
