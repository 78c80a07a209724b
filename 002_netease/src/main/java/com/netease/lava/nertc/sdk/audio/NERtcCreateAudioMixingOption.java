package com.netease.lava.nertc.sdk.audio;

/**
 * Options of one accompaniment (audio mixing) playback.
 */
public class NERtcCreateAudioMixingOption {
    /** Local file path, content:// URI or network URL. */
    public String path;
    public int loopCount = 1;
    public boolean sendEnabled = true;
    public int sendVolume = 100;
    public boolean playbackEnabled = true;
    public int playbackVolume = 100;
    /** Position to start at, in ms. */
    public long startTimeStamp = 0;
    public NERtcAudioStreamType sendWithAudioType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
    /** Interval of the progress callback, in ms. */
    public long progressInterval = 1000;
}
