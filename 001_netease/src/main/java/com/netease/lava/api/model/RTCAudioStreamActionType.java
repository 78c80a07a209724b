package com.netease.lava.api.model;

/**
 * Audio stream action type flags.
 */
public interface RTCAudioStreamActionType {

        int kRtcAudioActionNone = 0;
        int kRtcAudioActionOnlyAudioDevice = 1; // only audio device takes effect.
        int kRtcAudioActionOnlyPubStream = 2; // only the published stream takes effect.
        int kRtcAudioActionEnableLocalAudio = 4; // The captureMuted state takes effect.
        int kRtcAudioActionAudioMixer = 8; // audio mixing takes effect.
        /**
         * Each flag is its own power of two, so they combine with OR and test with AND; all four
         * give 1|2|4|8 = 15.
         */
        int kRtcAudioActionAll = kRtcAudioActionOnlyAudioDevice | kRtcAudioActionOnlyPubStream | kRtcAudioActionEnableLocalAudio | kRtcAudioActionAudioMixer;
}
