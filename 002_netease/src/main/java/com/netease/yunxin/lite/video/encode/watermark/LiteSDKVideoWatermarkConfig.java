/*
 * Holds one watermark request, which native code reads through the annotated getters.
 * watermarkType stores a LiteSDKVideoWatermarkType code, and the three sub-config fields stay null
 * unless the caller assigns them.
 */
package com.netease.yunxin.lite.video.encode.watermark;

import com.netease.lava.webrtc.CalledByNative;

public class LiteSDKVideoWatermarkConfig {

   /**
    * Defaults to the image code (0), so a config whose type is never set reports the image kind
    * even when imageWatermark is null.
    */
   public int watermarkType = LiteSDKVideoWatermarkType.kLiteSDKVideoWatermarkTypeImage;
   public LiteSDKVideoWatermarkImageConfig imageWatermark;
   public LiteSDKVideoWatermarkTextConfig textWatermark;
   public LiteSDKVideoWatermarkTimestampConfig timestampWatermark;
    @CalledByNative
    public int getWatermarkType() {
        return watermarkType;
    }

    @CalledByNative
    public LiteSDKVideoWatermarkImageConfig getImageWatermark() {
        return imageWatermark;
    }

    @CalledByNative
    public LiteSDKVideoWatermarkTextConfig getTextWatermark() {
        return textWatermark;
    }

    @CalledByNative
    public LiteSDKVideoWatermarkTimestampConfig getTimestampWatermark() {
        return timestampWatermark;
    }
}
