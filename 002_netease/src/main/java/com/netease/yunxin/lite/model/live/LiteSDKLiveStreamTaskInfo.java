/*
 * Bundles what one bypass live task needs: its ID, push URL, record flag, mode, layout, audio
 * settings and pass-through extra info. Callers fill the public fields, and native code reads them
 * through the annotated getters. The layout and config arrive as objects that expose their own
 * annotated getters.
 */
package com.netease.yunxin.lite.model.live;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKLiveStreamTaskInfo {

    /**
     * 旁路直播任务 ID 。
     */
    public String taskId;

    /**
     * 旁路直播的推流地址。
     */
    public String url;

    /**
     * 直播布局模式
     */
    public enum LiteSDKLiveStreamLayoutMode {
        layoutFloatingRightVertical,
        layoutFloatingLeftVertical,
        layoutSplitScreen,
        layoutSplitScreenScaling,
        layoutCustom,
        layoutAudioOnly,
        layoutSubscribe
    }

    /**
     * 是否开启云端录制，可选：true: 是、false: 否。
     * 默认值：false
     */
    public boolean serverRecordEnabled = false;

    /**
     * 直播模式，可选：
     * kLiteSDKLsModeVideo：音视频模式。
     * kLiteSDKLsModeAudio：纯音频模式。
     * 默认值：kLiteSDKLsModeVideo
     */
    public enum LiteSDKLiveStreamMode {
        kLiteSDKLsModeVideo,    /** 音视频模式 */
        kLiteSDKLsModeAudio     /** 纯音频模式 */
    }
    /**
     * Defaults to video mode; must not be null, since getLiveMode reads its ordinal.
     */
    public LiteSDKLiveStreamMode liveMode = LiteSDKLiveStreamMode.kLiteSDKLsModeVideo;

    /**
     * 直播音视频布局。
     */
    public LiteSDKLiveStreamLayout layout;

    /**
     * 直播音视频参数设置。
     */
    public LiteSDKLiveConfig config;

    /**
     * 用于透传的直播额外信息。
     */
    public String extraInfo;

    @CalledByNative
    public String getTaskId() {
        return taskId;
    }
    @CalledByNative
    public String getUrl() {
        return url;
    }
    @CalledByNative
    public boolean isServerRecordEnabled() {
        return serverRecordEnabled;
    }
    /**
     * Sends the enum's ordinal, so kLiteSDKLsModeVideo is 0 and kLiteSDKLsModeAudio is 1;
     * reordering or inserting constants changes the numbers native code receives.
     */
    @CalledByNative
    public int getLiveMode() {
        return liveMode.ordinal();
    }
    @CalledByNative
    public LiteSDKLiveStreamLayout getLayout() {
        return layout;
    }
    @CalledByNative
    public LiteSDKLiveConfig getConfig() {
        return config;
    }
    @CalledByNative
    public String getExtraInfo() {
        return extraInfo;
    }
}
