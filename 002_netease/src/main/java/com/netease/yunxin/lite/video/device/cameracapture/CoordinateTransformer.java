/*
 * Converts a tap point on the screen into a rectangle in the Camera2 sensor's active-array
 * coordinates, for focus or metering areas. The constructor reads the display size, lens facing,
 * sensor orientation and active array size, then builds one matrix from them. getAreaRect builds a
 * square of mAreaSize around the tap, kept inside the preview, and toCameraSpace maps that square
 * through the matrix and rounds it to integer pixels.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.util.VideoUtils;

public class CoordinateTransformer {
    private static final String TAG = "CoordinateTransformer";
    private RectF mSensorRectF; // 感光区域的边界
    private Rect mPreviewRect;//预览区域（屏幕显示大小）
    private Matrix mPreviewToCameraTransform; // 从预览坐标系到camera坐标系的转换矩阵（以sensor左上角为原点的坐标系）
    private int mAreaSize = 200;// 对焦区域的边长

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CoordinateTransformer(CameraCharacteristics characteristics, Context context) {
        if(context ==null ){
            Logging.e(TAG,"context is null");
            return;
        }
        mPreviewRect = VideoUtils.getDisplaySize(context);
        RectF mPreviewRectF = rectToRectF(mPreviewRect) ;

        // A zero-area preview is only logged, and construction continues with it.
        if (hasZeroArea(mPreviewRectF)) {
            Logging.e(TAG, "previewRect is null");
        }

        Integer face = characteristics.get(CameraCharacteristics.LENS_FACING);
        // A missing facing value is treated as not mirrored.
        boolean mirrorX = (face != null && face == CameraCharacteristics.LENS_FACING_FRONT);//前置摄像头是否左右颠倒

        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (sensorOrientation == null) {
            sensorOrientation = 90; // 找不到就默认为90度
        }

        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        mSensorRectF = new RectF(rect);
        mPreviewToCameraTransform = previewToCameraTransform(mirrorX, sensorOrientation, mPreviewRectF);
    }
    /**
     * This depends on the constructor having run with a non-null context, because that is where
     * the matrix is built.
     */
    public Rect toCameraSpace(RectF source) {
        RectF result = new RectF();
        //将预览坐标系中的矩形映射到camera坐标系
        mPreviewToCameraTransform.mapRect(result, source);
        return toIntRect(result);
    }
    public float clamp(float x, float min, float max) {
        if (x > max)
            return max;
        if (x < min)
            return min;
        return x;
    }

    /**
     * The box shrinks at the preview edges instead of shifting. With mAreaSize 200, a preview of
     * (0,0,1080,1920) and a tap at (50,1900): left = clamp(-50,0,980) = 0, top =
     * clamp(1800,0,1820) = 1800, right = 150 and bottom = 1920. mAreaSize / 2 is integer division,
     * so a size of 201 uses 100.
     */
    public RectF getAreaRect(float x, float y) {
        /*
         * 这个获取的是对焦框框在预览中的范围
         * */
        float left = clamp(x - mAreaSize / 2, mPreviewRect.left, mPreviewRect.right - mAreaSize / 2);
        float top = clamp(y - mAreaSize / 2, mPreviewRect.top, mPreviewRect.bottom - mAreaSize / 2);
        float right = clamp(x + mAreaSize / 2, mPreviewRect.left, mPreviewRect.right);
        float bottom = clamp(y + mAreaSize / 2, mPreviewRect.top, mPreviewRect.bottom);

        return new RectF(left, top, right, bottom);
    }
    public void setAreaSize(int size) {
        // Only later getAreaRect calls see the new size.
        mAreaSize = size;//将对焦区域的边长作为设置私有变量
    }
    public Rect toIntRect(RectF rectF) {
        Rect rect = new Rect();
        // Math.round rounds each edge to the nearest int, with halves rounding up.
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
        return rect;
    }

    /**
     * 从预览坐标系到camera坐标系的转换矩阵
     * 这里将会得到一个从预览坐标系转换到camera坐标系的转换矩阵（以sensor左上角为原点的坐标系）
     * @param mirrorX  前置镜像
     * @param sensorOrientation  方向
     * @param previewRF  预览坐标
     * @return 转换矩阵
     */
    private Matrix previewToCameraTransform(boolean mirrorX, int sensorOrientation, RectF previewRF) {

        Matrix transform = new Matrix();
        // The mirror is applied first, then the rotation. With the back lens at 90 degrees,
        // rotating by -90 maps (x,y) to (y,-x), so a preview of (0,0,1080,1920) becomes
        // (0,-1080,1920,0).
        transform.setScale(mirrorX ? -1 : 1, 1);
        // 旋转后预览坐标系和感光坐标系是重合的
        transform.postRotate(-sensorOrientation);
        // 将previewRF变换到旋转后的坐标系
        transform.mapRect(previewRF);
        Matrix fill1 = new Matrix();

        // Fill将previewRF映射到mSensorRectF
        boolean bRet = fill1.setRectToRect(previewRF, mSensorRectF, Matrix.ScaleToFit.FILL);
        // A failure is only logged, and the result is still concatenated and returned.
        if (!bRet) {
            Logging.e(TAG, "setRectToRect failed");
        }
        // 用fill将transform包含进去
        transform.setConcat(fill1, transform);
        return transform;
    }

    private boolean hasZeroArea(RectF r) {
        return r.width() == 0 || r.height() == 0;
    }

    private RectF rectToRectF(Rect rect) {
        return new RectF(rect);
    }
}
