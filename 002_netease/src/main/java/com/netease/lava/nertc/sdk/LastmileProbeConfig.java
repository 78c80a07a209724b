package com.netease.lava.nertc.sdk;

/**
 * Settings of a last-mile network probe before joining a channel.
 */
public class LastmileProbeConfig {
    public boolean probeUplink = true;
    public boolean probeDownlink = true;
    /** bps, 100000 to 5000000. */
    public int expectedUplinkBitrate = 100000;
    public int expectedDownlinkBitrate = 100000;

    @Override
    public String toString() {
        return "probeUplink=" + probeUplink + ", probeDownlink=" + probeDownlink + ", expectedUplinkBitrate="
                + expectedUplinkBitrate + ", expectedDownlinkBitrate=" + expectedDownlinkBitrate;
    }
}
