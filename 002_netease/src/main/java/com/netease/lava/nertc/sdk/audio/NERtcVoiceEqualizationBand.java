package com.netease.lava.nertc.sdk.audio;

/**
 * 设置人声均衡化效果频带，高频接近人声采集采样率的最高频率才会有效果，因此请关注采集的采样率。
 */
public class NERtcVoiceEqualizationBand {


    /**
     * 31Hz
     */
    public static final int VoiceEqualizationBand_31 = 0;

    /**
     * 62Hz
     */
    public static final int VoiceEqualizationBand_62 = 1;

    /**
     * 125Hz
     */
    public static final int VoiceEqualizationBand_125 = 2;

    /**
     * 250Hz
     */
    public static final int VoiceEqualizationBand_250 = 3;

    /**
     * 500Hz
     */
    public static final int VoiceEqualizationBand_500 = 4;

    /**
     * 1K
     */
    public static final int VoiceEqualizationBand_1K = 5;

    /**
     * 2K
     */
    public static final int VoiceEqualizationBand_2K = 6;

    /**
     * 4K
     */
    public static final int VoiceEqualizationBand_4K = 7;

    /**
     * 8K
     */
    public static final int VoiceEqualizationBand_8K = 8;

    /**
     * 16K
     */
    public static final int VoiceEqualizationBand_16K = 9;

}
