package com.netease.lava.api.model;

/**
 * 在线变声特效定义
 */
public interface RtcVoiceChangerType {
    /**
     * 关闭
     */
    int kNERtcVoiceChangerOff = 0;
    /**
     * 机器人
     */
    int kNERtcVoiceChangerRobot = 1;
    /**
     * 巨人
     */
    int kNERtcVoiceChangerGaint = 2;
    /**
     * 恐怖怪物
     */
    int kNERtcVoiceChangerHorror = 3;
    /**
     * 成熟
     */
    int kNERtcVoiceChangerMature = 4;
    /**
     * 男变女
     */
    int kNERtcVoiceChangerManToWoman = 5;
    /**
     * 女变男
     */
    int kNERtcVoiceChangerWomanToMan = 6;
    /**
     * 男变萝莉
     */
    int kNERtcVoiceChangerManToLoli = 7;
    /**
     * 女变萝莉
     */
    int kNERtcVoiceChangerWomanToLoli = 8;
}
