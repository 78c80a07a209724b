/*
 * Holds one set of video encoder settings as a mutable bean: resolution, frame rate and its floor,
 * bitrate and its floor, degradation mode, simulcast, profile, sub-stream preference and crop
 * mode. Callers fill it through the plain setters. Values are read back through getters, ten of
 * which carry @Keep and @CalledByNative, and toString gives a one-line dump. Fields never set keep
 * their declared defaults: 30 fps, degradation 3, simulcast on, and zero for the rest, including
 * width and height.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

/**
 * 视频编码属性
 */
@Keep
public class RTCVideoEncoderConfigure {

    /**
     * 分辨率宽
     */
    private int width;
    /**
     * 分辨率高
     */
    private int height;
    /**
     * 帧率 (fps)
     */
    private int framerate = 30;
    /**
     * 最小帧率 (fps)
     */
    private int minFrameRate = 0;
    /**
     * 视频码率 (kbps)
     */
    private int bitrate = 0;
    /**
     * 最小视频码率 (kbps)
     */
    private int minBitrate = 0;
    /**
     * 码率自适应区间
     */
    private int degradation = 3;
    /**
     * 是否开启 simulcast，默认开启
     */
    private boolean simulcast = true;
    /**
     * 编码配置文件
     */
    private int profile;
    /**
     * 子流编码分辨率类型
     */
    private int subPrefer = 0;
    /**
     * 编码画面裁切模式
     */
    public int cropMode = 0;

    /**
     * Each tagged getter returns its field unchanged, with no check or fallback, so an unset width
     * reads as 0 rather than a derived size.
     */
    @Keep
    @CalledByNative
    public int getWidth() {
        return this.width;
    }

    @Keep
    @CalledByNative
    public int getHeight() {
        return this.height;
    }

    @Keep
    @CalledByNative
    public int getFramerate() {
        return this.framerate;
    }

    @Keep
    @CalledByNative
    public int getMinFrameRate() {
        return this.minFrameRate;
    }

    @Keep
    @CalledByNative
    public int getBitrate() {
        return this.bitrate;
    }

    @Keep
    @CalledByNative
    public int getMinBitrate() {
        return this.minBitrate;
    }

    @Keep
    @CalledByNative
    public int getDegradation() {
        return this.degradation;
    }

    @Keep
    @CalledByNative
    public boolean isSimulcast() {
        return this.simulcast;
    }

    @Keep
    @CalledByNative
    public int getSubPrefer() {
        return this.subPrefer;
    }

    @Keep
    @CalledByNative
    public int getCropMode() {
        return this.cropMode;
    }

    /**
     * Setters store the value as given, with no range check and no check against the matching
     * minimum, so a minBitrate above bitrate is kept as is.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setDegradation(int degradation) {
        this.degradation = degradation;
    }

    public void setSimulcast(boolean simulcast) {
        this.simulcast = simulcast;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setSubPrefer(int subPrefer) {
        this.subPrefer = subPrefer;
    }

    /**
     * Writes the public cropMode field, which callers can also assign directly; either way the
     * value is kept without validation.
     */
    public void setVideoCropMode(int mode) {
        this.cropMode = mode;
    }

    @Override
    public String toString() {
        // Prints profile first, then the remaining fields in declaration order from width to
        // cropMode.
        return "RTCVideoEncoderConfigure{" +
                "profile=" + profile +
                ", width=" + width +
                ", height=" + height +
                ", framerate=" + framerate +
                ", minFrameRate=" + minFrameRate +
                ", bitrate=" + bitrate +
                ", minBitrate=" + minBitrate +
                ", degradation=" + degradation +
                ", simulcast=" + simulcast +
                ", subPrefer=" + subPrefer +
                ", cropMode=" + cropMode +
                '}';
    }
}
