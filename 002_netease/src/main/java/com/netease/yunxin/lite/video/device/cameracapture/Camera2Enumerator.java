/*
 * Answers camera queries through CameraManager: names are the camera ids, facing is mapped onto
 * Camera1's 0/1 values, and formats pair each SurfaceTexture output size with one fps span. The id
 * list is cached in a static volatile array that all instances share; it is filled on first use
 * and dropped by onUsbCameraDeviceDetached. The static isSupported check needs no instance and
 * turns any error into false.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCaptureFormat;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraEnumerator;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera2 cameras, named by their camera ids.
 */
public class Camera2Enumerator implements CameraEnumerator {
    private static final String TAG = "Camera2Enumerator";
    /**
     * null means not read yet; getDeviceNames writes it and a USB detach clears it.
     */
    private static volatile String[] cachedIds;

    private final CameraManager manager;

    public Camera2Enumerator(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** No device model is known here to need Camera1 despite a working camera2. */
    public static boolean isCamera2BlackList() {
        return false;
    }

    /** True when the camera (every camera for null) offers more than the LEGACY camera2 level. */
    public static boolean isSupported(Context context, String cameraName) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // A given name checks only that camera, and null checks all of them. An empty id list
            // counts as unsupported.
            String[] ids = cameraName != null ? new String[] {cameraName} : manager.getCameraIdList();
            if (ids.length == 0) {
                return false;
            }
            for (String id : ids) {
                Integer level = manager.getCameraCharacteristics(id).get(
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                // One LEGACY camera, or one with no reported level, makes the whole check false.
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Logging.w(TAG, "camera2 support check failed: " + e.getMessage());
            return false;
        }
    }

    /** A USB camera went away: read the camera list again next time. */
    public static void onUsbCameraDeviceDetached() {
        cachedIds = null;
    }

    @Override
    public String[] getDeviceNames() {
        // Reads the volatile field once, so the null check and the return use the same array even
        // if a detach clears the field in between.
        String[] ids = cachedIds;
        if (ids == null) {
            try {
                ids = manager.getCameraIdList();
            } catch (Exception e) {
                ids = new String[0];
            }
            // A failed read is cached too, as an empty array, so no names are listed until the
            // cache is cleared.
            cachedIds = ids;
        }
        return ids;
    }

    /** Camera1 facing values: 0 back, 1 front (external cameras count as back). */
    @Override
    public int getDeviceFacing(String deviceName) {
        try {
            Integer facing = manager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT ? 1 : 0;
        } catch (Exception e) {
            // -1 for an unknown id or a failed lookup, outside both facing values.
            return -1;
        }
    }

    @Override
    public List<CameraCaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraCaptureFormat> formats = new ArrayList<>();
        try {
            CameraCharacteristics c = manager.getCameraCharacteristics(deviceName);
            StreamConfigurationMap map = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Range<Integer>[] ranges = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            int min = 0;
            int max = 0;
            if (ranges != null) {
                for (Range<Integer> r : ranges) {
                    max = Math.max(max, r.getUpper());
                    // min starts at 0 as unset: the first lower bound is taken, then the smallest
                    // one. max is the largest upper bound. E.g. [15,30], [7,30] and [30,60] give 7
                    // to 60.
                    min = min == 0 ? r.getLower() : Math.min(min, r.getLower());
                }
            }
            if (map != null) {
                for (Size s : map.getOutputSizes(SurfaceTexture.class)) {
                    formats.add(new CameraCaptureFormat(s.getWidth(), s.getHeight(), min, max));
                }
            }
        } catch (Exception e) {
            Logging.w(TAG, "formats of " + deviceName + " unavailable: " + e.getMessage());
        }
        return formats;
    }
}
