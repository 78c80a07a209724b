/*
 * Decides whether the device can use hardware H.264 encoding or decoding. hasH264HwEncoder and
 * hasH264HwDecoder first reject device models on a fixed list for each direction. findCodecForType
 * then walks the platform codec list from getCodecInfos and keeps codecs of the requested
 * direction that support the H.264 MIME type and whose name starts with a listed prefix.
 * isHardwareSupportedCompat is a separate check that answers only from the vendor checks of
 * CompatVideoCodecInfo.
 */
package com.netease.lava.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.CompatVideoCodecInfo;

import java.util.Arrays;

/**
 * @Description
 * 该类供SDK内部调用
 */
public class VideoHwHelper {

    private static final String TAG = "VideoHwHelper";
    /**
     * A device is rejected only when Build.MODEL equals an entry exactly, including case. The
     * decode list holds every model of the encode list plus five more.
     */
    private static final String[] H264_HW_ENCODE_BLACKLIST = new String[]{
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
            "P6-C00",
            "HM 2A",
            "XT105",
            "XT109",
            "XT1060",
            "vivo Y67A",
            "PAFM00",
            "PACM00",
            "PBAM00",
    };
    private static final String[] H264_HW_DECODE_BLACKLIST = new String[]{
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
            "P6-C00",
            "HM 2A",
            "XT105",
            "XT109",
            "XT1060",
            "vivo Y67A",
            "PAFM00",
            "PACM00",
            "COL-AL10",
            "OPPO R9m",
            "PAR-AL00",
            "MHA-AL00",
            "PBAM00",
            "LYA-AL00"
    };

    /**
     * A codec counts as hardware only if its name from MediaCodecInfo.getName() begins with one of
     * these strings, compared case-sensitively.
     */
    private static final String[] supportedH264HwCodecPrefixes =
            {"OMX.qcom.", "OMX.Exynos.", "OMX.MTK.", "OMX.IMG.TOPAZ.", "OMX.hisi.", "OMX.k3.", "OMX.amlogic.", "OMX.rk.", "OMX.MS."};

    public static boolean hasH264HwEncoder() {
        if (Arrays.asList(H264_HW_ENCODE_BLACKLIST).contains(Build.MODEL)) {
            return false;
        }
        return findCodecForType(VideoHwCodecType.H264, true);
    }

    public static boolean hasH264HwDecoder() {
        if (Arrays.asList(H264_HW_DECODE_BLACKLIST).contains(Build.MODEL)) {
            return false;
        }
        return findCodecForType(VideoHwCodecType.H264, false);
    }

    private static boolean findCodecForType(VideoHwCodecType type, boolean encode) {
        // Below API 19 no codec lookup is attempted, and hardware is reported as unavailable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return false;

        MediaCodecInfo[] infos = getCodecInfos();
        if (infos == null) {
            Trace.i(TAG, "Cannot retrieve codec info.");
            return false;
        }

        for (MediaCodecInfo info : infos) {
            if (info == null) continue;

            // Because && binds tighter than ||, this skips encoders when a decoder is wanted and
            // skips decoders when an encoder is wanted.
            if (encode && !isEncoder(info) || !encode && isEncoder(info)) continue;

            for (String mimeType : info.getSupportedTypes()) {
                // Returns on the first codec that matches both the MIME type and a prefix, so
                // later codecs are not examined.
                if (type.mimeType().equals(mimeType) && isHardwareSupported(info, type)) {
                    String name = (encode ? "encoder" : "decoder");
                    Trace.i(TAG, "Found available " + name + ": " + info.getName());
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isEncoder(MediaCodecInfo info) {
        return info != null && info.isEncoder();
    }

    private static MediaCodecInfo[] getCodecInfos() {
        // From API 22 up, a list object filtered to regular codecs is used. Older levels read the
        // static list one index at a time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            return mediaCodecList.getCodecInfos();
        } else {
            MediaCodecInfo[] codecInfos = new MediaCodecInfo[MediaCodecList.getCodecCount()];
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                try {
                    MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                    codecInfos[i] = codecInfo;
                } catch (Exception e) {
                    // unreadable entries stay null and are skipped by callers
                }
            }
            return codecInfos;
        }
    }

    private static boolean isHardwareSupported(MediaCodecInfo info, VideoHwCodecType type) {
        String name = info.getName();
        // Only H264 is handled, and any other type is reported as not hardware-supported.
        switch (type) {
            case H264:
                for (String hwCodecPrefix : supportedH264HwCodecPrefixes) {
                    if (name.startsWith(hwCodecPrefix)) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Decoding in 1v1 mode passes only on the isHardWareVendorQualcomm check, while other decoding
     * and all encoding pass on any of the three vendor checks. A decode request that fails its
     * check skips the encode branch and returns false.
     */
    public static boolean isHardwareSupportedCompat(boolean is1V1Mode, boolean encode) {
        if (!encode) {
            if (is1V1Mode) {
                if (CompatVideoCodecInfo.isHardWareVendorQualcomm()) {
                    return true;
                }
            } else {
                if (CompatVideoCodecInfo.isHardWareVendorQualcomm()
                        || CompatVideoCodecInfo.isHardWareVendorHisi()
                        || CompatVideoCodecInfo.isHardWareVendorMediaTek()) {
                    return true;
                }
            }
        }
        if (encode) {
            if (CompatVideoCodecInfo.isHardWareVendorQualcomm()
                    || CompatVideoCodecInfo.isHardWareVendorHisi()
                    || CompatVideoCodecInfo.isHardWareVendorMediaTek()) {
                return true;
            }
        }
        return false;
    }

}
