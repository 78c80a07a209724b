/*
 * Lists the range audio modes, default and team, with the codes 0 and 1 that getType returns.
 */
package com.netease.lava.nertc.sdk.audio;

public enum NERtcRangeAudioMode {

    kNERtcRangeAudioModeDefault(0),
    /**
     * 队伍模式 1对1私聊(小队)。
     */
    kNERtcRangeAudioModeTeam(1),;

    NERtcRangeAudioMode(int mode) {
        type = mode;
    }

    private int type;

    public int getType() {
        return type;
    }
}
