package com.netease.yunxin.lite.model;

/**
 * Codes start at 1; zero has no named frame type here.
 */
public interface LiteSDKNalFrameType {
    int kLiteSDKNalFrameTypeIDR = 1;
    int kLiteSDKNalFrameTypeI = 2;
    int kLiteSDKNalFrameTypeP = 3;
}
