/*
 * Integer codes for the video decoder choice: 0 for software and 1 for hardware.
 */
package com.netease.lava.api.model;

public interface RTCVideoDecoderType {
    public static final int kVideoDecoderSoftware = 0;
    public static final int kVideoDecoderHardware = 1;
}
