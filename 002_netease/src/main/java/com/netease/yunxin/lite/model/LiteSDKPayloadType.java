/*
 * Payload type numbers for the two audio codecs: OPUS is 111 and AAC is 110.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKPayloadType {
    int kLiteSDKPayloadTypeOPUS = 111;
    int kLiteSDKPayloadTypeAAC = 110;
}
