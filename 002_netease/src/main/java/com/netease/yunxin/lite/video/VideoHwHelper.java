/*
 * Reports whether the device has a usable hardware H.264 or H.265 encoder or decoder by scanning
 * the platform MediaCodec list. For H.264, the exact device model must not be on the matching
 * blacklist, and the codec name must start with a whitelisted vendor prefix. H.265 queries come
 * out false because isHardwareSupported accepts no H.265 codec. isSocSupportedCompat separately
 * limits decoding in 1V1 mode to Qualcomm chips.
 */
package com.netease.yunxin.lite.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;

import java.util.Arrays;

public class VideoHwHelper {
  private static final String TAG = "VideoHwHelper";

  // A list of h264 hw encoder black list
  private static final String[] H264_HW_ENCODE_BLACKLIST =
      new String[] {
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
        "PBAM00"
      };

  // A list of h264 hw decoder black list
  private static final String[] H264_HW_DECODE_BLACKLIST =
      new String[] {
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

  // List of supported Codec prefixes excluding the Google software implementations
  private static final String[] supportedH264HwCodecPrefixes =
      new String[] {
        "OMX.qcom.", "OMX.Exynos.", "OMX.MTK.", "OMX.IMG.TOPAZ.", "OMX.hisi.", "OMX.k3.",
        "OMX.amlogic.", "OMX.rk.", "OMX.MS."
      };

  /**
   * The blacklist is checked before the codec scan, and Build.MODEL must match an entry exactly,
   * including case.
   */
  public static boolean hasH264HwEncoder() {
    if (Arrays.asList(H264_HW_ENCODE_BLACKLIST).contains(Build.MODEL)) {
      // Model is in black list.
      return false;
    }
    return findCodecForType(VideoHwCodecType.H264, true);
  }

  public static boolean hasH265HwEncoder() {
    return findCodecForType(VideoHwCodecType.H265, true);
  }

  public static boolean hasH264HwDecoder() {
    if (Arrays.asList(H264_HW_DECODE_BLACKLIST).contains(Build.MODEL)) {
      // Model is in black list.
      return false;
    }
    return findCodecForType(VideoHwCodecType.H264, false);
  }

  public static boolean hasH265HwDecoder() {
    return findCodecForType(VideoHwCodecType.H265, false);
  }

  /**
   * Returns true at the first codec that works in the requested direction, lists the MIME type and
   * passes the name check. Below KitKat it always returns false.
   */
  private static boolean findCodecForType(VideoHwCodecType videoHwCodecType, boolean encoder) {

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return false;

    MediaCodecInfo[] mediaCodecInfos = getCodecInfos();
    if (mediaCodecInfos == null) {
      Logging.i(TAG, "Cannot retrieve codec info.");
      return false;
    }

    for (MediaCodecInfo info : mediaCodecInfos) {
      if (info == null) {
        continue;
      }

      // Keeps only encoders when encoder is true, and only decoders otherwise.
      if ((encoder && !isEncoder(info)) || (!encoder && isEncoder(info))) {
        continue;
      }

      for (String type : info.getSupportedTypes()) {
        if (videoHwCodecType.mimeType().equals(type) && isHardwareSupported(info, videoHwCodecType)) {
          String name = encoder ? "encoder" : "decoder";
          Logging.i(TAG, "Found available " + name + ": " + info.getName());
          return true;
        }
      }
    }
    return false;
  }

  private static boolean isEncoder(MediaCodecInfo info) {
    return info != null && info.isEncoder();
  }

  @SuppressWarnings("deprecation")
  private static MediaCodecInfo[] getCodecInfos() {
    // The condition is strictly greater than LOLLIPOP, so API 21 still takes the older indexed
    // path.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
      return mediaCodecList.getCodecInfos();
    } else {
      // An entry whose lookup throws stays null, and findCodecForType skips it.
      MediaCodecInfo[] codecInfos = new MediaCodecInfo[MediaCodecList.getCodecCount()];

      for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
        try {
          codecInfos[i] = MediaCodecList.getCodecInfoAt(i);
        } catch (Exception e) {
          // ignoring
        }
      }

      return codecInfos;
    }
  }

  private static boolean isHardwareSupported(MediaCodecInfo info, VideoHwCodecType videoHwCodecType) {
    String name = info.getName();

    switch (videoHwCodecType) {
      case H264:
        // Check if codec name prefix is in the given white list.
        for (String prefix : supportedH264HwCodecPrefixes) {
          // Prefix matching is case-sensitive.
          if (name.startsWith(prefix)) {
            return true;
          }
        }
        return false;
      case H265:
        //Currently not support
        return false;
      default:
        return false;
    }
  }

  /**
   * Only decoding in 1V1 mode is restricted; every other combination returns true.
   */
  public static boolean isSocSupportedCompat(boolean is1V1Mode, boolean encode) {
    if (!encode && is1V1Mode) {
      if (!AndroidDeviceInfo.isHardWareVendorQualcomm()) {
        Logging.i(TAG, "1V1 mode only Qcom Soc support HW Decode!");
        return false;
      }
    }
    return true;
  }
}
