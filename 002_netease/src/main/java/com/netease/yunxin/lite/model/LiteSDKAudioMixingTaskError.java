/*
 * Audio mixing task result codes as ints: 0 is success, and 1 to 15 cover fatal, open, decode,
 * interrupt, not found, stream, codec, memory, info, timeout and I/O errors.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioMixingTaskError {
    // no error
    int kLiteSDKAudioMixingTaskOK = 0;
    int kLiteSDKAudioMixingTaskFatalError = 1;
    int kLiteSDKAudioMixingTaskCanNotOpen = 2;
    int kLiteSDKAudioMixingTaskErrorDecode = 3;
    int kLiteSDKAudioMixingTaskInterrupt = 4;
    int kLiteSDKAudioMixingTaskHttpNotFound = 5;
    int kLiteSDKAudioMixingTaskErrorOpen = 6;
    int kLiteSDKAudioMixingTaskErrorNoInfo = 7;
    int kLiteSDKAudioMixingTaskErrorNoStream = 8;
    int kLiteSDKAudioMixingTaskErrorNoCodec = 9;
    int kLiteSDKAudioMixingTaskErrorNoMemory = 10;
    int kLiteSDKAudioMixingTaskErrorCodecOpen = 11;
    int kLiteSDKAudioMixingTaskErrorInvalidInfo = 12;
    /**
     * The open and I/O timeouts have their own codes, 13 and 14, apart from the plain open error 6
     * and I/O error 15.
     */
    int kLiteSDKAudioMixingTaskErrorOpenTimeout = 13;
    int kLiteSDKAudioMixingTaskErrorIOTimeout = 14;
    int kLiteSDKAudioMixingTaskErrorIO = 15;
}
