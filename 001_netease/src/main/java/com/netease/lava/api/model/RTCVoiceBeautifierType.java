package com.netease.lava.api.model;

/**
 * 美声特效定义
 */
public class RTCVoiceBeautifierType {
    /**
     * 关闭
     */
    public static final int kVoiceBeautifierOff = 0;
    /**
     * 沉闷
     */
    public static final int kVoiceBeautifierMuffled = 1;
    /**
     * 圆润
     */
    public static final int kVoiceBeautifierMellow = 2;
    /**
     * 清亮
     */
    public static final int kVoiceBeautifierClear = 3;
    /**
     * 磁性
     */
    public static final int kVoiceBeautifierMagnetic = 4;
    /**
     * 录音棚
     */
    public static final int kVoiceBeautifierRecordingstudio = 5;
    /**
     * 天然
     */
    public static final int kVoiceBeautifierNature = 6;
    /**
     * KTV
     */
    public static final int kVoiceBeautifierKTV = 7;
    /**
     * 远场
     */
    public static final int kVoiceBeautifierRemote = 8;
    /**
     * 教堂
     */
    public static final int kVoiceBeautifierChurch = 9;
    /**
     * 卧室
     */
    public static final int kVoiceBeautifierBedroom = 10;
    /**
     * 直播
     */
    public static final int kVoiceBeautifierLive = 11;
}
