package com.netease.lava.api.model;

/**
 * 音效混响类型定义
 */
public interface RtcVoiceReverbType {
    /**
     * 关闭
     */
    int kVoiceReverbOff = -1;
    /**
     * KTV
     */
    int kVoiceReverbKTV = 0;
    /**
     * 朗诵
     */
    int kVoiceReverbRecite = 1;
}
