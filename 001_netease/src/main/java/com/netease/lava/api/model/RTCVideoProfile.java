package com.netease.lava.api.model;

/**
 * Video capture parameter set type
 */
public interface RTCVideoProfile {
    /**
     * Minimum capture parameter
     */
    int Lowest = 0;
    /**
     * Low
     */
    int kVideoProfileLow = 1;
    /**
     * Standard
     */
    int kVideoProfileStandard = 2;
    /**
     * 720p
     */
    int kVideoProfileHD720P = 3;
    /**
     * 1080p
     */
    int kVideoProfileHD1080p = 4;
    /**
     * Maximum capture parameter
     */
    int kVideoProfileMAX = 4;
    /**
     * fake data
     */
    int kVideoProfileFake = 6;
}
