/*
 * Integer result codes for applying a local video watermark. 0 means success, 1 to 8 each name a
 * distinct rejection cause (device, image format, image count, size, frame rate, font, alpha,
 * empty text), and 20 marks cancellation.
 */
package com.netease.yunxin.lite.video.encode.watermark;

public interface LiteSDKLocalVideoWatermarkState {

    int kLiteSDKLocalVideoWatermarkStateSuccess = 0;
    int kLiteSDKLocalVideoWatermarkStateDeviceNotSupported = 1;
    int kLiteSDKLocalVideoWatermarkStateImageFormatNotSupported = 2;
    int kLiteSDKLocalVideoWatermarkStateImageNumberError = 3;
    int kLiteSDKLocalVideoWatermarkStateImageSizeError = 4;
    int kLiteSDKLocalVideoWatermarkStateImageFpsError = 5;
    int kLiteSDKLocalVideoWatermarkStateFontError = 6;
    int kLiteSDKLocalVideoWatermarkStateWMAlphaErr = 7;
    int kLiteSDKLocalVideoWatermarkStateTextContentEmpty = 8;
    int kLiteSDKLocalVideoWatermarkStateCancel = 20;
}
