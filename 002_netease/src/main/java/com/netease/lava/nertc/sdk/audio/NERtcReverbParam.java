package com.netease.lava.nertc.sdk.audio;

/**
 * The defaults leave the signal dry: with wetGain 0 and dryGain 1, no reverb is heard until
 * wetGain is raised.
 */
public class NERtcReverbParam {

    /**
     * 湿信号增益，范围为[0-2]，默认为 0.0f。
     */
    public float wetGain = 0.0f;

    /**
     * 干信号增益，范围为[0-2]，默认为 1.0f。
     */
    public float dryGain = 1.0f;

    /**
     * 低频范围的衰减改变因子，范围为[0-2]， 默认为 1.0f。
     */
    public float damping = 1.0f;

    /**
     * 房间大小，混响面积大小的程度，取值范围为 [0-2]，默认为 0.1f。
     */
    public float roomSize = 0.1f;

    /**
     * 混响衰减时间，取值范围为 [0-2]（单位为秒），默认为 0.1f。
     */
    public float decayTime = 0.1f;

    /**
     * 到达时间，输入信号与第一个反射波之间的时差，范围为[0-2]（单位为秒），默认为 0。
     */
    public float preDelay = 0.0f;
}
