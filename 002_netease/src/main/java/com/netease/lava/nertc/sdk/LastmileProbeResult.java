package com.netease.lava.nertc.sdk;

/**
 * Result of a last-mile network probe.
 */
public class LastmileProbeResult {

    /** Quality of one direction. */
    public static class LastmileProbeOneWayResult {
        /** Per cent. */
        public int packetLossRate;
        /** ms. */
        public int jitter;
        /** bps. */
        public int availableBandwidth;

        @Override
        public String toString() {
            return "packetLossRate=" + packetLossRate + ", jitter=" + jitter + ", availableBandwidth="
                    + availableBandwidth;
        }
    }

    /** 1 complete, 2 incomplete (bandwidth probe failed), 3 unavailable. */
    public short state;
    /** ms. */
    public int rtt;
    public LastmileProbeOneWayResult uplinkReport;
    public LastmileProbeOneWayResult downlinkReport;

    @Override
    public String toString() {
        return "state=" + state + ", rtt=" + rtt + ", uplinkReport={" + uplinkReport + "}, downlinkReport={"
                + downlinkReport + "}";
    }
}
