/*
 * Audio dump formats as ints; 1 means all formats, and WAV is 2.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKAudioDumpType {
    int kLiteSDKAudioDumpTypePCM = 0;
    int kLiteSDKAudioDumpTypeAll = 1;
    int kLiteSDKAudioDumpTypeWAV = 2;
}
