/*
 * Holds the settings of one live stream task as public fields that callers fill in directly.
 * Server recording is off and the mode is audio plus video unless set otherwise, and two enums
 * select the stream mode and the layout mode.
 */
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamTaskInfo {

    public String taskId;
    public String url;
    public boolean serverRecordEnabled = false;
    public NERtcLiveStreamMode liveMode = NERtcLiveStreamMode.kNERtcLsModeVideo;
    public NERtcLiveStreamLayout layout;
    public NERtcLiveConfig config;
    public String extraInfo;

    public enum NERtcLiveStreamMode {
        kNERtcLsModeVideo,///< 音视频模式
        kNERtcLsModeAudio///< 纯音频模式
    }

    public enum NERtcLiveStreamLayoutMode {
        layoutFloatingRightVertical,    // 主流+垂直小画面模式（小画面居右）
        layoutFloatingLeftVertical,     // 主流+垂直小画面模式（小画面居左）
        layoutSplitScreen,              // 均分模式(3*3布局)
        layoutSplitScreenScaling,       // 等比例平铺
        layoutCustom,
        layoutAudioOnly,                // 纯语音模式布局
        layoutSubscribe                 // 订阅模式
    }
}
