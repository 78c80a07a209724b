package com.netease.lava.nertc.sdk.stats;

/**
 * Up- and downlink quality of one user (0 unknown ... 6 down).
 */
public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
