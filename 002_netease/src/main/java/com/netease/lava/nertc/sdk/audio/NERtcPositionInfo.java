/*
 * Bundles the speaker and listener position and rotation arrays for spatial audio.
 */
package com.netease.lava.nertc.sdk.audio;

public class NERtcPositionInfo {

    /**
     * 说话人的位置，为空则使用（0，0，0）的默认位置
     */
    public float[] mSpeakerPosition;

    /**
     * 说话人的旋转四元数，大小为4的浮点数组
     */
    public float[] mSpeakerQuaternion;

    /**
     * 听者的位置
     */
    public float[] mHeadPosition;

    /**
     * 听者的旋转四元数
     */
    public float[] mHeadQuaternion;

    /**
     * Stores the four array references as given, with no copying or length checks, so later writes
     * to a caller's array show through here.
     */
    public NERtcPositionInfo(float[] speakerPosition, float[] speakerQuaternion, float[] headPosition, float[] headQuaternion) {
        mSpeakerPosition = speakerPosition;
        mSpeakerQuaternion = speakerQuaternion;
        mHeadPosition = headPosition;
        mHeadQuaternion = headQuaternion;
    }

}
