package com.netease.lava.nertc.sdk.watermark;

/**
 * One watermark of the local video: its type and the settings of that type.
 */
public class NERtcVideoWatermarkConfig {

    public enum WatermarkType {
        kNERtcWatermarkTypeImage,
        kNERtcWatermarkTypeText,
        kNERtcWatermarkTypeTimestamp
    }

    public WatermarkType watermarkType;
    public NERtcVideoWatermarkImageConfig imageWatermark;
    public NERtcVideoWatermarkTextConfig textWatermark;
    public NERtcVideoWatermarkTimestampConfig timestampWatermark;

    /** True when a type is set and the settings of that type are present. */
    public boolean isValid() {
        if (watermarkType == null) {
            return false;
        }
        switch (watermarkType) {
            case kNERtcWatermarkTypeImage:
                return imageWatermark != null;
            case kNERtcWatermarkTypeText:
                return textWatermark != null;
            default:
                return timestampWatermark != null;
        }
    }
}
