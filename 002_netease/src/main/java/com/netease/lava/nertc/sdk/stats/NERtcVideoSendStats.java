package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/**
 * Statistics of the local video layers.
 */
public class NERtcVideoSendStats {
    public ArrayList<NERtcVideoLayerSendStats> videoLayers;
}
