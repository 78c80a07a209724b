package com.netease.yunxin.lite.video.device.cameracapture.core;

import java.util.List;

/**
 * The cameras of the device and their capture formats.
 */
public interface CameraEnumerator {
    String[] getDeviceNames();

    /** Camera1 facing: 0 back, 1 front. */
    int getDeviceFacing(String deviceName);

    List<CameraCaptureFormat> getSupportedFormats(String deviceName);
}
