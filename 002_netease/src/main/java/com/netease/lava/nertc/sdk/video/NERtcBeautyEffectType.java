/*
 * Lists the beauty effects with fixed integer ids. The unknown entry comes first and holds -1, so
 * each id is one less than the constant's ordinal. Code that passes an effect on must use
 * getValue() and never ordinal().
 */
package com.netease.lava.nertc.sdk.video;

/**
 * Beauty effects; getValue() is the engine's effect id.
 */
public enum NERtcBeautyEffectType {
    kNERtcBeautyUnknownType(-1),
    kNERtcBeautyWhiteTeeth(0),
    kNERtcBeautyLightEye(1),
    kNERtcBeautyWhiten(2),
    kNERtcBeautySmooth(3),
    kNERtcBeautySmallNose(4),
    kNERtcBeautyEyeDis(5),
    kNERtcBeautyEyeAngle(6),
    kNERtcBeautyMouth(7),
    kNERtcBeautyBigEye(8),
    kNERtcBeautySmallFace(9),
    kNERtcBeautyJaw(10),
    kNERtcBeautyThinFace(11),
    kNERtcBeautyFaceRuddy(12),
    kNERtcBeautyLongNose(13),
    kNERtcBeautyPhiltrum(14),
    kNERtcBeautyMouthAngle(15),
    kNERtcBeautyRoundEye(16),
    kNERtcBeautyEyeCorner(17),
    kNERtcBeautyVFace(18),
    kNERtcBeautyUnderJaw(19),
    kNERtcBeautyNarrowFace(20),
    kNERtcBeautyCheekBone(21),
    kNERtcBeautyFaceSharpen(22);

    /**
     * Set once by the constructor. For example, kNERtcBeautyWhiten holds 2 while its ordinal is 3.
     */
    private final int value;

    NERtcBeautyEffectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
