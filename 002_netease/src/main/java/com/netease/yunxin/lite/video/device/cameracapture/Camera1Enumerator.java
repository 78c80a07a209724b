/*
 * Lists android.hardware.Camera devices under names built from index, facing and mounting
 * orientation, and maps names back to indexes by rebuilding each name. Each camera's preview sizes
 * are read by briefly opening it. Formats are cached per index in a static map that every instance
 * shares and that is guarded by locking on it; requiresCameraCacheRefresh empties it.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.hardware.Camera;

import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCaptureFormat;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraEnumerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The android.hardware.Camera cameras, named "Camera i, Facing front|back, Orientation o".
 */
public class Camera1Enumerator implements CameraEnumerator {
    /**
     * Keyed by camera index, not by name, and holds only non-empty results.
     */
    private static final Map<Integer, List<CameraCaptureFormat>> cachedFormats = new HashMap<>();

    public Camera1Enumerator() {
    }

    /** The capture settings change neither the names nor the formats listed. */
    public Camera1Enumerator(boolean captureToTexture, boolean cameraHQ, boolean cameraFpsUp, int cameraStabilizationMode) {
    }

    @Override
    public String[] getDeviceNames() {
        // The camera count is read on every call, so the list follows cameras added or removed
        // since the last call.
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getDeviceName(i);
        }
        return names;
    }

    @Override
    public int getDeviceFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(getCameraIndex(deviceName), info);
        return info.facing;
    }

    @Override
    public List<CameraCaptureFormat> getSupportedFormats(String deviceName) {
        int index = getCameraIndex(deviceName);
        synchronized (cachedFormats) {
            List<CameraCaptureFormat> formats = cachedFormats.get(index);
            if (formats == null) {
                formats = enumerateFormats(index);
                // An empty list, e.g. from a camera that could not be opened, is not cached, so
                // the next call tries opening it again. A cached list is returned as the same
                // instance to every caller.
                if (!formats.isEmpty()) {
                    cachedFormats.put(index, formats);
                }
            }
            return formats;
        }
    }

    private static List<CameraCaptureFormat> enumerateFormats(int index) {
        List<CameraCaptureFormat> formats = new ArrayList<>();
        Camera camera = null;
        try {
            camera = Camera.open(index);
            Camera.Parameters params = camera.getParameters();
            int minFps = 0;
            int maxFps = 0;
            List<int[]> ranges = params.getSupportedPreviewFpsRange();
            if (ranges != null && !ranges.isEmpty()) {
                // Every size gets the last listed fps range. Camera1 gives ranges in thousandths
                // of a frame, so [15000, 30000] becomes 15 to 30.
                int[] last = ranges.get(ranges.size() - 1);
                minFps = last[0] / 1000;
                maxFps = last[1] / 1000;
            }
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                formats.add(new CameraCaptureFormat(size.width, size.height, minFps, maxFps));
            }
        } catch (RuntimeException e) {
            // The camera is in use or absent: no formats.
        } finally {
            // Released on success and failure alike, so listing formats never keeps the camera
            // open.
            if (camera != null) {
                camera.release();
            }
        }
        return formats;
    }

    /** Forget the formats read so far (cameras may have changed). */
    public static void requiresCameraCacheRefresh() {
        synchronized (cachedFormats) {
            cachedFormats.clear();
        }
    }

    /** @throws IllegalArgumentException when no camera has that name. */
    public static int getCameraIndex(String deviceName) {
        // Looks up by regenerating each name, so a name matches only while the index, facing and
        // orientation are unchanged.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            if (getDeviceName(i).equals(deviceName)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No such camera: " + deviceName);
    }

    static String getDeviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        // E.g. index 1 on a front camera mounted at 270 gives "Camera 1, Facing front, Orientation
        // 270".
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }
}
