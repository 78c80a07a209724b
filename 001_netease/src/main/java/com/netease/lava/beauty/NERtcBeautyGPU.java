/*
 * Runs a native GPU effect engine over camera texture frames, through a process-wide singleton.
 * prepareBeauty starts the engine with the license and face model, syncs the "beauty" resources
 * and sets their template, then starts the accelerometer and a dedicated GL handler thread.
 * initBeauty makes a pbuffer EGL context current on that thread and sets up NEGLRender for the
 * frame size. For each frame, processBeautyDualInput feeds an I420 copy and the device direction
 * to the engine under the lock, then on the GL thread applies pending filter/sticker changes,
 * pre-processes the camera texture, renders the timeline and puts the output texture into the
 * frame. destroyBeauty undoes all of this on the GL thread and then quits the thread.
 */
package com.netease.lava.beauty;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.LooperUtils;
import com.netease.lava.video.opengl.NEGLRender;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;

public class NERtcBeautyGPU {
    private static final String TAG = "NERtcBeautyGPU";

    private final boolean DEBUG_MODE = false;

    /**
     * I420原始数据buffer
     */
    private ByteBuffer srcByteBuffer;
    /**
     * Created in prepareBeauty and initialised on the GL thread by initBeauty. It is destroyed by
     * unInitBeauty or destroyBeauty.
     */
    private NEGLRender mGLRender;
    /**
     * Reused output object that setCameraData fills for each frame. Its face count is forced to 0
     * during the skip window that follows a camera switch.
     */
    private final NEAeFaceProp mFaceProp = new NEAeFaceProp();

    private final Object mLock = new Object();
    private volatile boolean mIsBeautyInit = false;
    private volatile boolean mIsBeautyActive = false;

    /**
     * Frame index passed to renderTimeline. It goes back to 0 once the render reports more than
     * 100.
     */
    private int mCurrentFrame = 0;

    private int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Native timeline handle. 0 means there is no engine: setBeautyProperty and destroyBeauty
     * check for that before using it, and closeBeauty sets it back to 0.
     */
    private long mBeautyHandle = 0;

    /**
     * 美颜模块是否开启
     */
    private boolean mProcessFilter = false;
    private boolean mProcessSticker = false;
    private boolean mProcessMakeup = false;

    private volatile boolean mEnableBeauty = true;

    /**
     * 当前使用的哪一套美颜模块,正在使用的模块
     */
    private String mCurrentFilterStyle;
    /**
     * Template paths already sent to the engine. prepareProcessFrame compares them with the
     * requested paths, so a template is loaded once per change rather than on every frame.
     */
    private String mCurrentStickerStyle;
    private String mCurrentMakeupStyle;
    /**
     * 用户设置的模块路径
     */
    private String mFilterStyle;
    /**
     * Requested paths from the add/remove calls, written on the caller thread. They take effect on
     * the next processed frame.
     */
    private String mStickerStyle;
    private String mMakeupStyle;
    /**
     * 当前滤镜强度,当前正在使用的滤镜强度
     */
    private float mCurrentFilterStrength = 0.65f;
    /**
     * 用户设置的滤镜强度
     */
    private float mFilterStrength = 0.65f;
    /**
     * 美颜参数的初始值
     */
    private float[] mBeautifyParams = new float[]{0, 0, 0, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0, 0, 0, 0};

    private Context mContext;
    private EglBase.Context mEglContext;
    private Handler mEglHandler;
    private EglBase mEglBase;
    private Accelerometer mAccelerometer;

    /**
     * Frames after a camera switch (or at start) during which face info is reset. Because
     * processBeautyDualInput tests mSkipFrame-- >= 0, the value 5 covers six frames: counter
     * values 5, 4, 3, 2, 1, 0.
     */
    private final int skipCount = 5;

    /**
     * 切换摄像头后需要重置人脸信息的帧数，初始为5帧
     */
    private int mSkipFrame = 5;

    /**
     * Holder idiom: the instance is built the first time getInstance runs, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        static NERtcBeautyGPU instance = new NERtcBeautyGPU();
    }

    /**
     * 美颜错误码
     */
    private interface ErrorCode {
        /**
         * 成功
         */
        int OK = 0;
        /**
         * 模块操作错误
         */
        int BEAUTY_ERROR_INVALID_STATE = 60001;
        /**
         * 二进制授权证书文件错误
         */
        int BEAUTY_ERROR_INVALID_LICENSE = 60002;
        /**
         * 二进制模块文件错误
         */
        int BEAUTY_ERROR_INVALID_MODULE = 60003;
        /**
         * 模型或资源路径错误
         */
        int BEAUTY_ERROR_INVALID_TEMPLATE = 60004;
        /**
         * Handle错误
         */
        int BEAUTY_ERROR_INVALID_HANDLE = 60005;
    }

    public static NERtcBeautyGPU getInstance() {
        return NERtcBeautyGPU.SingletonHolder.instance;
    }

    private NERtcBeautyGPU() {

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

    /**
     * 初始化美颜算法模块，在美颜算法初始化前必须调用
     */
    public int prepareBeauty(Context context, EglBase.Context eglContext) {
        Trace.i(TAG, "prepareBeauty start");
        synchronized (mLock) {

            // A repeated call returns BEAUTY_ERROR_INVALID_STATE rather than OK, so callers must
            // treat that code as "already prepared".
            if (mIsBeautyInit) {
                Trace.i(TAG, "prepareBeauty already init return");
                return ErrorCode.BEAUTY_ERROR_INVALID_STATE;
            }

            mContext = context;
            mEglContext = eglContext;

            mBeautyHandle = AeNativeMethod.createTLHandle();
            Trace.i(TAG, "prepareBeauty createTLHandle with: " + mBeautyHandle);
            mGLRender = new NEGLRender();
            FileUtils.copyModelFiles(context);

            AeNativeMethod.setCallback(AeJniCallback.getInstance());

            // The steps run in order and each failure returns its own code. An early return
            // happens before mIsBeautyInit is set, so getBeautyPrepared stays false and a later
            // call runs the whole sequence again.
            if (0 != AeNativeMethod.startEngine(context, FileUtils.getFilePath(context, "netease.lic"), true)) {
                Trace.e(TAG, "prepareBeauty startEngine load license file error");
                return ErrorCode.BEAUTY_ERROR_INVALID_LICENSE;
            }
            if (0 !=
                    AeNativeMethod.createFaceHandle(FileUtils.getFilePath(context, "model.dat"), 1)) {
                Trace.e(TAG, "prepareBeauty createFaceHandle load module file error");
                return ErrorCode.BEAUTY_ERROR_INVALID_MODULE;
            }
            // needUpdate decides whether copyAllFiles overwrites the "beauty" resources. A stored
            // marker equal to the expected text skips the overwrite. A missing marker forces the
            // copy and writes the marker, and a different marker forces the copy.
            boolean needUpdate = true;
            String assetsVersionPath = FileUtils.getFilePath(context, "assetsVersion");
            File assetsVersionFile = new File(assetsVersionPath);
            String localVersion = "";
            try {
                if (assetsVersionFile.exists()) {
                    BufferedReader reader = new BufferedReader(new FileReader(assetsVersionFile));
                    localVersion = reader.readLine();
                    reader.close();
                    localVersion.trim();
                    if (localVersion.equalsIgnoreCase("4.2.205")) {
                        needUpdate = false;
                    } else {
                        needUpdate = true;
                    }
                } else {
                    needUpdate = true;
                    BufferedWriter writer = new BufferedWriter(new FileWriter(assetsVersionFile));
                    writer.write("4.2.205");
                    writer.close();
                }
            } catch (IOException e) {
                Trace.w(TAG, "prepareBeauty " + e.toString());
            }
            FileUtils.copyAllFiles(context, "beauty", needUpdate);
            String dirPath = FileUtils.getFilePath(context, "beauty/");
            /**
             * 设置资源包路径
             */
            boolean res = AeNativeMethod.setTemplate(mBeautyHandle, dirPath, "template.json");
            if (!res) {
                Trace.e(TAG, "prepareBeauty setTemplate failed!");
                return ErrorCode.BEAUTY_ERROR_INVALID_TEMPLATE;
            }
            Trace.i(TAG, "prepareBeauty setTemplate dir = " + dirPath);

            // Layer 0 of cam_00 is on only when parameter 0 or 1 is nonzero. Layer 3 is on when
            // any of parameters 4 to 11 differs from its default (0.5 for 5 to 7, 0 for the rest).
            // With the initial array, both layers start off.
            AeNativeMethod.setLayerEffectEnable(mBeautyHandle, "cam_00", 0,
                    ((mBeautifyParams[0] != 0) || (mBeautifyParams[1] != 0)));

            boolean enable_layer_3 = (mBeautifyParams[4] != 0) || (mBeautifyParams[5] != 0.5f) || (mBeautifyParams[6] != 0.5f)
                    || (mBeautifyParams[7] != 0.5f) || (mBeautifyParams[8] != 0) || (mBeautifyParams[9] != 0)
                    || (mBeautifyParams[10] != 0) || (mBeautifyParams[11] != 0);
            AeNativeMethod.setLayerEffectEnable(mBeautyHandle, "cam_00",
                    3, enable_layer_3);

            mAccelerometer = new Accelerometer(context);
            mAccelerometer.start();
            mIsBeautyInit = true;

            // Created only when absent. GL work from initBeauty, processBeautyDualInput and
            // destroyBeauty is posted to this thread and waited on.
            if (mEglHandler == null) {
                HandlerThread thread = new HandlerThread("BeautyGLThread");
                thread.start();
                mEglHandler = new Handler(thread.getLooper());
                Trace.i(TAG, "prepareBeauty create eglHandler");
            }
            Trace.i(TAG, "prepareBeauty finish");
            return ErrorCode.OK;
        }
    }

    /**
     * 销毁美颜处理算法
     */
    public void destroyBeauty() {
        Trace.i(TAG, "destroyBeauty start");
        synchronized (mLock) {
            // Without a GL thread there is nothing to tear down, so the call returns early. This
            // also makes a second destroy a no-op.
            if (mEglHandler == null) {
                Trace.i(TAG, "destroyBeauty mEglHandler == null return");
                return;
            }

            // Teardown runs on the GL thread and blocks, because the render and EGL objects belong
            // to the context current there. The caller holds mLock the whole time.
            ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                if (mGLRender != null) {
                    mGLRender.destroy();
                    mGLRender = null;
                }

                mIsBeautyActive = false;
                mIsBeautyInit = false;

                mProcessFilter = false;
                mProcessSticker = false;
                mProcessMakeup = false;

                mCurrentFilterStyle = null;
                mCurrentStickerStyle = null;
                mCurrentMakeupStyle = null;

                mFilterStyle = null;
                mStickerStyle = null;
                mMakeupStyle = null;

                mBeautifyParams = new float[]{0, 0, 0, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0, 0, 0.5f, 0.5f, 0.5f, 0, 0, 0, 0, 0, 0, 0};

                mCurrentFilterStrength = 0.5f;
                mFilterStrength = 0.5f;

                mEnableBeauty = true;

                // mIsBeautyActive was cleared just above, so unInitBeauty skips its own render
                // destroy, which was already done here. closeBeauty then stops the accelerometer
                // and frees the native handles and the engine.
                if (mBeautyHandle != 0) {
                    unInitBeauty();
                    closeBeauty();
                }

                // EGL is released after the render and the native GL resources, so they are freed
                // while the context still exists.
                if (mEglBase != null) {
                    mEglBase.release();
                    mEglBase = null;
                }

                /**
                 * 切换摄像头后的跳过帧也重置为初始值
                 */
                mSkipFrame = skipCount;
            });

            // Runs only after the blocking task has finished, so teardown is complete before the
            // looper stops. A later prepareBeauty creates a fresh thread.
            LooperUtils.quitSafely(mEglHandler);
            mEglHandler = null;

            Trace.i(TAG, "destroyBeauty finish");
        }
    }

    public void setEnableBeauty(boolean isEnable) {
        synchronized (mLock) {
            mEnableBeauty = isEnable;
        }
    }

    /**
     * 集成商根据实际情况进行初始化
     *
     * @param initWidth  图像宽度
     * @param initHeight 图形高度
     * @param rotation   摄像头摆放方向
     */
    public void initBeauty(final int initWidth, final int initHeight, final int rotation) {
        // Needs prepareBeauty first, because mEglHandler and mGLRender are created there. Blocks
        // the caller until the GL thread has a current context and the render is set up for this
        // size.
        synchronized (mLock) {
            /**
             * 在GL线程上运行
             */
            ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                // The EGL base is kept across initBeauty calls, for example after a camera switch,
                // and is released only in destroyBeauty. A dummy pbuffer is enough to make the
                // context current for texture work.
                if (mEglBase == null) {
                    mEglBase = EglBase.create(mEglContext, EglBase.CONFIG_PIXEL_BUFFER);
                    mEglBase.createDummyPbufferSurface();
                    mEglBase.makeCurrent();
                }

                mGLRender.init(initWidth, initHeight);
                if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mGLRender.adjustTextureBuffer(0, true);
                } else {
                    mGLRender.adjustTextureBuffer(0, true);
                }

                /**
                 * VertexBuffer的宽高与采集宽高一致
                 */
                mGLRender.calculateVertexBuffer(initWidth, initHeight, initWidth, initHeight);
                // Set inside the GL task, so processBeautyDualInput starts rendering only after
                // the render is initialised.
                mIsBeautyActive = true;
            });
        }
    }

    /**
     * Runs on the caller thread without mLock. The value goes to the engine first, then the layer
     * switches are recomputed from the stored array with the same rules as in prepareBeauty. For
     * example, setting index 5 to 0.7 turns layer 3 on. An index outside 0 to 22 throws after the
     * native call.
     */
    public int setBeautyProperty(int index, float value) {
        if (mBeautyHandle != 0) {
            AeNativeMethod.setProperty(mBeautyHandle, index, value);

            mBeautifyParams[index] = value;

            AeNativeMethod.setLayerEffectEnable(mBeautyHandle, "cam_00", 0,
                    ((mBeautifyParams[0] != 0) || (mBeautifyParams[1] != 0)));
            boolean enable_layer_3 = (mBeautifyParams[4] != 0) || (mBeautifyParams[5] != 0.5f) || (mBeautifyParams[6] != 0.5f)
                    || (mBeautifyParams[7] != 0.5f) || (mBeautifyParams[8] != 0) || (mBeautifyParams[9] != 0)
                    || (mBeautifyParams[10] != 0) || (mBeautifyParams[11] != 0);
            AeNativeMethod.setLayerEffectEnable(mBeautyHandle, "cam_00",
                    3, enable_layer_3);
        } else {
            return ErrorCode.BEAUTY_ERROR_INVALID_HANDLE;
        }
        return ErrorCode.OK;
    }

    /**
     * If path names an asset folder with entries, its files are copied out and the returned
     * directory replaces path. Otherwise, such as a plain file system path or a failed listing,
     * path is returned unchanged.
     */
    private String copyDirIfAsset(String path) {
        String[] files = null;
        try {
            files = mContext.getAssets().list(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 列出来是文件夹，copy到data目录
        if (files != null && files.length > 0) {
            path = FileUtils.copyAssetDirFilesRetDir(mContext, path);
        }
        return path;
    }

    /**
     * Only records the request. prepareProcessFrame loads the template on the next processed
     * frame.
     */
    public void addFilterModule(String path) {
        mFilterStyle = copyDirIfAsset(path);
        mProcessFilter = true;
    }

    public void removeFilterModule() {
        mProcessFilter = false;
        mFilterStyle = null;
        mCurrentFilterStyle = null;
    }

    /**
     * Sent to the engine on the next frame, and only when it differs from the strength already
     * sent.
     */
    public void setFilterStrength(float strength) {
        mFilterStrength = strength;
    }

    public void addStickerModule(String path) {
        mProcessSticker = true;
        mStickerStyle = copyDirIfAsset(path);
    }

    public void removeStickerModule() {
        mProcessSticker = false;
        mStickerStyle = null;
        mCurrentStickerStyle = null;
    }

    /**
     * Makeup shares the sticker slot, so a makeup path is loaded as a sticker template (slot 1).
     */
    public void addMakeupModule(String path) {
        addStickerModule(path);
    }

    public void removeMakeupModule() {
        removeStickerModule();
    }

    public void setCameraID(boolean frontCamera) {
        mCameraID = (frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Restarts the face-reset window, flips the camera id and destroys the render if it is active.
     * Processing then returns -1 until initBeauty is called again.
     */
    public void switchCamera() {
        /**
         * 切换镜头时跳过skipCount帧
         */
        mSkipFrame = skipCount;
        if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        unInitBeauty();

    }

    public void processBeautySingleInput() {

    }

    /**
     * 对纹理帧进行美颜处理
     *
     * @return 处理后的纹理ID
     */
    public int processBeautyDualInput(VideoFrame processFrame) {
        // Returns -1 when disabled or inactive, 0 for a non-texture buffer, and otherwise the
        // output texture id. A positive id also replaces the frame's texture and sets its type to
        // RGB.
        synchronized (mLock) {
            if (!mEnableBeauty) {
                Trace.e(TAG, "mEnableBeauty false, quit");
                return -1;
            }

            if (!mIsBeautyActive) {
                Trace.e(TAG, "render quit");
                return -1;
            }
            final int[] processID = new int[1];

            final VideoFrame.Buffer frameBuf = processFrame.getBuffer();
            if (!(frameBuf instanceof TextureBufferImpl)) {
                return 0;
            }

            int nWidth = frameBuf.getWidth();
            int nHeight = frameBuf.getHeight();
            int nCameraTextureID = ((TextureBufferImpl) frameBuf).getTextureId();

            // The I420 copy feeds the engine on the CPU side, while the texture goes to rendering.
            // The direct buffer is reallocated only when the size changes; for example, 640x480
            // needs 640*480*3/2 = 460800 bytes.
            VideoFrame.I420Buffer firstBuffer = processFrame.getBuffer().toI420();
            if (srcByteBuffer == null || srcByteBuffer.limit() != firstBuffer.getWidth() * firstBuffer.getHeight() * 3 / 2) {
                srcByteBuffer = ByteBuffer.allocateDirect(firstBuffer.getWidth() * firstBuffer.getHeight() * 3 / 2);
            }

            srcByteBuffer.position(0);
            YuvHelper.I420Copy(firstBuffer.getDataY(), firstBuffer.getStrideY(), firstBuffer.getDataU(), firstBuffer.getStrideU(), firstBuffer.getDataV(), firstBuffer.getStrideV(), srcByteBuffer, firstBuffer.getWidth(), firstBuffer.getHeight());
            /**
             * release buffer
             */
            firstBuffer.release();

            // For the front camera, an odd direction has bit 1 flipped: 1 becomes 3 and 3 becomes
            // 1. The % 4 then keeps the value in 0 to 3.
            int cdir = Accelerometer.getDirection();
            boolean frontCamera = mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT;
            if (frontCamera && (cdir & 1) == 1) {
                // flip landscape orientation
                cdir ^= 2;
            }
            if (frontCamera) {
                cdir = cdir % 4;
            }
            AeNativeMethod.setCameraData(srcByteBuffer, nWidth, nHeight, nWidth, cdir, mCameraID,
                    false, mFaceProp);

            // 切换摄像头后的前几帧重置人脸信息
            if (mSkipFrame-- >= 0) {
                AeNativeMethod.resetFaceInfo();
                mFaceProp.mnFaceCount = 0;
            }

            // Runs on the GL thread and blocks while mLock is held, so processID is filled before
            // it is read below.
            ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                // Pending template and strength changes are applied before rendering, so they
                // affect this frame.
                prepareProcessFrame();

                int nNewTexID = transProcessFrame(nCameraTextureID);

                /**
                 * 设置时间线宽高
                 */
                AeNativeMethod.setTimelineSize(mBeautyHandle, nWidth, nHeight);
                AeNativeMethod.setCameraTex(mBeautyHandle, nNewTexID, nWidth, nHeight);
                AeNativeMethod.setCameraCrop(mBeautyHandle, nWidth, nHeight);

                mCurrentFrame++;
                float percent = AeNativeMethod.renderTimeline(
                        mBeautyHandle, mCurrentFrame, 2, nWidth,
                        nHeight, 1, null);

                // After a render that reports more than 100, the counter restarts and the next
                // frame is rendered as frame 1.
                if (percent > 100.f) {
                    mCurrentFrame = 0;
                }
                nNewTexID = AeNativeMethod.getTimelineOutput(mBeautyHandle, true);
                // Flushes the queued GL commands so another context sharing this texture can see
                // the rendered output.
                GLES20.glFlush();
                processID[0] = nNewTexID;
            });

            // A non-positive id leaves the frame's texture unchanged and is returned as it is.
            if (processID[0] > 0) {
                ((TextureBufferImpl) frameBuf).setTextureId(processID[0]);
                ((TextureBufferImpl) frameBuf).setType(VideoFrame.TextureBuffer.Type.RGB);
            }
            return processID[0];
        }
    }

    /**
     * Runs only inside the GL task. A module that is switched off has its slot cleared with null
     * on every frame: 0 is the filter slot, 1 the sticker slot and 3 the makeup slot.
     */
    private void prepareProcessFrame() {
        if (mProcessFilter) {
            // TODO: 设置滤镜。根据当前使用的滤镜与设定的滤镜模块进行比较，如模块发生变化，开启新模块
            if (!TextUtils.isEmpty(mFilterStyle) && !mFilterStyle.equals(mCurrentFilterStyle)) {
                mCurrentFilterStyle = mFilterStyle;
                // 设置标准滤镜相关的模板路径
                boolean ret = AeNativeMethod.setExtraTemplate(mBeautyHandle, mCurrentFilterStyle + "/", "template.json",
                        0);
                Trace.i(TAG, "AeNativeMethod.setFilterTemplate " + ret);
                // 设置标准滤镜强度
                AeNativeMethod.setFilterRatio(mBeautyHandle, mFilterStrength);
            }
            // A strength change without a path change is sent here.
            if (mCurrentFilterStrength != mFilterStrength) {
                mCurrentFilterStrength = mFilterStrength;
                // 设置标准滤镜强度
                AeNativeMethod.setFilterRatio(mBeautyHandle, mCurrentFilterStrength);
            }
        } else {
            // 默认不使用滤镜效果时，需要设置滤镜类型为null
            AeNativeMethod.setExtraTemplate(mBeautyHandle, null, null,
                    0);
        }
        if (mProcessSticker) {
            // TODO: 设置贴纸资源包，根据当前使用的贴纸与设定的贴纸模块进行比较，如模块发生变化，开启新模块
            if (!TextUtils.isEmpty(mStickerStyle) && !mStickerStyle.equals(mCurrentStickerStyle)) {
                mCurrentStickerStyle = mStickerStyle;
                // 设置贴纸相关的模板路径
                boolean ret = AeNativeMethod.setExtraTemplate(mBeautyHandle, mCurrentStickerStyle + "/",
                        "template.json", 1);
                Trace.i(TAG, "AeNativeMethod.setStickerTemplate " + ret);
            }
        } else {
            // 默认不使用贴纸效果时，需要设置贴纸类型为null
            AeNativeMethod.setExtraTemplate(mBeautyHandle, null, null,
                    1);
        }
        if (mProcessMakeup) {
            // TODO: 设置美妆资源包，根据当前使用的资源包与设定的美妆模块进行比较，如模块发生变化，开启新模块
            if (!TextUtils.isEmpty(mMakeupStyle) && mMakeupStyle.equals(mCurrentMakeupStyle)) {
                mCurrentMakeupStyle = mMakeupStyle;
                boolean ret = AeNativeMethod.setExtraTemplate(mBeautyHandle, mCurrentMakeupStyle + "/", "template.json",
                        3);
                Trace.i(TAG, "AeNativeMethod.setMakeupTemplate " + ret);
            }
        } else {
            // 默认不使用美妆效果时，需要设置美妆类型为null
            AeNativeMethod.setExtraTemplate(mBeautyHandle, null, null,
                    3);
        }
    }

    /**
     * 预处理相机纹理
     *
     * @return 预处理后的纹理ID
     */
    private int transProcessFrame(int cameraTextureID) {
        mGLRender.preProcess(cameraTextureID, null);
        return mGLRender.preProcessTex();
    }

    /**
     * Destroys the render only when it is active, then clears the flag. This stops
     * processBeautyDualInput until initBeauty runs again.
     */
    private void unInitBeauty() {
        Trace.i(TAG, "unInitBeauty start");
        if (mIsBeautyActive) {
            mGLRender.destroy();
            mIsBeautyActive = false;
        }
        Trace.i(TAG, "unInitBeauty end");
    }

    /**
     * The accelerometer stops first, then the GL resources, engine state and timeline handle are
     * released, then the face handle and the engine. mBeautyHandle is zeroed so that
     * setBeautyProperty afterwards returns BEAUTY_ERROR_INVALID_HANDLE.
     */
    private void closeBeauty() {
        Trace.i(TAG, "closeBeauty start");
        mAccelerometer.stop();
        AeNativeMethod.releaseGL(mBeautyHandle);
        AeNativeMethod.release(mBeautyHandle);
        AeNativeMethod.releaseTLHandle(mBeautyHandle);
        AeNativeMethod.destroyFaceHandle(); //销毁人脸检测Handle
        AeNativeMethod.terminateEngine(); //调用销毁引擎接口
        mBeautyHandle = 0;
        Trace.i(TAG, "closeBeauty end");
    }
}
