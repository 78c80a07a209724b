package com.netease.lava.nertc.sdk.audio;

/**
 * Settings of a local audio recording to a file.
 */
public class NERtcAudioRecordingConfiguration {

    /** What is recorded; the engine reads the ordinal. */
    public enum NERtcAudioRecordingPosition {
        kNERtcAudioRecordingPositionMixedRecordingAndPlayback,
        kNERtcAudioRecordingPositionRecording,
        kNERtcAudioRecordingPositionMixedPlayback
    }

    /** How long a cycle of the recording lasts; getValue() is in seconds, 0 = unlimited. */
    public enum NERtcAudioRecordingCycleTime {
        kNERtcAudioRecordingCycleTime0(0),
        kNERtcAudioRecordingCycleTime10(10),
        kNERtcAudioRecordingCycleTime60(60),
        kNERtcAudioRecordingCycleTime360(360),
        kNERtcAudioRecordingCycleTime900(900);

        private final int value;

        NERtcAudioRecordingCycleTime(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String recordFilePath;
    public int recordSampleRate = 32000;
    public int recordQuality = 1;
    public NERtcAudioRecordingPosition recordPosition;
    public NERtcAudioRecordingCycleTime recordCycleTime;
}
