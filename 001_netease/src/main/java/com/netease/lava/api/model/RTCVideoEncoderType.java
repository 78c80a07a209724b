package com.netease.lava.api.model;

/**
 * Encoding type
 */
public interface RTCVideoEncoderType {
    /**
     * Software encoding
     */
    int kVideoEncoderSoftware = 0;
    /**
     * Hardware encoding
     */
    int kVideoEncoderHardware = 1;
}
