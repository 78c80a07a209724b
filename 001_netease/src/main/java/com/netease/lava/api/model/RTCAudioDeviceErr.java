package com.netease.lava.api.model;

/**
 * The audio device error code.
 */
public interface RTCAudioDeviceErr {

    /**
     * normal
     */
    int kAudioDeviceNoErr = 0;

    /**
     * failed to initialize the microphone device.
     */
    int kAudioDeviceErrInitRecording = 1;

    /**
     * failed to start the microphone device.
     */
    int kAudioDeviceErrStartRecording = 2;

    /**
     * failed to stop the microphone device.
     */
    int kAudioDeviceErrStopRecording = 3;

    /**
     * failed to initialize the speaker device.
     */
    int kAudioDeviceErrInitPlayout = 4;

    /**
     * failed to start the speaker device.
     */
    int kAudioDeviceErrStartPlayout = 5;

    /**
     * failed to stop the speaker device.
     */
    int kAudioDeviceErrStopPlayout = 6;

    /**
     * iOS: failed to stop the microphone device.
     */
    int kAudioDeviceErrCaptureThreadStop = 6;

    /**
     * iOS: failed to stop the speaker device.
     */
    int kAudioDeviceErrPlayoutThreadStop = 7;

    /**
     * iOS: unsupported microphone sampling rate.
     */
    int kAudioDeviceErrCaptureSampleRate = 8;

    /**
     * iOS: unsupported speaker sampling rate.
     */
    int kAudioDeviceErrPlayoutSampleRate = 9;

    /**
     * iOS: failed to configure AudioSession.
     */
    int kAudioDeviceErrConfigSession = 10;

    /**
     * Error reporter.
     */
    int kAudioErrorCodeReporter = 11;
}
