package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics of one remote user's audio streams.
 */
public class NERtcAudioRecvStats {
    public long uid;
    public ArrayList<NERtcAudioLayerRecvStats> layers;
}
