/*
 * Publish-type constants; only audio, with value 0, is defined.
 */
package com.netease.yunxin.lite.model;

/**
 * 转推类型
 *
 */

public interface LiteSDKMediaPublishType {
    int kLiteSDKMediaPublishTypeAudio = 0;
}
