package com.netease.lava.nertc.sdk.live;

import java.util.ArrayList;

/**
 * Canvas of a live stream: its size, background and the users placed on it.
 */
public class NERtcLiveStreamLayout {
    public int width;
    public int height;
    /** 0xRRGGBB. */
    public int backgroundColor;
    public ArrayList<NERtcLiveStreamUserTranscoding> userTranscodingList;
    public NERtcLiveStreamImageInfo backgroundImg;
    public ArrayList<NERtcLiveStreamImageInfo> backgroundImgList;
}
