package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics of one remote user's video layers.
 */
public class NERtcVideoRecvStats {
    public long uid;
    public ArrayList<NERtcVideoLayerRecvStats> layers;
}
