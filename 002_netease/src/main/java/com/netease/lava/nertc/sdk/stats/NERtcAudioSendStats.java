package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics of the local audio streams.
 */
public class NERtcAudioSendStats {
    public ArrayList<NERtcAudioLayerSendStats> audioLayers;
}
