/*
 * A single media encryption mode code, 0, for SM4 in ECB mode.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKCryptoMode {
    int kLiteSDKCryptoSM4ECB = 0;
}
