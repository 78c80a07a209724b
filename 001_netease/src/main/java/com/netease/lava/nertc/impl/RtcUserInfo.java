/*
 * Per-participant media state: audio start, subscribe and mute flags, preview and external-video
 * flags, speakerphone, link status and an ASL flag. It also holds a string-keyed map of VideoInfo,
 * one per video stream. clear() returns all user-level fields to their declared defaults.
 */
package com.netease.lava.nertc.impl;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;

import java.util.HashMap;

/**
 * 用户当前信息
 */

class RtcUserInfo {
    /**
     * Per-stream state with its renderer, flags, profiles, frame rates, config and screen-share
     * data. pubProfile and subProfile start at 2 and maxProfile at -1.
     */
    static class VideoInfo {
        IVideoRender videoRender;
        // 视频流是否开始打开
        boolean isVideoStarted;
        // 视频流是否停止接收
        boolean isVideoSubscribed;
        // 视频流是否停止发送
        boolean isVideoMuted;
        // 上一次设置的分辨率
        int pubProfile = 2;
        // 上一次设置的分辨率
        int subProfile = 2;
        int maxProfile = -1;
        // 渲染Fps
        int renderFps;
        // 需要渲染的Fps
        int toRenderFps;
        // 实际用于视频传输的类型
        int videoType = 0;
        // 视频流标识
        String sourceId;
        // 视频配置
        NERtcVideoConfig videoConfig;

        //屏幕分享的意图
        Intent screenIntent;
        NERtcScreenConfig screenConfig;
        MediaProjection.Callback screenCallback;
    }

    // userId
    long userId = -1;
    // 是否开启视频预览
    boolean isVideoPreview;
    // 音频流是否开始打开
    boolean isAudioStarted;
    // 音频流是否停止接收
    boolean isAudioSubscribed;
    // 音频流是否停止发送
    boolean isAudioMuted;
    // 是否开启外部视频源
    boolean isExternalVideoStart;

    //外接扬声器是否开启
    boolean isSpeakerphoneOn = true;

    // 上行链路状态
    int upStatus = 0;
    // 下行链路状态
    int downStatus = 0;
    // asl是否启用
    boolean aslEnable = false;

    // 视频流信息列表
    HashMap<String, VideoInfo> videoMap = new HashMap<>();

    /**
     * Resets each user-level field to its declared initial value: userId to -1, isSpeakerphoneOn
     * back to true, the others to false or 0. It empties videoMap, so VideoInfo objects are
     * dropped rather than reset.
     */
    void clear() {
        userId = -1;

        isVideoPreview = false;

        isAudioStarted = false;
        isAudioSubscribed = false;
        isAudioMuted = false;

        isExternalVideoStart = false;

        isSpeakerphoneOn = true;

        upStatus = 0;
        downStatus = 0;
        aslEnable = false;

        videoMap.clear();
    }
}
