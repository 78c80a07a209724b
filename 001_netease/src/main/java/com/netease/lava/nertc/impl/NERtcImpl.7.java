package com.netease.lava.nertc.impl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoCapturer;
import com.netease.lava.api.IVideoFrameFilter;
import com.netease.lava.api.LavaYuvHelper;
import com.netease.lava.api.Trace;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.impl.audio.ExternalAudioSourceConfig;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.impl.video.RtcVideoFrame;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase14;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.lava.webrtc.YuvHelper;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class NERtcImpl extends NERtcEx
        implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;
    private Handler mEglHandler;
    private EglBase mEglBase;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    /**
     * The status is volatile because it is read by push calls that may run on other threads.
     */
    private volatile int mStatus = 1;
    private boolean mFrontCamera = true;
    private boolean mLocalFrontPreviewMirror = true;

    /**
     * This lock guards the external capturer, the format flag and the I420 buffer between
     * setExternalVideoSource and pushExternalVideoFrame.
     */
    private final Object mExternalLock = new Object();
    private boolean mIsExternalVideoSource;
    private boolean mIsExternalVideoSourceSetFormat = false;
    private IVideoCapturer mExternalCapturer;
    private byte[] mExternalI420Buffer;
    private YuvConverter yuvConverter;
    private ByteBuffer byteBuffer;

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        Trace.i("NERtcImpl", "subscribeRemoteSubStreamVideo uid: " + uid + " subscribe: " + subscribe);
        // The default is 30005 for an invalid status. An unknown uid gives 30105.
        int ret = 30005;
        if (!isValidStatus()) {
            Trace.e("NERtcImpl", "subscribeRemoteSubStreamVideo ERR_INVALID_OPERATION");
        } else {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            ret = userInfo != null ? 0 : 30105;
            RtcUserInfo.VideoInfo videoInfo = userInfo != null ? getVideoInfo(userInfo, "screen-share-default") : null;
            // When the subscription state is unchanged, nothing is done and 0 is returned.
            if (videoInfo != null && videoInfo.isVideoSubscribed != subscribe) {
                videoInfo.isVideoSubscribed = subscribe;
                // the engine is only told while the remote sub stream is running
                if (videoInfo.isVideoStarted) {
                    String sourceId = videoInfo.sourceId;
                    Trace.i("NERtcImpl", "subscribeRemoteSubStreamVideo uid: " + uid + " profile: " + videoInfo.subProfile + " sourceId: " + sourceId);
                    ret = engineCodeToRtcCode(subscribe
                            ? mRtcEngine.subscribeVideo(uid, videoInfo.subProfile, sourceId)
                            : mRtcEngine.unsubscribeVideo(uid, sourceId));
                    // After a successful resubscribe, the stored render is initialised and
                    // attached again.
                    if (ret == 0 && subscribe && videoInfo.videoRender != null) {
                        initRender(uid, videoInfo.videoRender, videoInfo.videoType);
                        mRtcEngine.setRemoteVideoRender(videoInfo.videoRender, uid, sourceId);
                    }
                }
                // Unsubscribing clears the last image even when the stream is not running.
                if (!subscribe && videoInfo.videoRender instanceof NERtcVideoView) {
                    ((NERtcVideoView) videoInfo.videoRender).mVideoView.clearImage();
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("subscribe", subscribe);
        PluginManager.reportApiEvent("subscribeRemoteSubStreamVideo", ret, params);
        return ret;
    }

    /**
     * Profiles map as follows: 0 is 160x120@15, 1 is 320x240@15, 2 is 640x480@30 and 4 is
     * 1920x1080@30. Any other value, including 3, gives 1280x720@30.
     */
    private RtcVideoFrame getVideoFrameByProfile(int videoProfile) {
        RtcVideoFrame videoFrame = new RtcVideoFrame();
        switch (videoProfile) {
            case 0:
                videoFrame.width = 160;
                videoFrame.height = 120;
                videoFrame.fps = 15; //帧率
                break;
            case 1:
                videoFrame.width = 320;
                videoFrame.height = 240;
                videoFrame.fps = 15; //帧率
                break;
            case 2:
                videoFrame.width = 640;
                videoFrame.height = 480;
                videoFrame.fps = 30; //帧率
                break;
            case 4:
                videoFrame.width = 1920;
                videoFrame.height = 1080;
                videoFrame.fps = 30; //帧率
                break;
            default:
                videoFrame.width = 1280;
                videoFrame.height = 720;
                videoFrame.fps = 30; //帧率
                break;
        }
        return videoFrame;
    }


    @Override
    public void setExternalVideoSource(boolean enable) {
        Trace.i("NERtcImpl", "setExternalVideoSource: " + enable);
        // Without an engine, 30005 is only reported, since this method returns nothing.
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            synchronized (mExternalLock) {
                if (enable) {
                    if (mExternalCapturer != null) {
                        Trace.e("NERtcImpl", "externalVideoSource already enabled");
                    } else {
                        createExternalCapturer();
                    }
                } else {
                    releaseExternalCapturer();
                }
                // The flag follows the request even when the capturer already existed.
                mIsExternalVideoSource = enable;
            }
        } else {
            Trace.e("NERtcImpl", "setExternalVideoSource failed sdk uninitialized !");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        PluginManager.reportApiEvent("setExternalVideoSource", ret, params);
    }

    /**
     * The capturer starts with the publish profile's format. Local preview mirroring is turned off
     * while an external source is active and restored on release.
     */
    private void createExternalCapturer() {
        synchronized (mExternalLock) {
            if (mExternalCapturer == null) {
                mExternalCapturer = mRtcEngine.createExternalVideoCapturer();
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                RtcVideoFrame videoFrame = getVideoFrameByProfile(videoInfo.pubProfile);
                mExternalCapturer.setFormat(videoFrame.width, videoFrame.height, videoFrame.fps);
                mIsExternalVideoSourceSetFormat = false;
                if (videoInfo.videoRender != null) {
                    videoInfo.videoRender.setMirror(false);
                }
            }
        }
    }


    private void releaseExternalCapturer() {
        synchronized (mExternalLock) {
            if (mExternalCapturer != null) {
                // The capturer field is cleared before the engine destroys it, under the same lock
                // that push uses. The format flag is reset so a later capturer takes its size from
                // its first frame again.
                mExternalCapturer = null;
                mRtcEngine.destroyExternalVideoCapturer();
                mIsExternalVideoSourceSetFormat = false;
                Trace.i("NERtcImpl", "destroyExternalVideoCapturer in setExternalVideoSource false");
                mExternalI420Buffer = null;
                if (mEglHandler != null) {
                    // The converter is released on the handler thread that used it for conversion.
                    mEglHandler.post(() -> {
                        if (yuvConverter != null) {
                            yuvConverter.release();
                            yuvConverter = null;
                        }
                    });
                }
                releaseEglHandler();

                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf,
                        "video-default");
                if (videoInfo.videoRender != null) {
                    // Mirroring comes back only when front-preview mirroring is enabled and the
                    // front camera is in use.
                    videoInfo.videoRender.setMirror(mLocalFrontPreviewMirror && mFrontCamera);
                }
            }
        }
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        synchronized (mExternalLock) {
            // The frame is refused when the user is an audience member, the engine or external
            // capturer is absent, the frame is null, neither preview nor external video has
            // started, or the status is 5.
            if (isAudience() || mRtcEngine == null || mExternalCapturer == null || frame == null || (!mUserSelf.isVideoPreview && !mUserSelf.isExternalVideoStart) || mStatus == 5) {
                return false;
            }
            // Only the first frame after the capturer is created or destroyed sets the format. It
            // uses that frame's size and the configured frame rate, or 30 when there is no video
            // config, in place of the profile size set at creation.
            if (!mIsExternalVideoSourceSetFormat) {
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                int fps = videoInfo.videoConfig != null ? videoInfo.videoConfig.frameRate.getValue() : 30;
                mIsExternalVideoSourceSetFormat = true;
                mExternalCapturer.setFormat(frame.width, frame.height, fps);
            }
            switch (frame.format) {
                case NV21:
                case RGBA:
                    // I420 needs width*height bytes of Y plus a quarter of that for each of U and
                    // V, which is 3/2 in total. For example, 640x480 needs 307200 + 76800 + 76800
                    // = 460800 bytes. The array is reused while the frame size stays the same and
                    // is reallocated when the size changes.
                    if (mExternalI420Buffer == null || mExternalI420Buffer.length != frame.width * frame.height * 3 / 2) {
                        mExternalI420Buffer = new byte[frame.width * frame.height * 3 / 2];
                    }
                    LavaYuvHelper.nativeToI420(frame.data, frame.format.ordinal(), frame.width, frame.height, mExternalI420Buffer);
                    // This replaces the caller's data with the converted I420 array, so putData
                    // below always receives I420 for the NV21 and RGBA formats.
                    frame.data = mExternalI420Buffer;
                    break;
                case TEXTURE_OES:
                case TEXTURE_RGB:
                    if (mEglHandler == null) {
                        // When the calling thread has no looper, a new HandlerThread is used. The
                        // EGL context current on the caller is captured before leaving the thread
                        // and shared into a pbuffer EglBase made current on the new thread. The
                        // caller waits until that setup is done before converting.
                        if (Looper.myLooper() == null) {
                            HandlerThread thread = new HandlerThread("NERtc_External_V_GLThread");
                            thread.start();
                            mEglHandler = new Handler(thread.getLooper());

                            yuvConverter = new YuvConverter();

                            // setup eglbase
                            EGLContext currentEglContext = EGL14.eglGetCurrentContext();
                            ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                                if (mEglBase == null) {
                                    mEglBase = EglBase.create(new EglBase14.Context(currentEglContext), EglBase.CONFIG_PIXEL_BUFFER);
                                    mEglBase.createDummyPbufferSurface();
                                    mEglBase.makeCurrent();
                                }
                            });
                        } else {
                            // When the calling thread has a looper, the Handler binds to it and no
                            // EglBase is created here.
                            mEglHandler = new Handler();
                            yuvConverter = new YuvConverter();
                        }
                    }
                    VideoFrame.TextureBuffer.Type textureType = VideoFrame.TextureBuffer.Type.OES;
                    if (frame.format == NERtcVideoFrame.Format.TEXTURE_RGB) {
                        textureType = VideoFrame.TextureBuffer.Type.RGB;
                    }

                    // The texture is converted on mEglHandler with yuvConverter. The I420 copy is
                    // packed tightly into byteBuffer and then released together with the texture
                    // wrapper.
                    VideoFrame.TextureBuffer textureBuffer = new TextureBufferImpl(frame.width, frame.height, textureType, frame.textureId, RendererCommon.convertMatrixToAndroidGraphicsMatrix(frame.transformMatrix), mEglHandler, yuvConverter, null);
                    VideoFrame.I420Buffer i420Buffer = textureBuffer.toI420();
                    // The direct buffer is sized from the texture dimensions at 3/2 bytes per
                    // pixel and is reallocated only when the size changes.
                    if (byteBuffer == null || byteBuffer.limit() != textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2) {
                        byteBuffer = ByteBuffer.allocateDirect(textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2);
                    }
                    byteBuffer.position(0);
                    YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                            i420Buffer.getDataU(), i420Buffer.getStrideU(),
                            i420Buffer.getDataV(), i420Buffer.getStrideV(),
                            byteBuffer, frame.width, frame.height);
                    frame.data = byteBuffer.array();
                    i420Buffer.release();
                    textureBuffer.release();

                    break;
                default:
                    break;
            }
            int state = mExternalCapturer.putData(frame.data, frame.width, frame.height, frame.rotation);
            return state == 0;
        }
    }

    private ExternalAudioSourceConfig externalAudioSourceConfig;

    @Override
    public int setExternalAudioSource(boolean enable, int sample_rate, int channels) {
        Trace.i("NERtcImpl", "setExternalAudioSource enable: " + enable + " sampleRate:" + sample_rate + " channel:" + channels);
        int ret = 0;
        boolean needReStartAudio = false;
        ExternalAudioSourceConfig config = new ExternalAudioSourceConfig(enable, sample_rate, channels);
        //check external state
        if (mRtcEngine == null) {
            Trace.w("NERtcImpl", "setExternalAudioSource  status error");
            ret = 30005;
        } else if (config.equals(externalAudioSourceConfig)) {
            Trace.w("NERtcImpl", "setExternalAudioSource \uff0calready set , enabled: " + enable);
        } else {
            // In status 3 with local audio running, audio is stopped around the engine change and
            // restarted afterwards, even when the engine call fails.
            if (mStatus == 3 && mUserSelf.isAudioStarted) {
                stopLocalAudioInternal("setExternalAudioSource");
                needReStartAudio = true;
            }
            ret = mRtcEngine.setExternalAudioSource(enable, sample_rate, channels);
            if (ret == 0) {
                // The config is stored only on success, so a failed call can be retried with the
                // same arguments.
                externalAudioSourceConfig = config;
                if (enable) {
                    PluginManager.reportEvent(new AudioDeviceEvent(0, "InputDeviceChange", "NERtcExternalAudioSource"));
                }
            }
            if (needReStartAudio) {
                startLocalAudioInternal("setExternalAudioSource");
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("channels", channels);
        params.put("sampleRate", sample_rate);
        params.put("restart", needReStartAudio);
        PluginManager.reportApiEvent("setExternalAudioSource", ret, params);
        return ret;
    }


    @Override
    public int pushExternalAudioFrame(NERtcAudioExternalFrame frame) {
        // Frames are refused with 30005 while local audio is stopped or muted.
        if (mRtcEngine == null || frame == null || !mUserSelf.isAudioStarted || mUserSelf.isAudioMuted) {
            return 30005;
        } else {
            return mRtcEngine.pushExternalAudioFrame(frame.audioData, frame.samplesPerChannel, frame.sampleRate, frame.numberOfChannels);
        }
    }

    @Override
    public int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        Trace.i("NERtcImpl", "setExternalAudioRender enable: " + enable + " sampleRate:" + sampleRate + " channels:" + channels);
        int ret = 0;
        // Changing the external render is refused while the status is 3.
        if (mRtcEngine == null || mStatus == 3) {
            ret = 30005;
            Trace.e("NERtcImpl", "setExternalAudioRender  ERR_INVALID_OPERATION");
            return ret;
        }
        ret = mRtcEngine.setExternalAudioRender(enable, sampleRate, channels);
        if (ret == 0 && enable) {
            PluginManager.reportEvent(new AudioDeviceEvent(1, "OutputDeviceChange", "NERtcExternalAudioRender"));
        }
        ret = engineCodeToRtcCode(ret);
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("channels", channels);
        params.put("sampleRate", sampleRate);
        PluginManager.reportApiEvent("setExternalAudioRender", ret, params);
        return ret;
    }

    @Override
    public int pullExternalAudioFrame(ByteBuffer buffer, int len) {
        ApiCounter.addCount(ApiCounter.INDEX_pullExternalAudioFrame);
        int ret = 0;
        // Argument checks come before the status check, so bad arguments return 30003 even when
        // the engine is not ready. len must not exceed the buffer capacity.
        if (buffer == null || buffer.capacity() < len) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ILLEGAL_ARGUMENT buffer: " +
                    (buffer == null ? "null" : buffer.capacity()) + " len: " + len);
            ret = 30003;
        } else if (!buffer.isDirect()) {
            Trace.e("NERtcImpl", "pullExternalAudioFrame ILLEGAL_ARGUMENT buffer must directBuffer !");
            ret = 30003;
        } else if (!isValidStatus()) {
            ret = 30005;
            Trace.e("NERtcImpl", "pullExternalAudioFrame ERR_INVALID_OPERATION");
        } else {
            ret = mRtcEngine.pullExternalAudioFrame(buffer, len);
            ret = engineCodeToRtcCode(ret);
        }
        return ret;
    }

    @Override
    public void setVideoCallback(NERtcVideoCallback callback, boolean useI420) {
        Trace.i("NERtcImpl", "setVideoCallback: " + callback);
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            if (callback == null) {
                mRtcEngine.setVideoFrameFilter(null);
            } else {
                mRtcEngine.setVideoFrameFilter(new IVideoFrameFilter() {

                    NERtcVideoFrame rtcVideoFrame = null;
                    VideoFrame filterdFrame = null;

                    @Override
                    public VideoFrame onVideoFrameFilter(VideoFrame videoFrame) {
                        // The GL thread is created lazily on the first filtered frame.
                        if (mEglHandler == null) {
                            HandlerThread thread = new HandlerThread("NERtcGLThread");
                            thread.start();
                            mEglHandler = new Handler(thread.getLooper());
                        }

                        if (rtcVideoFrame == null) {
                            rtcVideoFrame = new NERtcVideoFrame();
                        }
                        rtcVideoFrame.width = videoFrame.getBuffer().getWidth();
                        rtcVideoFrame.height = videoFrame.getBuffer().getHeight();
                        rtcVideoFrame.rotation = videoFrame.getRotation();
                        rtcVideoFrame.timeStamp = videoFrame.getTimestampNs();

                        // The data array only grows, so smaller frames reuse a larger array.
                        int rtcVideoFrameLen = rtcVideoFrame.width * rtcVideoFrame.height * 3 / 2;
                        if (rtcVideoFrame.data == null || rtcVideoFrame.data.length < rtcVideoFrameLen) {
                            rtcVideoFrame.data = new byte[rtcVideoFrameLen];
                        }
                        rtcVideoFrame = VideoFrameUtils.getNeRTCVideoFrame(videoFrame, useI420, rtcVideoFrame);
                        // A failed conversion passes null back instead of invoking the callback.
                        if (rtcVideoFrame == null) return null;

                        // The callback runs on the GL thread, with an EglBase sharing the engine's
                        // EGL context. The filter thread blocks until it returns, so filterdFrame
                        // is set before it is read below.
                        ThreadUtils.runOnThreadBlocking(mEglHandler, () -> {
                            if (mEglBase == null) {
                                mEglBase = EglBase.create(mRtcEngine.getEglSharedContext(), EglBase.CONFIG_PIXEL_BUFFER);
                                mEglBase.createDummyPbufferSurface();
                                mEglBase.makeCurrent();
                            }
                            boolean success = callback.onVideoCallback(rtcVideoFrame);
                            if (!success) {
                                // When the callback returns false, this frame's result is null.
                                filterdFrame = null;
                                return;
                            }
                            // This makes the GL work issued by the callback finish before the
                            // frame is wrapped and returned.
                            GLES20.glFinish();

                            filterdFrame = VideoFrameUtils.getWebRtcVideoFrame(rtcVideoFrame, videoFrame);
                        });
                        return filterdFrame;
                    }
                });
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("callback", String.valueOf(callback == null ? "null" : callback.hashCode()));
        PluginManager.reportApiEvent("setVideoCallback", ret, params);
    }

    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;
    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;

    @Override
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        Trace.i("NERtcImpl", "setAudioFrameObserver: " + observer);
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            if (observer == null) {
                // The wrapper field is cleared together with unregistering from the engine.
                mAudioFrameObserver = null;
                ret = mRtcEngine.setAudioFrameFilter(null);
            } else {
                // The wrapper is kept in a field while it is registered with the engine.
                mAudioFrameObserver = NERtcLavaAudioAdapter.wrapObserver(observer);
                ret = mRtcEngine.setAudioFrameFilter(mAudioFrameObserver);
            }
            ret = engineCodeToRtcCode(ret);
        } else {
            Trace.e("NERtcImpl", "setAudioFrameObserver failed sdk uninitialized");
        }
        PluginManager.reportApiEvent("setAudioFrameObserver", ret, null);
        return ret;
    }

    @Override
    public int setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        Trace.i("NERtcImpl", "setAudioProcessObserver: " + audioProcessObserver);
        int ret = mRtcEngine == null ? 30005 : 0;
        if (mRtcEngine != null) {
            if (audioProcessObserver == null) {
                mAudioProcessObserver = null;
                ret = mRtcEngine.setAudioProcessObserver(null);
            } else {
                mAudioProcessObserver = NERtcLavaAudioProcessAdapter.wrapAudioProcessObserver(audioProcessObserver);
                ret = mRtcEngine.setAudioProcessObserver(mAudioProcessObserver);
            }
            ret = engineCodeToRtcCode(ret);
        } else {
            Trace.e("NERtcImpl", "setAudioProcessObserver failed sdk uninitialized");
        }
        return ret;
    }
}
