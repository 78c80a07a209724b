/*
 * Turns a screen tap into focus and metering areas for the legacy android.hardware.Camera API,
 * runs a one-shot auto-focus, reports the tapped rectangle to a listener, and then puts the camera
 * back into continuous-video focus. focusArea builds the camera-space rectangles through
 * calculateTapArea, which also stores the screen-space rectangle in mCurrentRect. It records in
 * mIsFocus and mSetParam what was requested and whether the parameters were applied, and the
 * auto-focus callback reads both flags. focusArea does nothing until setCamera has supplied a
 * camera, and after destory it returns early.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.Logging;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class AreaFocus {
    @Nullable
    private Context mContext;

    private String TAG = "AreaFocus";
    @Nullable
    private Camera mCamera;
    private Rect mCurrentRect;
    @Nullable
    private Camera.AutoFocusCallback mAutoFocusCallback;
    @Nullable
    private CameraVideoCapturer.AreaFocusCallback mCallback;
    /**
     * True when the last request was focus only, which sends the result to focusArea; otherwise it
     * goes to exposureArea.
     */
    private boolean mIsFocus = true;
    /**
     * Cleared when setParameters throws, so the next auto-focus result is reported as failed.
     */
    private boolean mSetParam = true;

    AreaFocus(Context context) {
        this.mContext = context;
        mAutoFocusCallback = new Camera.AutoFocusCallback() {
            public void onAutoFocus(boolean success, Camera camera) {
                // A focus run counts as successful only if the tap parameters were actually
                // applied; otherwise listeners receive null instead of the rectangle.
                success = success && mSetParam;
                Logging.i(TAG, "Camera AreaFocus success:" + success + " Rect: " + mCurrentRect);
                if (mCallback != null) {
                    if (mIsFocus) {
                        mCallback.focusArea(success? mCurrentRect : null);
                    } else {
                        mCallback.exposureArea(success ? mCurrentRect : null);
                    }
                }

                try {
                    // Ends the one-shot macro focus before switching back to continuous-video
                    // mode.
                    camera.cancelAutoFocus();
                    camera.autoFocus(null);
                    Camera.Parameters parameters = camera.getParameters();
                    List<String> items = parameters.getSupportedFocusModes();
                    if (items != null && items.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        Logging.i(TAG, "set focus mode continuous-video");
                    }
                    // This uses the stored mCamera rather than the callback argument, so after
                    // destory it throws, and the catch below only logs.
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    Logging.e(TAG, "Camera AreaFocus reset FOCUS_MODE_CONTINUOUS_VIDEO failed:" + e.getMessage());
                }
            }
        };
    }

    void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    void setFocusCallback(CameraVideoCapturer.AreaFocusCallback callback) {
        mCallback = callback;
    }

    void destory() {
        mContext = null;
        mCamera = null;
        mAutoFocusCallback = null;
        mCallback = null;
    }

    void focusArea(float x, float y, int focusAreaSize, boolean autoExposure) {
        if (mCamera == null || mAutoFocusCallback == null) {
            return;
        }

        try {
            // The metering area is 1.5 times the focus area; for example, a size of 100 gives 150
            // camera units.
            Rect advance = calculateTapArea(x, y, 1.5f, focusAreaSize);
            Camera.Parameters parameters = mCamera.getParameters();
            mCamera.cancelAutoFocus();
            Rect meteringRect = calculateTapArea(x, y, 1.0f, focusAreaSize);
            // Macro mode makes the next autoFocus call a single focus pass over the given areas.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                // Camera.Area weights range from 1 to 1000, and only one area is set.
                focusAreas.add(new Camera.Area(meteringRect, 800));
                parameters.setFocusAreas(focusAreas);
            }

            // Metering areas are set only for exposure requests, and only when the device supports
            // them.
            if (parameters.getMaxNumMeteringAreas() > 0 && autoExposure) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(advance, 800));
                parameters.setMeteringAreas(meteringAreas);
            }

            try {
                mSetParam = true;
                mIsFocus = !autoExposure;
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                mSetParam = false;
                Logging.e(TAG, "focusArea failed: " + e.getMessage());
            }
            // Auto-focus starts even when setParameters failed, so the callback still fires and
            // reports null.
            mCamera.autoFocus(mAutoFocusCallback);
        } catch (Exception e) {
            Logging.w(TAG, "Camera AreaFocus failed:" + e.getMessage());
        }
    }

    private int getRotation() {
        // Without a context, rotation 0 is assumed.
        if (mContext == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    @Nullable
    private Rect calculateTapArea(float x, float y, float coefficient, int focusAreaSize) {
        // Returns null once destory has cleared the context.
        if (mContext == null) {
            return null;
        }
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        int centerX = 0;
        int centerY = 0;
        int rotation = getRotation();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int devWidth = windowManager.getDefaultDisplay().getWidth();
        int devHeight = windowManager.getDefaultDisplay().getHeight();

        // This rectangle is in screen pixels and uses focusAreaSize without the coefficient. For
        // example, x=300, y=500 and size 100 give (250, 450, 350, 550).
        mCurrentRect = new Rect(Math.round(x - focusAreaSize / 2), Math.round(y - focusAreaSize / 2),
                Math.round(x + focusAreaSize / 2), Math.round(y + focusAreaSize / 2));

        // Map screen coordinates to the camera's [-1000, 1000] area space; screen x drives the vertical axis
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                // Example at rotation 0 on a 1080x1920 display: x=270 gives centerY =
                // 0.25*2000-1000 = -500, and y=960 gives centerX = 0.
                centerY = (int) ((x / devWidth) * 2000 - 1000);
                centerX = (int) ((y / devHeight) * 2000 - 1000);

                break;

            case Surface.ROTATION_90: {
                // Both axes are mirrored relative to rotation 0.
                centerY = (int) (-(x / devWidth) * 2000 + 1000);
                centerX = (int) (-(y / devHeight) * 2000 + 1000);
            }
            break;

            case Surface.ROTATION_270: {
                centerY = (int) (-(x / devWidth) * 2000 + 1000);
                centerX = (int) ((y / devHeight) * 2000 - 1000);
            }
            break;

            // Any other value leaves the center at (0, 0).
            default:
                break;
        }

        // Left and top are clamped first, so a low edge keeps the full size: a center of -990 with
        // size 100 gives -1000 to -900. A high edge is cut instead: a center of 950 gives 900 to
        // 1000.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        float right = left + areaSize;
        if (right > 1000) {
            right = 1000;
        } else if (right < -1000) {
            right = -1000;
        }
        float bottom = top + areaSize;
        if (bottom > 1000) {
            bottom = 1000;
        } else if (bottom < -1000) {
            bottom = -1000;
        }
        RectF rectF = new RectF(left, top, right, bottom);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top),
                    Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Bounds x to the inclusive range [min, max].
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
