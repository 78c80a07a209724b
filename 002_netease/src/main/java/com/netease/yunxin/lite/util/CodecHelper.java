/*
 * Bridges native code to hardware video coding. Native code calls in to build encoder and decoder
 * factories from per-device compatibility settings, to ask whether H264 hardware coding exists,
 * and to check a device model against local hardware-decode blacklists. Each factory method copies
 * its arguments into a new CompatVideoCodecInfo, logs them, and passes that object to the matching
 * hardware factory.
 */
package com.netease.yunxin.lite.util;

import android.text.TextUtils;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.CompatVideoCodecInfo;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.HardwareVideoDecoderFactory;
import com.netease.lava.webrtc.HardwareVideoEncoderFactory;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.VideoDecoderFactory;
import com.netease.lava.webrtc.VideoEncoderFactory;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.VideoHwHelper;

import java.util.Arrays;

/**
 * 编解码帮助类
 */
@Keep
class CodecHelper {
  private static final String TAG = "CodecHelper";

  /**
   * Entries are matched by exact, case-sensitive string equality against the model that native
   * code passes in.
   */
  private static final String[] HW_DECODE_BYTE_MODE_BLACKLIST = {
      "PDVM00",
      "DUB-LX1",
  };

  /**
   * The list is empty, so isHwDecodeTextureModeBlackList returns false for every model.
   */
  private static final String[] HW_DECODE_TEXTURE_MODE_BLACKLIST = {};

  @CalledByNative
  private static VideoEncoderFactory createEncoderFactory(EglBase.Context eglBaseContext,
      String codecName, int yuvColorFormat,
      int surfaceColorFormat, int Profile,
      int level,
      int initDropFrameCount,
      int keyFrameIntervalSec,
      int forceKeyFrameIntervalMs,
      int brAdjustSecond,
      int forceH264Encoder,
      int forceH265Encoder) {
    // Both null and "" arrive as null, so the compat info never holds an empty codec name.
    if (TextUtils.isEmpty(codecName)) {
      codecName = null;
    }
    CompatVideoCodecInfo encoderCompatInfo = new CompatVideoCodecInfo();
    encoderCompatInfo.setCodecName(codecName);
    encoderCompatInfo.setEnYUVColorFormat(yuvColorFormat);
    encoderCompatInfo.setEnSurfaceColorFormat(surfaceColorFormat);
    encoderCompatInfo.setProfile(Profile);
    encoderCompatInfo.setLevel(level);
    encoderCompatInfo.setInitDropFrameCount(initDropFrameCount);
    encoderCompatInfo.setKeyFrameIntervalSec(keyFrameIntervalSec);
    encoderCompatInfo.setForceKeyFrameIntervalMs(forceKeyFrameIntervalMs);
    encoderCompatInfo.setBrAdjustSecond(brAdjustSecond);
    encoderCompatInfo.setForceHardwareEncodeingForH264(forceH264Encoder);
    encoderCompatInfo.setForceHardwareEncodeingForH265(forceH265Encoder);
    Logging.i(TAG, "HW encoder compat:{" + "codecName:" + codecName
        + ", yuvColor:" + yuvColorFormat
        + ",surfaceColor:" + surfaceColorFormat
        + ",profile:" + Profile
        + ",level:" + level
        + ",dropFrame:" + initDropFrameCount
        + ",keyFrameInterval:" + keyFrameIntervalSec
        + ",forceKeyFrameInterval:" + forceKeyFrameIntervalMs
        + ",brAdjustSecond:" + brAdjustSecond
        + ",forceH264Encoder:" + forceH264Encoder
        + ",forceH265Encoder:" + forceH265Encoder
        + "}");
    // All eleven encoder settings reach the factory through one compat object. A new object is
    // built on each call, so two factories never share one.
    return new HardwareVideoEncoderFactory(eglBaseContext, encoderCompatInfo);
  }

  @CalledByNative
  private static VideoDecoderFactory createDecoderFactory(EglBase.Context eglBaseContext,
      String codecName,
      int decoderColorFormat,
      int initDropFrameCount,
      String videoCodecTypeName,
      boolean mtkVideoTalk,
      int textureDelayTime,
      int forceH264Decoder,
      int forceH265Decoder) {
    // Both string settings get the same empty-to-null treatment as in the encoder path.
    if (TextUtils.isEmpty(codecName)) {
      codecName = null;
    }
    if (TextUtils.isEmpty(videoCodecTypeName)) {
      videoCodecTypeName = null;
    }
    CompatVideoCodecInfo decoderCompatInfo = new CompatVideoCodecInfo();
    decoderCompatInfo.setCodecName(codecName);
    decoderCompatInfo.setDecoderColorFormat(decoderColorFormat);
    decoderCompatInfo.setInitDropFrameCount(initDropFrameCount);
    decoderCompatInfo.setVideoCodecTypeName(videoCodecTypeName);
    decoderCompatInfo.setTextureDelayTimeMs(textureDelayTime);
    decoderCompatInfo.setForceHardwareDecodeingForH264(forceH264Decoder);
    decoderCompatInfo.setForceHardwareDecodeingForH265(forceH265Decoder);
    // mtkVideoTalk appears only in this log line; it is not copied into the compat info.
    Logging.i(TAG, "HW decoder compat:{" + "codecName:" + codecName
        + ", color:" + decoderColorFormat
        + ", dropFrame:" + initDropFrameCount
        + ", codecType:" + videoCodecTypeName
        + ", isMtkVideoTalk:" + mtkVideoTalk
        + ", textureDelayTime:" + textureDelayTime
        + ",forceH264Decoder:" + forceH264Decoder
        + ",forceH265Decoder:" + forceH265Decoder
        + "}");
    return new HardwareVideoDecoderFactory(eglBaseContext, decoderCompatInfo);
  }

  /**
   * 设备是否支持 H264 硬件编码
   *
   * @return 是否支持
   */
  @CalledByNative
  private static boolean hasH264HwEncoder() {
    // Both capability checks delegate to VideoHwHelper; this class only adds the entry point that
    // native code calls.
    return VideoHwHelper.hasH264HwEncoder();
  }

  /**
   * 设备是否支持 H264 硬件解码
   *
   * @return 是否支持
   */
  @CalledByNative
  private static boolean hasH264HwDecoder() {
    return VideoHwHelper.hasH264HwDecoder();
  }

  @CalledByNative
  private static boolean isHwDecodeByteModeBlackList(String model) {
    // Arrays.asList wraps the array without copying it, and contains compares with equals, so a
    // null model returns false.
    if (Arrays.asList(HW_DECODE_BYTE_MODE_BLACKLIST).contains(model)) {
      Logging.i(TAG, "The Model: " + model + " in the local HW_DECODE_BYTE_MODE_BLACKLIST!");
      return true;
    }
    return false;
  }

  @CalledByNative
  private static boolean isHwDecodeTextureModeBlackList(String model) {
    // This is the same lookup as above, run against the empty texture-mode list.
    if (Arrays.asList(HW_DECODE_TEXTURE_MODE_BLACKLIST).contains(model)) {
      Logging.i(TAG, "The Model: " + model + " in the local HW_DECODE_TEXTURE_MODE_BLACKLIST!");
      return true;
    }
    return false;
  }
}
