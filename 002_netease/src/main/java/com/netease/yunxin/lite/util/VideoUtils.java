package com.netease.yunxin.lite.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.netease.lava.webrtc.Size;

/**
 * Video size helpers.
 */
public class VideoUtils {

    /** The size of the default display in pixels, as a rect at the origin. */
    public static Rect getDisplaySize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The source size scaled, keeping its aspect ratio, to fit in the requested size (sides swapped to
     * the source's orientation), both sides rounded down to even numbers. A source that already fits,
     * or a request with a side of 0, keeps the source size (made even).
     */
    public static Size scaleSizeWithAlignment(int srcWidth, int srcHeight, int requestWidth, int requestHeight) {
        int reqLong = Math.max(requestWidth, requestHeight);
        int reqShort = Math.min(requestWidth, requestHeight);
        boolean landscape = srcWidth >= srcHeight;
        int boxW = landscape ? reqLong : reqShort;
        int boxH = landscape ? reqShort : reqLong;
        double scale = 1.0;
        if (boxW > 0 && boxH > 0 && (srcWidth > boxW || srcHeight > boxH)) {
            scale = Math.min((double) boxW / srcWidth, (double) boxH / srcHeight);
        }
        int w = (int) (srcWidth * scale) & ~1;
        int h = (int) (srcHeight * scale) & ~1;
        return new Size(w, h);
    }
}
