/*
 * Screen-share content hint: favour motion (0) or favour detail (1).
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKScreenShareContentPreference {
    int kLiteSDKScreenShareContentPreferenceMotion = 0;
    int kLiteSDKScreenShareContentPreferenceDetails = 1;
}
