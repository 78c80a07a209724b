/*
 * Audio device error codes as ints: 0 means no error, and 1 to 12 cover record, playout, thread
 * stop, sample rate, session and reporter errors.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioDeviceError {
    // no error
    int kLiteSDKAudioDeviceNoErr = 0;
    int kLiteSDKAudioDeviceErrInitRecording = 1;
    int kLiteSDKAudioDeviceErrStartRecording = 2;
    int kLiteSDKAudioDeviceErrStopRecording = 3;
    int kLiteSDKAudioDeviceErrInitPlayout = 4;
    int kLiteSDKAudioDeviceErrStartPlayout = 5;
    int kLiteSDKAudioDeviceErrStopPlayout = 6;
    int kLiteSDKAudioDeviceErrCaptureThreadStop = 7;
    int kLiteSDKAudioDeviceErrPlayoutThreadStop = 8;
    int kLiteSDKAudioDeviceErrCaptureSampleRate = 9;
    int kLiteSDKAudioDeviceErrPlayoutSampleRate = 10;
    int kLiteSDKAudioDeviceErrConfigSession = 11;
    int kLiteSDKAudioErrorCodeReporter = 12;
}
