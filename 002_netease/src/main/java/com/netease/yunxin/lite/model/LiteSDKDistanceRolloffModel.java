/*
 * Four distance rolloff model codes, 0 to 3, for attenuating sound by distance.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKDistanceRolloffModel {
    int kLiteDistanceRolloffLogarithmic = 0;
    int kLiteDistanceRolloffLinear = 1;
    int kLiteDistanceRolloffNone = 2;
    int kLiteDistanceRolloffLinearOnly = 3;
}
