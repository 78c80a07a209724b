/*
 * Video degradation preference codes, from 0 for the default to 3 for balanced.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKDegradationPreference {
    int kLiteDegradationDefault = 0;
    int kLiteDegradationMaintainFramerate = 1;
    int kLiteDegradationMaintainQuality = 2;
    int kLiteDegradationBalanced = 3;
}
