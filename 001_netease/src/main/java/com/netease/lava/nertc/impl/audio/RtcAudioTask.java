/*
 * Mutable record of one audio task's settings and state: path, loop counts, send and playback
 * switches, volumes and current position.
 */
package com.netease.lava.nertc.impl.audio;

public class RtcAudioTask {
    // 音量范围是[0 ~ 255]
    public static final int LAVA_VOLUME = 255;

    public int externalId;
    public long taskId = Long.MAX_VALUE;
    public int type;
    public String path;
    public int loopCount = 1;
    /**
     * Takes loopCount's initial value of 1 when the object is created; after that, changing either
     * field leaves the other alone.
     */
    public int settingLoopCount = loopCount;
    public boolean looped = false;
    public boolean sendEnabled = true;
    public boolean playbackEnabled = true;
    public boolean paused = false;
    public int sendVolume = 100;
    public int playbackVolume = 100;
    public long currentTimestampMs;
}
