package com.netease.lava.nertc.sdk.audio;

/**
 * No field has an initializer, so the documented defaults are not applied here. An unset
 * roomCapacity or material is null, and every float starts at 0.
 */
public class NERtcSpatializerRoomProperty {

    /**
     * 房间大小，默认为 kSpatializerRoomCapacityMedium.
     */
    public NERtcSpatializerRoomCapacity roomCapacity;

    /**
     *  房间中所有表面的混响特征, 默认为 kSpatializerMaterialTransparent.
     */
    public NERtcSpatializerMaterialName material;

    /**
     * 反射比(0 ~ 2, 默认为1). 房间内表面整体吸收或反射的程度，数值越小, 反射越少，回响则越少; 数值越大，
     * 表面越硬。 该因子改变即时生效。 声音的延迟与房间大小相关. 改变该因子效果可能会更多地影响到房间大小。
     * 如果新的房间大小和反射因子值为组合值{Large, 2}, {Large, 1.5}, {Huge, 2}, 或 {Huge, 1.5}, 最大延迟时间大于 100 毫秒, 会出现丢帧情况.
     * 该参数一定要小于回响时间(RT60)的一半.
     * 	 Small | 0.33s
     * 	 Medium | 0.50s
     * 	 Large | 0.66s
     * 	 Huge | 1.0s
     */
    public float reflectionScalar;

    /**
     * 房间中回音的大小(0 ~ 2, 默认为1), 改变该因子有可能造成丢帧。
     */
    public float reverbGain;

    /**
     * 回响时间(单位:ms)（0.1s ~ 20s, 默认为1s).
     * 数值越小, 说话人听到的回响就越小; 回响越小越易听清内容
     * 该参数不能太小, 否则会听到咔嗒的杂音.
     */
    public float reverbTime;

    /**
     * 房间中回音的响度(0 ~ 2, 默认为1).
     */
    public float reverbBrightness;
}
