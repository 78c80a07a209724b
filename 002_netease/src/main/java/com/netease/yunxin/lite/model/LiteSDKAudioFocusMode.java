package com.netease.yunxin.lite.model;

/**
 * Off is 0, so an int left at Java's zero default means no focus handling.
 */
public interface LiteSDKAudioFocusMode {
    // audio focus mode
    int kLiteSDKAudioFocusOff                       = 0;
    int kLiteSDKAudioFocusGain                      = 1;
    int kLiteSDKAudioFocusGainTransient             = 2;
    int kLiteSDKAudioFocusGainTransientMayDuck      = 3;
    int kLiteSDKAudioFocusGainTransientExclusive    = 4;
}
