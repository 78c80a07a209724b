/*
 * Holds video codec and processing options as strings, each with a default: encoder preset and
 * profile, hardware codec use, pre- and post-processing switches, H.265 and nevc encode and decode
 * switches, and six reserve slots. The on/off switches are strings that default to "0", not
 * booleans. Every getter and setter carries @Keep and @CalledByNative. Each setter stores its
 * argument as given, so null, an empty string or an unknown preset is passed through unchanged.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

/**
 * No constructor is declared, so a new instance holds every default below until a setter changes
 * it.
 */
public class RTCVideoCompatParam {

    private static String TAG = "RTCVideoCompatParam";

    /*
     *连麦编码预设参数 默认 quality1
     */
    private String preset = "quality1";

    /*
     *编码profile，默认baseline
     * */
    private String profile = "baseline";

    /*
     *是否使用硬编硬解，默认"0"不开启
     * */
    private String hwcodec = "0";

    /**
     * Six reserve strings, each defaulting to "0" and read and written only through its own getter
     * and setter.
     */
    private String reserve1 = "0";

    private String reserve2 = "0";

    private String reserve3 = "0";

    private String reserve4 = "0";

    private String reserve5 = "0";

    private String reserve6 = "0";

    /*
     *是否打开后处理算法
     * */
    private String postTreatment = "0";

    /*
     *预处理降噪参数，默认"0"
     * */
    private String preTreatmentParam_enable_video_denoise = "0";

    /*
     * 视频h265 编码支持，默认"0"关闭
     * */
    private String h265enc = "0";

    /*
     * 视频h265 解码支持，默认"0"关闭
     * */
    private String h265dec = "0";

    /*
     *NeV2 编码profile，默认baseline
     * */
    private String nevcprofile = "baseline";

    /*
     * NeV2 编码支持，默认"0"关闭
     * */
    private String nevcenc = "0";

    /*
     * NeV2 解码支持，默认"0"关闭
     * */
    private String nevcdec = "0";


    @Keep
    @CalledByNative
    public String getProfile() {
        return profile;
    }

    /**
     * Stores the profile as given. profile and nevcprofile are separate fields, so setting one
     * leaves the other at baseline.
     */
    @Keep
    @CalledByNative
    public void setProfile(String profile) {
        this.profile = profile;
    }


    @Keep
    @CalledByNative
    public String getPreset() {
        return preset;
    }

    /**
     * Takes any string, since no check limits it to a known preset; a misspelled value is stored
     * and handed on unchanged.
     */
    @Keep
    @CalledByNative
    public void setPreset(String preset) {
        this.preset = preset;
    }


    @Keep
    @CalledByNative
    public String getHwcodec() {
        return hwcodec;
    }

    /**
     * The default "0" keeps hardware codecs off, as the field comment says; any other string is
     * stored without parsing.
     */
    @Keep
    @CalledByNative
    public void setHwcodec(String hwcodec) {
        this.hwcodec = hwcodec;
    }


    @Keep
    @CalledByNative
    public String getReserve1() {
        return reserve1;
    }

    @Keep
    @CalledByNative
    public String getReserve2() {
        return reserve2;
    }

    @Keep
    @CalledByNative
    public String getReserve3() {
        return reserve3;
    }

    @Keep
    @CalledByNative
    public String getReserve4() {
        return reserve4;
    }

    @Keep
    @CalledByNative
    public String getReserve5() {
        return reserve5;
    }

    @Keep
    @CalledByNative
    public String getReserve6() {
        return reserve6;
    }

    @Keep
    @CalledByNative
    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    @Keep
    @CalledByNative
    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    @Keep
    @CalledByNative
    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    @Keep
    @CalledByNative
    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    @Keep
    @CalledByNative
    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    @Keep
    @CalledByNative
    public void setReserve6(String reserve6) {
        this.reserve6 = reserve6;
    }

    @Keep
    @CalledByNative
    public String getPostTreatment() {
        return postTreatment;
    }

    /**
     * Stores the post-processing switch; the denoise switch is a separate field and is not changed
     * here.
     */
    @Keep
    @CalledByNative
    public void setPostTreatment(String postTreatment) {
        this.postTreatment = postTreatment;
    }


    @Keep
    @CalledByNative
    public String getPreTreatmentParam_enable_video_denoise() {
        return preTreatmentParam_enable_video_denoise;
    }

    @Keep
    @CalledByNative
    public void setPreTreatmentParam_enable_video_denoise(String preTreatmentParam_enable_video_denoise) {
        this.preTreatmentParam_enable_video_denoise = preTreatmentParam_enable_video_denoise;
    }


    @Keep
    @CalledByNative
    public String getH265Enc() {
        return h265enc;
    }

    /**
     * H.265 encode and decode are separate switches, so turning on decode alone leaves encode at
     * "0".
     */
    @Keep
    @CalledByNative
    public void setH265Enc(String h265enc) {
        this.h265enc = h265enc;
    }

    // h265 dec get and set
    @Keep
    @CalledByNative
    public String getH265Dec() {
        return h265dec;
    }

    @Keep
    @CalledByNative
    public void setH265Dec(String h265dec) {
        this.h265dec = h265dec;
    }

    @Keep
    @CalledByNative
    public String getNEVCProfile() {
        return nevcprofile;
    }

    /**
     * Sets only nevcprofile; profile keeps its own value.
     */
    @Keep
    @CalledByNative
    public void setNEVCProfile(String nevcprofile) {
        this.nevcprofile = nevcprofile;
    }


    @Keep
    @CalledByNative
    public String getNEVCEnc() {
        return nevcenc;
    }

    /**
     * Like the H.265 pair, the nevc encode and decode switches are independent, and each setter
     * writes one field.
     */
    @Keep
    @CalledByNative
    public void setNEVCEnc(String nevcenc) {
        this.nevcenc = nevcenc;
    }

    @Keep
    @CalledByNative
    public String getNEVCDec() {
        return nevcdec;
    }

    @Keep
    @CalledByNative
    public void setNEVCDec(String nevcdec) {
        this.nevcdec = nevcdec;
    }


}
