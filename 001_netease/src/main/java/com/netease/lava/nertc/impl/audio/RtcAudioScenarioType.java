/*
 * Integer codes for audio scenarios, from Default (0) through HQAudio (4).
 */
package com.netease.lava.nertc.impl.audio;

public interface RtcAudioScenarioType {
    int RtcAudioScenarioDefault = 0;
    int RtcAudioScenarioSpeech = 1;
    int RtcAudioScenarioMusic = 2;
    int RtcAudioScenarioChatRoom = 3;
    int RtcAudioScenarioHQAudio = 4;
}
