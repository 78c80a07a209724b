/*
 * A TextureViewRenderer exposed as an IVideoRender to native code. It translates integer and enum
 * scaling modes into renderer scaling types. init and release are forced onto the main thread, and
 * init calls are counted so the underlying renderer is released only after every init has been
 * matched by a release. Several IVideoRender methods are fixed stubs: the buffer type is raw data,
 * and the external-render and mirror queries report false.
 */
package com.netease.yunxin.lite.video.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public class LiteTextureView extends TextureViewRenderer implements IVideoRender {
    private static final String TAG = "LiteTextureView";

    /**
     * One main-looper handler shared by all instances. init and release use it to re-post
     * themselves when called from another thread.
     */
    private final static Handler sMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Count of init calls not yet matched by release. It is only touched on the main thread,
     * because both methods move there before changing it.
     */
    private int mInitializedCount = 0;

    public LiteTextureView(Context context) {
        super(context);
    }

    public LiteTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoBufferType(VideoBufferType type) {

    }

    @Override
    public VideoBufferType getVideoBufferType() {
        return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    @Override
    public void setExternalRender(boolean externalRender) {

    }

    @Override
    public boolean isExternalRender() {
        return false;
    }

    @Override
    public void setViewActionListener(VideoViewActionListener videoViewActionListener, int mode) {
    }


    /**
     * Maps native codes: Fit to ASPECT_FIT, FullFill to ASPECT_FILL, CropFill to ASPECT_BALANCED.
     * Any other code is ignored and leaves the current scaling unchanged.
     */
    @CalledByNative
    public void setScalingType(int scaleType) {
        Logging.i(TAG, "(0x" + Integer.toHexString(hashCode()) + ")setScalingType: " + scaleType);
        switch (scaleType) {
            case LiteScalingType.kNERtcVideoScaleFit:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
            case LiteScalingType.kNERtcVideoScaleFullFill:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            case LiteScalingType.kNERtcVideoScaleCropFill:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the int overload, any value other than FILL or BALANCED falls back to FIT, so a
     * scaling type is applied on every call.
     */
    @Override
    public void setScalingType(IVideoRender.ScalingType scalingType) {
        Logging.i(TAG, hashCodeToHex() + "setScalingType: " + scalingType);
        RendererCommon.ScalingType type;
        switch (scalingType) {
            case SCALE_ASPECT_FILL:
                type = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_BALANCED:
                type = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            default:
                type = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
        }
        super.setScalingType(type);
    }

    @CalledByNative
    @Override
    public void setMirror(boolean mirror) {
        Logging.i(TAG, hashCodeToHex() + "setMirror: " + mirror);
        super.setMirror(mirror);
    }

    @Override
    public boolean isMirror() {
        return false;
    }

    @CalledByNative
    @Override
    public boolean isReleased() {
        return super.isReleased();
    }

    @CalledByNative
    @Override
    public int getRenderTime() {
        return super.getRenderTime();
    }

    @CalledByNative
    @Override
    public void init(EglBase.Context ctx, RendererCommon.RendererEvents events) {
        // Off the main thread, the same call is queued there and this returns at once.
        // Initialization then happens asynchronously, so the caller cannot rely on it being done
        // on return.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            sMainThreadHandler.post(() -> {
                init(ctx, events);
            });
            return;
        }
        // The count rises before super.init runs, so an init that throws below still counts and
        // still needs a matching release.
        mInitializedCount++;
        Logging.i(TAG, hashCodeToHex() + ", init, sharedContext:" + ctx + ", initialized count:" + mInitializedCount);
        // Exceptions from super.init are logged and swallowed, so native callers never see an init
        // failure.
        try {
            super.init(ctx, events);
        }catch (IllegalStateException e){
           Logging.w(TAG, hashCodeToHex()+", init, caught illegalStateException:"+e);
            e.printStackTrace();
        }catch (Exception e) {
            Logging.w(TAG, hashCodeToHex()+", init, caught exception:"+e);
            e.printStackTrace();
        }
    }

    @CalledByNative
    @Override
    public void release() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            sMainThreadHandler.post(() -> {
                release();
            });
            return;
        }
        // Example: two inits, then one release leaves the count at 1 and returns early. The second
        // release brings it to 0 and releases the renderer.
        mInitializedCount--;
        Logging.i(TAG, hashCodeToHex() + "release, initialized count:" + mInitializedCount);
        if (mInitializedCount > 0) {
            return;
        }
        // A release with no prior init drives the count negative. Resetting it to 0 here makes the
        // next init start again from 1.
        mInitializedCount = 0;
        Logging.i(TAG, hashCodeToHex() + "call release");
        super.release();
    }


    /**
     * Builds a log prefix from this view's hash code, zero-padded to eight hex digits. When
     * attached, the parent's hash is appended, for example hash 43981 gives "(0x0000abcd)".
     */
    private String hashCodeToHex() {
        ViewParent viewParent = getParent();
        if (viewParent == null) {
            return String.format("(0x%08x)", hashCode());
        }
        return String.format("(0x%08x)", hashCode()) + String.format("(p: %s)", Integer.toHexString(viewParent.hashCode()));
    }
}
