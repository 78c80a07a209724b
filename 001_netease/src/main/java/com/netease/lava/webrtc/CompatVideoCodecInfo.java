/*
 * Holds one video codec's tuning values and a set of static checks that classify the device's
 * chipset vendor. Most integer settings start at -1 and are filled in through plain setters;
 * getters return whatever was last stored, with no checks. A nested VendorCompat object carries
 * one vendor-specific flag and is created with each instance. The vendor checks all compare a
 * hardware string that is read once from Build.HARDWARE when the class loads.
 */
package com.netease.lava.webrtc;

import android.os.Build;

import java.util.Locale;

import javax.annotation.Nullable;

public class CompatVideoCodecInfo {
    private @Nullable String name;
    private @Nullable String codecTypeName;
    /**
     * Each -1 default is what the matching getter returns until its setter has been called, so
     * callers can tell an unset value from a configured one.
     */
    private int yuvColorFormat = -1;
    private int decoderColorFormat = -1;
    private int surfaceColorFormat = -1;
    private int profile = -1;
    private int level = -1;
    private int keyFrameIntervalSec = -1;
    private int forceKeyFrameIntervalMs = -1;
    private int initDropFrameCount = -1;
    /**
     * Static and read once at class load, so every instance and every vendor check below sees the
     * same value for the life of the process.
     */
    private static String hardware = Build.HARDWARE;;

    /**
     * A single boolean flag, false until set, with accessors named for MediaTek devices.
     */
    public static class VendorCompat {
        private boolean setVideoTalk;

        public boolean getMTKSetVideoTalk() {
            return setVideoTalk;
        }

        public void setMTKSetVideoTalk(boolean setVideoTalk) {
            this.setVideoTalk = setVideoTalk;
        }

        @Override
        public String toString() {
            // For example, a flag of true prints "SetVideoTalk = true".
            return String.format(Locale.CHINA, "SetVideoTalk = %s", setVideoTalk);
        }
    }

    /**
     * Created eagerly with its flag false, so it is non-null unless a caller assigns null to this
     * public field.
     */
    public @Nullable VendorCompat vendorCompat = new VendorCompat();

    public void setCodecName(String name) {
        this.name = name;
    }

    @Nullable
    public String getCodecName() {
        return name;
    }

    public void setInitDropFrameCount(int count) {
        this.initDropFrameCount = count;
    }

    public int getInitDropFrameCount() {
        return initDropFrameCount;
    }

    public void setEnYUVColorFormat(int format) {
        this.yuvColorFormat = format;
    }

    public int getEnYUVColorFormat() {
        return yuvColorFormat;
    }

    public void setEnSurfaceColorFormat(int format) {
        this.surfaceColorFormat = format;
    }

    public int getEnSurfaceColorFormat() {
        return surfaceColorFormat;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getProfile() {
        return profile;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setKeyFrameIntervalSec(int intervalSec) {
        this.keyFrameIntervalSec = intervalSec;
    }

    public int getKeyFrameIntervalSec() {
        return keyFrameIntervalSec;
    }

    public void  setForceKeyFrameIntervalMs(int intervalMs) {
        this.forceKeyFrameIntervalMs = intervalMs;
    }

    public int getForceKeyFrameIntervalMs() {
        return forceKeyFrameIntervalMs;
    }

    public void setVideoCodecTypeName(@Nullable String type) {
        this.codecTypeName = type;
    }

    @Nullable
    public String getVideoCodecTypeName() {
        return codecTypeName;
    }

    public void setDecoderColorFormat(int deFormat) {
        decoderColorFormat = deFormat;
    }

    public int getDecoderColorFormat() {
        return decoderColorFormat;
    }

    /**
     * Unlike the fields above, these six start at 0 because they have no initializer, and they
     * have setters only.
     */
    private int brAdjustSecond;
    private int forceHardwareEncodeingForH264;
    private int forceHardwareEncodeingForH265;
    private int textureDelayTimeMs;
    private int forceHardwareDecodeingForH264;
    private int forceHardwareDecodeingForH265;

    public void setBrAdjustSecond(int seconds) {
        brAdjustSecond = seconds;
    }

    public void setForceHardwareEncodeingForH264(int force) {
        forceHardwareEncodeingForH264 = force;
    }

    public void setForceHardwareEncodeingForH265(int force) {
        forceHardwareEncodeingForH265 = force;
    }

    public void setTextureDelayTimeMs(int delayMs) {
        textureDelayTimeMs = delayMs;
    }

    public void setForceHardwareDecodeingForH264(int force) {
        forceHardwareDecodeingForH264 = force;
    }

    public void setForceHardwareDecodeingForH265(int force) {
        forceHardwareDecodeingForH265 = force;
    }

    public static boolean isHardWareVendorQualcomm() {
        // String.matches must match the whole string, so only exactly "qcom" returns true; "qcom1"
        // would not.
        if (hardware.matches("qcom")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHardWareVendorHisi() {
        // For example, "kirin970" and plain "kirin" match, while "hi3650" does not.
        if(hardware.matches("kirin[0-9]*")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHardWareVendorMediaTek() {
        // "mt6765" matches the first pattern and "m8" the second; the second pattern also accepts
        // a bare "m".
        if (hardware.matches("mt[0-9]*") || hardware.matches("m[0-9]*")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isHardWareVendorSprd() {
        // For example, "sp9863" matches, while "sprd" does not, because only digits may follow
        // "sp".
        if (hardware.matches("sp[0-9]*")) {
            return true;
        } else {
            return false;
        }
    }
}
