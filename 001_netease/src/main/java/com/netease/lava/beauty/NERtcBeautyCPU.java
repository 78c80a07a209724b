/*
 * Applies a native CPU beauty effect to NV21 video frames, editing the frame's own byte array,
 * through a process-wide singleton. Callers run prepareBeauty, then initBeauty with the frame size
 * to create the native engine, then processFrame for each frame. The three strength setters push
 * the full smooth/whiten/sharpen set to the engine, but only once it is active. destroyBeauty
 * clears the flags and tears the engine down, and every native call runs under the one lock, so
 * frame processing and parameter updates never overlap.
 */
package com.netease.lava.beauty;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.NV21Buffer;
import com.netease.lava.webrtc.VideoFrame;

import java.nio.ByteBuffer;

/**
 * 美颜CPU方案Java层
 */
public class NERtcBeautyCPU {
    private static final String TAG = "NERtcBeautyCPU";

    private final boolean DEBUG_MODE = false;

    private ByteBuffer srcByteBuffer;

    /**
     * Default strengths passed to the native engine by initBeauty. Each setter replaces one of
     * them but always sends all three, so the engine also receives the latest values of the other
     * two.
     */
    private int mSmoothSkin = 80;
    private int mWhitenSkin = 60;
    private int mSharpenSkin = 30;

    long mStartTime = 0;

    private final Object mLock = new Object();
    private volatile boolean mIsBeautyInit = false;
    private volatile boolean mIsBeautyActive = false;

    /**
     * Lets callers pause processing without destroying the engine. processFrame returns -1 while
     * this is false, and destroyBeauty sets it back to true.
     */
    private volatile boolean mEnableBeauty = true;

    /**
     * Holder idiom: the instance is built the first time getInstance runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        static NERtcBeautyCPU instance = new NERtcBeautyCPU();
    }

    public static NERtcBeautyCPU getInstance() {
        return NERtcBeautyCPU.SingletonHolder.instance;
    }

    private NERtcBeautyCPU() {

    }

    /**
     * 是否准备好
     */
    public boolean getBeautyPrepared() {
        synchronized (mLock) {
            return mIsBeautyInit;
        }
    }

    /**
     * 获得美颜是否可用 为true时，才可以设置美颜参数 才能开始处理视频帧
     */
    public boolean getBeautyStatus() {
        synchronized (mLock) {
            return mIsBeautyActive;
        }
    }

    public void setEnableBeauty(boolean isEnable) {
        synchronized (mLock) {
            mEnableBeauty = isEnable;
        }
    }

    public void setSmoothSkin(int strength) {
        synchronized (mLock) {
            // Before initBeauty succeeds, or after destroyBeauty, the call is dropped entirely and
            // the stored value is not changed either. For example, setSmoothSkin(50) before init
            // leaves getSmoothSkin() at 80.
            if (!mIsBeautyActive) {
                return;
            }

            mSmoothSkin = strength;

            NERtcFaceBeautyInfo info = new NERtcFaceBeautyInfo();
            info.mSmoothSkinStrength = mSmoothSkin;
            info.mSharpenStrength = mSharpenSkin;
            info.mWhiteSkinStrength = mWhitenSkin;

            NERtcBeautyCPU.this.nativeUpdateEffectEngine(info);
        }
    }

    /**
     * Returns the last value accepted while the engine was active, otherwise the default.
     */
    public int getSmoothSkin() {
        return mSmoothSkin;
    }

    public void setWhitenSkin(int strength) {
        synchronized (mLock) {
            if (!mIsBeautyActive) {
                return;
            }

            mWhitenSkin = strength;

            NERtcFaceBeautyInfo info = new NERtcFaceBeautyInfo();
            info.mSmoothSkinStrength = mSmoothSkin;
            info.mSharpenStrength = mSharpenSkin;
            info.mWhiteSkinStrength = mWhitenSkin;

            NERtcBeautyCPU.this.nativeUpdateEffectEngine(info);
        }
    }

    public int getWhitenSkin() {
        return mWhitenSkin;
    }

    public void setSharpenSkin(int strength) {
        synchronized (mLock) {
            if (!mIsBeautyActive) {
                return;
            }

            mSharpenSkin = strength;

            NERtcFaceBeautyInfo info = new NERtcFaceBeautyInfo();
            info.mSmoothSkinStrength = mSmoothSkin;
            info.mSharpenStrength = mSharpenSkin;
            info.mWhiteSkinStrength = mWhitenSkin;

            NERtcBeautyCPU.this.nativeUpdateEffectEngine(info);
        }
    }

    public int getSharpenSkin() {
        return mSharpenSkin;
    }

    /**
     * 初始化美颜算法模块，在美颜算法初始化前必须调用
     */
    public int prepareBeauty() {
        // Only sets the flag read by getBeautyPrepared and creates no native state. A repeated
        // call also returns 0.
        synchronized (mLock) {
            if (mIsBeautyInit) {
                Trace.i(TAG, "initBeauty already init return");

                return 0;
            }

            mIsBeautyInit = true;

            return 0;
        }
    }

    /**
     * 集成商根据实际情况进行初始化
     *
     * @param width    图像宽度
     * @param height   图形高度
     * @param rotation 摄像头摆放方向
     */
    public boolean initBeauty(int width, int height, final int rotation) {
        synchronized (mLock) {
            // The engine is created with the current strengths and the frame size. The rotation
            // argument is not part of the info that is sent.
            NERtcFaceBeautyInfo info = new NERtcFaceBeautyInfo();
            info.mSmoothSkinStrength = mSmoothSkin;
            info.mSharpenStrength = mSharpenSkin;
            info.mWhiteSkinStrength = mWhitenSkin;
            info.mWidth = width;
            info.mHeight = height;

            int ret = NERtcBeautyCPU.this.nativeCreateEffectEngine(info);
            // On a nonzero native result mIsBeautyActive is not set here, so the setters and
            // processFrame keep refusing work unless an earlier init already activated them.
            if (ret != 0) {
                Trace.e(TAG, "initBeauty ======> nativeCreateEffectEngine failed: " + ret);
                return false;
            }

            mIsBeautyActive = true;
        }

        return true;
    }

    /**
     * 对NV21格式的视频帧进行美颜处理, 直接修改帧内数据
     *
     * @return 成功返回0, 否则返回-1
     */
    public int processFrame(VideoFrame vFrame) {
        synchronized (mLock) {
            // Both checks return -1 before the buffer is read, so an inactive or disabled module
            // leaves the frame untouched.
            if (!mIsBeautyActive) {
                Trace.e(TAG, "processFrame ======> Beauty not Active, Quit!");
                return -1;
            }

            if (!mEnableBeauty) {
                Trace.e(TAG, "processFrame ======> Beauty not Enable, Quit!");
                return -1;
            }

            VideoFrame.Buffer vFrameBuf = vFrame.getBuffer();

            // Any buffer type other than NV21Buffer is rejected with -1, because the native call
            // needs the NV21 byte array.
            if (!(vFrameBuf instanceof NV21Buffer)) {
                Trace.e(TAG, "processFrame ======> VideoFrame is not NV21Buffer, not support!");
                return -1;
            }

            int nWidth = vFrameBuf.getWidth();
            int nHeight = vFrameBuf.getHeight();
            byte[] nv21Data = ((NV21Buffer) vFrameBuf).getData();
            Trace.e(TAG, "processFrame ======> width:" + nWidth + " height:" + nHeight);

            // The same array is given as both input and output, so the native effect writes over
            // the data it reads. 3 is the fixed format value named on the native method.
            NERtcBeautyCPU.this.nativeProcessEffect(nv21Data, nWidth, nHeight, 3, nv21Data);

            return 0;
        }
    }

    public void destroyBeauty() {
        synchronized (mLock) {
            // The flags are cleared before the native teardown, and enable goes back to true. The
            // strength fields are kept, so a later initBeauty reuses the last values.
            mIsBeautyActive = false;
            mIsBeautyInit = false;
            mEnableBeauty = true;
            NERtcBeautyCPU.this.nativeDestroyEffectEngine();

        }
    }

    /**
     * JNI,创建美颜Handle 效果Engine
     */
    private static native int nativeCreateEffectEngine(NERtcFaceBeautyInfo info);

    /**
     * JNI,对NV21格式的Buffer进行美颜处理
     *
     * @param data     原始数据
     * @param width    图像宽度
     * @param height   图像高度
     * @param inFormat 数据格式，当前固定为 3
     * @param outData  输出数据
     */
    private static native void nativeProcessEffect(byte[] data, int width, int height, int inFormat, byte[] outData);

    /**
     * JNI,更新美颜参数
     */
    private static native void nativeUpdateEffectEngine(NERtcFaceBeautyInfo info);

    /**
     * JNI,销毁Handle
     */
    private static native void nativeDestroyEffectEngine();

}
