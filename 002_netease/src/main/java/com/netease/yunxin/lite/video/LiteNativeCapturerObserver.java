/*
 * Hands captured video frames to a native video source identified by a long handle. Each frame can
 * first pass through a process-wide filter, which screen-cast observers skip. Static flags,
 * re-read from ContextUtils on every frame, decide how a filtered frame is delivered: directly on
 * the capturing thread, or posted to a per-observer handler thread. That thread owns an EGL
 * context, copies texture frames into its own texture and converts them to I420 before sending
 * them on. handlerTextureFrame offers another route that draws frames into a ring of three RGBA
 * framebuffers, each held until native releases its buffer. releaseCapturerObserver raises a
 * volatile flag that every delivery checks, then deletes the GL objects on the handler thread.
 */
package com.netease.yunxin.lite.video;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.GlGenericDrawer;
import com.netease.lava.webrtc.GlRectDrawer;
import com.netease.lava.webrtc.GlTextureFrameBuffer;
import com.netease.lava.webrtc.GlUtil;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.TimestampAligner;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoFrameDrawer;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;

import javax.annotation.Nullable;

public class LiteNativeCapturerObserver implements CapturerObserver {
  private static String TAG = "LavaNativeCapturerObserver";

  /**
   * Opaque handle passed back on every native call; it is fixed for the life of the observer.
   */
  private final long nativeSource;
  private boolean mIsScreenCast;
  /**
   * Static, so one filter serves every observer. It is volatile because setFilter may run on
   * another thread while the capture thread reads it once per frame.
   */
  private static volatile IVideoFrameFilter videoFrameFilter;
  /**
   * Written by releaseCapturerObserver and read on both the capture thread and the handler thread,
   * so it is volatile.
   */
  private volatile boolean isReleased;
  /**
   * Created lazily by the first task on the handler thread and used only there, so the GL objects
   * below belong to its context.
   */
  private EglBase mEglBase;
  /**
   * Read only when the handler thread first creates mEglBase, so setting it later has no effect on
   * an observer that already has a context.
   */
  private static EglBase.Context sharedContext;
  /**
   * Once set it stays true, and every later filtered frame is delivered directly instead of being
   * posted.
   */
  private boolean mEglBaseCreateFailed = false;

  /**
   * Applies to all observers. A null filter sends every frame down the unfiltered path.
   */
  public static void setFilter(IVideoFrameFilter frameFilter) {
    videoFrameFilter = frameFilter;
  }

  public static void setEGLBase(EglBase.Context eglBaseContext) {
    sharedContext = eglBaseContext;
    Logging.d(TAG, "setEGLBase: " + sharedContext);
  }

  /**
   * Called from native code. Each observer starts its own HandlerThread, and all GL work for the
   * observer runs on it.
   */
  @CalledByNative
  public LiteNativeCapturerObserver(long nativeSource, boolean isScreenCast) {
    this.nativeSource = nativeSource;
    this.mIsScreenCast = isScreenCast;
    isReleased = false;
    HandlerThread handlerThread = new HandlerThread("AdapterThread");
    handlerThread.start();
    adapterHandler = new Handler(handlerThread.getLooper());
    yuvConverter = new YuvConverter();
    m_FrameIndex = 0;

    Logging.d(TAG, "ctor ");
  }

  /**
   * The flag is set at once so that deliveries on the capture thread stop. Teardown is queued
   * behind frame tasks already posted, so GL objects are deleted on the thread whose context
   * created them. Afterwards adapterHandler is null, so handlerTextureFrame and returnTextureFrame
   * do nothing.
   */
  @CalledByNative
  public void releaseCapturerObserver() {
    Logging.d(TAG, "releaseCapturerObserver.");
    isReleased = true;
    if (adapterHandler != null) {
      adapterHandler.post(
          () -> {
            Logging.d(TAG, "releaseCapturerObserver in handler start");
            // Frees the three-slot ring of handlerTextureFrame when the GPU flag is on, and always
            // the single FBO and texture of the copy path.
            if (useGPUBaseProcess) {
              drawer.release();
              frameDrawer.release();
              if (hasPendingTexture != null) {
                hasPendingTexture = null;
              }
              if (isTextureInUse != null) {
                isTextureInUse = null;
              }
              if (rgbTextureFrameBuffers != null) {
                for (int i = 0; i < 3; ++i) {
                  rgbTextureFrameBuffers[i].release();
                }
                rgbTextureFrameBuffers = null;
              }
            }
            // GL silently ignores name 0, which is what these fields hold if the copy path never
            // created its FBO and texture.
            GLES20.glDeleteTextures(1, new int[] {dstTextureId}, 0);
            dstTextureId = 0;
            GLES20.glDeleteFramebuffers(1, new int[] {frameBufferId}, 0);
            frameBufferId = 0;

            if (yuvConverter != null) {
              yuvConverter.release();
              yuvConverter = null;
            }
            if (mEglBase != null) {
              mEglBase.release();
              mEglBase = null;
            }
            // Drops any tasks queued after this one, then lets the looper quit once it has
            // drained.
            adapterHandler.removeCallbacksAndMessages(null);
            LooperUtils.quitSafely(adapterHandler);
            adapterHandler = null;
            Logging.d(TAG, "releaseCapturerObserver in handler end");
          });
    }
  }

  private static native void nativeCapturerStarted(long nativeSource, boolean success);

  @Override
  public void onCapturerStarted(boolean success) {
    nativeCapturerStarted(nativeSource, success);
  }

  private static native void nativeCapturerStopped(long nativeSource);

  @Override
  public void onCapturerStopped() {
    nativeCapturerStopped(nativeSource);
  }

  private static native void nativeOnFrameCaptured(
      long nativeSource,
      int width,
      int height,
      int rotation,
      long timestampNs,
      long externalBeautyProcessTimeCostNs,
      long convertTimeCostNs,
      VideoFrame.Buffer buffer);

  /**
   * Both flags are static, shared by all observers and refreshed from ContextUtils at the start of
   * each frame.
   */
  private static boolean useAdaptThread = false;
  YuvConverter yuvConverter;
  Handler adapterHandler;
  /**
   * Single FBO and destination texture of the copy path. Both are created together with the EGL
   * context and reused for every frame.
   */
  private int frameBufferId;
  private int dstTextureId;
  /**
   * Set once at least one filtered frame has been posted. The unfiltered path uses it to decide
   * whether to clear the queue.
   */
  private boolean hasCallbacks = false;
  /**
   * Size of the storage currently allocated for dstTextureId. Both start at 0, so the first
   * texture frame always allocates.
   */
  private int mWidth;
  private int mHeight;
  private static boolean useGPUBaseProcess = false;
  /**
   * Counts ring deliveries. Its value modulo 3 picks the slot for the next texture frame.
   */
  private long m_FrameIndex;
  /**
   * Latest frame waiting on the handler thread. A newer frame releases and replaces it, so at most
   * one frame waits at a time.
   */
  private VideoFrame resultFrame;
  /**
   * Per-slot flags for the three-slot ring. They are created lazily on the handler thread and
   * touched only there.
   */
  @Nullable private boolean[] hasPendingTexture;
  @Nullable private boolean[] isTextureInUse;
  @Nullable private GlTextureFrameBuffer[] rgbTextureFrameBuffers;

  private final GlGenericDrawer drawer = new GlRectDrawer();
  private final VideoFrameDrawer frameDrawer = new VideoFrameDrawer();

  /**
   * Flag changes take effect on the next frame, because the flags are compared and copied before
   * each delivery.
   */
  @Override
  public void onFrameCaptured(VideoFrame frame) {
    if (useAdaptThread != ContextUtils.isUseAdaptThread()
        || useGPUBaseProcess != ContextUtils.isUseGPUBaseProcess()) {
      useAdaptThread = ContextUtils.isUseAdaptThread();
      useGPUBaseProcess = ContextUtils.isUseGPUBaseProcess();
      Logging.d(
          TAG,
          "onFrameCaptured useAdaptThread "
              + useAdaptThread
              + " useGPUBaseProcess "
              + useGPUBaseProcess);
    }
    onFrameCaptured1(frame);
  }

  /**
   * Each frame ends in one of three ways: a filtered frame delivered on this thread, a filtered
   * frame posted to the handler thread, or the original frame delivered unfiltered. Filter cost is
   * measured with the RTC clock.
   */
  public void onFrameCaptured1(VideoFrame frame) {

    long cameraCaptureBeforeBeautyTimeNs = TimestampAligner.getRtcTimeNanos();
    if (videoFrameFilter != null && !mIsScreenCast) {
      VideoFrame tmpVideoFrame = videoFrameFilter.onVideoFrameFilter(frame);
      // A null result from the filter falls through, and the original frame is delivered
      // unfiltered.
      if (tmpVideoFrame != null) {

        long cameraCaptureAfterBeautyTimeNs = TimestampAligner.getRtcTimeNanos();
        long externalBeautyProcessTimeCostNs =
            cameraCaptureAfterBeautyTimeNs - cameraCaptureBeforeBeautyTimeNs;
        // Checked after the filter runs, because release may have happened while the filter was
        // working.
        if (isReleased) {
          return;
        }
        // Direct delivery with a conversion cost of 0. The timestamp passed is the RTC time read
        // before filtering, not the frame's own timestamp.
        if (!useAdaptThread || mEglBaseCreateFailed) {
          nativeOnFrameCaptured(
              nativeSource,
              tmpVideoFrame.getBuffer().getWidth(),
              tmpVideoFrame.getBuffer().getHeight(),
              tmpVideoFrame.getRotation(),
              cameraCaptureBeforeBeautyTimeNs,
              externalBeautyProcessTimeCostNs,
              0L,
              tmpVideoFrame.getBuffer());
          return;
        } else {
          if (adapterHandler != null) {

            // Keeps the frame alive for the posted task, which releases it after delivery or when
            // EGL setup fails.
            tmpVideoFrame.retain();
            boolean postSuccess =
                adapterHandler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        long convertTimeStampNs = TimestampAligner.getRtcTimeNanos();
                        long convertTimeCostNs = 0;
                        VideoFrame target = null;
                        try {
                          // The pbuffer surface lets the context be made current without a window.
                          // The FBO and texture created here are reused by all later tasks.
                          if (mEglBase == null) {
                            mEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
                            mEglBase.createDummyPbufferSurface();
                            mEglBase.makeCurrent();
                            int[] frameBuffers = new int[1];
                            GLES20.glGenFramebuffers(1, frameBuffers, 0);
                            frameBufferId = frameBuffers[0];
                            dstTextureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                            Logging.d(
                                TAG,
                                "onFrameCaptured, make current！ Generate fbo:"
                                    + frameBufferId
                                    + " dstTextureId: "
                                    + dstTextureId);
                          }
                        } catch (Exception e) {
                          // The frame is dropped, and mEglBaseCreateFailed routes all later
                          // filtered frames to direct delivery.
                          Logging.e(
                              TAG,
                              "onFrameCaptured, EglBase create context exception: "
                                  + e.getMessage());
                          if (mEglBase != null) {
                            mEglBase.release();
                          }
                          mEglBase = null;
                          mEglBaseCreateFailed = true;
                          tmpVideoFrame.release();
                          return;
                        }

                        // Only texture buffers are copied and converted; any other buffer is
                        // delivered as it is.
                        if (tmpVideoFrame.getBuffer() instanceof TextureBufferImpl) {
                          TextureBufferImpl textureBufferImpl =
                              (TextureBufferImpl) tmpVideoFrame.getBuffer();

                          // Example: a first 1280x720 frame allocates 1280x720 RGB storage, and
                          // later frames of the same size reuse it. A switch to 640x480
                          // reallocates the storage.
                          if (mWidth != textureBufferImpl.getWidth()
                              || mHeight != textureBufferImpl.getHeight()) {
                            mWidth = textureBufferImpl.getWidth();
                            mHeight = textureBufferImpl.getHeight();

                            GlUtil.allocateTexture(
                                dstTextureId, GLES20.GL_RGB, mWidth, mHeight);
                          }

                          // Copies the filter's texture through the FBO into dstTextureId, so the
                          // source texture can be released straight after. The device blacklist
                          // flag from ContextUtils is passed through unchanged.
                          GlUtil.copyTexture(
                              textureBufferImpl.getTextureId(),
                              frameBufferId,
                              dstTextureId,
                              textureBufferImpl.getWidth(),
                              textureBufferImpl.getHeight(),
                              ContextUtils.isGPUCopyBlackList());

                          // Wrapper over dstTextureId with no release callback. It exists only to
                          // run toI420 here with this observer's YuvConverter.
                          VideoFrame.Buffer tmpBuffer =
                              new TextureBufferImpl(
                                  textureBufferImpl.getWidth(),
                                  textureBufferImpl.getHeight(),
                                  textureBufferImpl.getType(),
                                  dstTextureId,
                                  textureBufferImpl.getTransformMatrix(),
                                  adapterHandler,
                                  yuvConverter,
                                  null);
                          // Balances the retain taken before posting; the pixels now live in
                          // dstTextureId.
                          textureBufferImpl.release();
                          // toI420 reads the texture back into memory now, before the next task
                          // overwrites dstTextureId.
                          target =
                              new VideoFrame(
                                  tmpBuffer.toI420(),
                                  tmpVideoFrame.getRotation(),
                                  tmpVideoFrame.getTimestampNs());
                          // Timing starts when the task starts, so on the first frame it also
                          // includes EGL setup.
                          convertTimeCostNs = TimestampAligner.getRtcTimeNanos() - convertTimeStampNs;
                        } else {
                          target = tmpVideoFrame;
                        }

                        // Release may have happened while this task waited in the queue.
                        if (!isReleased) {
                          nativeOnFrameCaptured(
                              nativeSource,
                              target.getBuffer().getWidth(),
                              target.getBuffer().getHeight(),
                              target.getRotation(),
                              cameraCaptureBeforeBeautyTimeNs,
                              externalBeautyProcessTimeCostNs,
                              convertTimeCostNs,
                              target.getBuffer());
                        }
                        // Releases the I420 frame, or for a non-texture frame the reference
                        // retained before posting.
                        target.release();
                      }
                    });
            // hasCallbacks is set only when the handler accepted the task.
            if (postSuccess && !hasCallbacks) hasCallbacks = true;
            return;
          }
        }
      }
    }
    // Clears filtered-frame tasks still in the queue, so none of them reach native after this
    // frame.
    if (adapterHandler != null && hasCallbacks && !isReleased) {
      adapterHandler.removeCallbacksAndMessages(null);
      hasCallbacks = false;
    }

    // Unfiltered delivery on the calling thread, with both costs passed as 0.
    VideoFrame target = frame;
    if (!isReleased) {
      nativeOnFrameCaptured(
          nativeSource,
          target.getBuffer().getWidth(),
          target.getBuffer().getHeight(),
          target.getRotation(),
          cameraCaptureBeforeBeautyTimeNs,
          0,
          0,
          target.getBuffer());
    }
  }

  /**
   * Filters the same way as onFrameCaptured1 but always sends the frame through
   * handlerTextureFrame. The filter cost is stored on the frame so the handler thread can read it
   * later.
   */
  public void onFrameCaptured2(VideoFrame frame) {

    VideoFrame target = frame;
    long externalBeautyProcessTimeCostNs = 0;

    long cameraCaptureBeforeBeautyTimeNs = TimestampAligner.getRtcTimeNanos();
    if (videoFrameFilter != null && !mIsScreenCast) {
      VideoFrame tmpVideoFrame = videoFrameFilter.onVideoFrameFilter(frame);
      if (tmpVideoFrame != null) {

        long cameraCaptureAfterBeautyTimeNs = TimestampAligner.getRtcTimeNanos();
        externalBeautyProcessTimeCostNs =
            cameraCaptureAfterBeautyTimeNs - cameraCaptureBeforeBeautyTimeNs;
        target = tmpVideoFrame;
      }
    }
    if (isReleased) {
      return;
    }

    target.setExternalBeautyProcessTimeMs(externalBeautyProcessTimeCostNs);
    handlerTextureFrame(target);
  }

  /**
   * The retained frame is released later in tryDeliverTextureFrame, as resultFrame, or when a
   * newer frame replaces it.
   */
  public void handlerTextureFrame(VideoFrame videoFrame) {
    // After release, adapterHandler is null and the frame is neither retained nor posted.
    if (adapterHandler != null) {
      videoFrame.retain();
      adapterHandler.post(
          () -> {
            // The ring's EGL context is created lazily, just as on the copy path.
            if (mEglBase == null) {
              mEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
              mEglBase.createDummyPbufferSurface();
              mEglBase.makeCurrent();
            }

            // Ring state is built by the first task, with every slot flag starting false.
            if (hasPendingTexture == null) {
              hasPendingTexture = new boolean[3];
              for (int i = 0; i < 3; ++i) hasPendingTexture[i] = false;
            }
            if (isTextureInUse == null) {
              isTextureInUse = new boolean[3];
              for (int i = 0; i < 3; ++i) isTextureInUse[i] = false;
            }
            // Storage is not sized here; setSize sizes each buffer before every draw.
            if (rgbTextureFrameBuffers == null) {
              rgbTextureFrameBuffers = new GlTextureFrameBuffer[3];
              rgbTextureFrameBuffers[0] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
              rgbTextureFrameBuffers[1] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
              rgbTextureFrameBuffers[2] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
            }

            // Checked after setup so that this frame's reference is still dropped.
            if (isReleased) {
              videoFrame.release();
              return;
            }

            // If an older frame is still waiting because its slot was busy, it is released unsent.
            // Example: slot 1 is in use and frame A waits; frame B arrives, A is released and B
            // waits.
            if (resultFrame != null) resultFrame.release();
            resultFrame = videoFrame;
            boolean isTextureFrame =
                (videoFrame.getBuffer().getInternalBufferType()
                    == VideoFrame.Buffer.BufferType.kBufferTypeTexture);
            // Non-texture frames always use slot 0.
            if (!isTextureFrame) {
              tryDeliverVideoFrame();

              return;
            }

            // Example: m_FrameIndex 4 selects slot 1. The index only advances on a successful
            // delivery, so a frame that finds its slot busy leaves the next frame aiming at the
            // same slot.
            int indexFrame = (int) (m_FrameIndex % 3);
            hasPendingTexture[indexFrame] = true;
            tryDeliverTextureFrame(indexFrame);
          });
    }
  }

  private void tryDeliverVideoFrame() {
    // Slot 0 is used whatever m_FrameIndex holds; a delivery still advances m_FrameIndex.
    hasPendingTexture[0] = true;
    tryDeliverTextureFrame(0);
  }

  /**
   * Runs on the handler thread. It draws resultFrame into the slot's RGBA framebuffer and wraps
   * that texture in a buffer whose release callback frees the slot, then hands the buffer to
   * native. A slot stays in use until native drops the buffer, so at most three ring textures are
   * out at once.
   */
  private void tryDeliverTextureFrame(int indexFrame) {
    // The pending flag stays set when the slot is busy, so returnTextureFrame can retry the frame
    // once the slot is freed.
    if (isReleased || resultFrame == null || !hasPendingTexture[indexFrame]
        || isTextureInUse[indexFrame]) {
      return;
    }
    isTextureInUse[indexFrame] = true;
    hasPendingTexture[indexFrame] = false;
    ++m_FrameIndex;
    boolean isTextureFrame =
        (resultFrame.getBuffer().getInternalBufferType()
            == VideoFrame.Buffer.BufferType.kBufferTypeTexture);

    long convertTimeStampNs = TimestampAligner.getRtcTimeNanos();
    long convertTimeCostNs = 0;
    long externalBeautyProcessTimeCostNs = resultFrame.getExternalBeautyProcessTimeMs();

    int frameWidth = resultFrame.getBuffer().getWidth();
    int frameHeight = resultFrame.getBuffer().getHeight();
    // Maps x to 1 - x around the centre for non-texture frames, so 0.2 becomes 0.8. Texture frames
    // get the identity matrix.
    Matrix DrawMatrix = new Matrix();
    DrawMatrix.reset();
    DrawMatrix.preTranslate(0.5f, 0.5f);
    if (!isTextureFrame) DrawMatrix.preScale(-1f, 1f); // Mirror non-texture frames
    DrawMatrix.preTranslate(-0.5f, -0.5f);

    rgbTextureFrameBuffers[indexFrame].setSize(frameWidth, frameHeight);
    GLES20.glBindFramebuffer(
        GLES20.GL_FRAMEBUFFER, rgbTextureFrameBuffers[indexFrame].getFrameBufferId());
    // Clears to transparent black, so any area the draw leaves untouched holds no stale pixels
    // from the slot's last frame.
    GLES20.glClearColor(0, 0, 0, 0);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    // Rotation is zeroed so drawFrame renders unrotated pixels. It is restored afterwards so the
    // delivered frame still carries the original rotation.
    int frameOrignRotation = resultFrame.getRotation();
    resultFrame.setRotation(0);

    frameDrawer.drawFrame(resultFrame, drawer, DrawMatrix, 0, 0, frameWidth, frameHeight);

    resultFrame.setRotation(frameOrignRotation);
    GlUtil.checkNoGLES2Error("tryDeliverTextureFrame");
    // Unbinds the ring framebuffer so later GL calls on this thread no longer draw into it.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

    // Texture frames keep their own transform matrix; other frames get the identity.
    Matrix TransformMatrix =
        isTextureFrame ? ((TextureBufferImpl) resultFrame.getBuffer()).getTransformMatrix()
                       : new Matrix();

    // Each slot gets its own callback, so the buffer's release frees exactly the slot it came
    // from.
    Runnable returnFrameRunnable = () -> {};
    if (indexFrame == 0)
      returnFrameRunnable = this::returnTextureFrame0;
    else if (indexFrame == 1)
      returnFrameRunnable = this::returnTextureFrame1;
    else if (indexFrame == 2)
      returnFrameRunnable = this::returnTextureFrame2;

    VideoFrame.Buffer tmpBuffer =
        new TextureBufferImpl(
            frameWidth,
            frameHeight,
            VideoFrame.TextureBuffer.Type.RGB,
            rgbTextureFrameBuffers[indexFrame].getTextureId(),
            TransformMatrix,
            adapterHandler,
            yuvConverter,
            returnFrameRunnable);

    // The cost covers the draw and the wrapping only.
    convertTimeCostNs = TimestampAligner.getRtcTimeNanos() - convertTimeStampNs;

    VideoFrame target =
        new VideoFrame(tmpBuffer, resultFrame.getRotation(), resultFrame.getTimestampNs());
    // The drawn pixels are now in the ring texture, so the source frame can be released.
    resultFrame.release();
    resultFrame = null;
    // Unlike onFrameCaptured1, this path passes the frame's own timestamp.
    nativeOnFrameCaptured(
        nativeSource,
        target.getBuffer().getWidth(),
        target.getBuffer().getHeight(),
        target.getRotation(),
        target.getTimestampNs(),
        externalBeautyProcessTimeCostNs,
        convertTimeCostNs,
        target.getBuffer());
    // Drops this method's reference. The slot is freed only when the buffer's last reference goes
    // and its callback runs.
    target.release();
  }

  /**
   * May be called from any thread when a ring buffer is released. A local copy of the handler
   * keeps the null check and the post on the same object. Slot flags are changed only on the
   * handler thread, and a frame waiting for this slot is retried there.
   */
  private void returnTextureFrame(int indexFrame) {
    Handler handler = adapterHandler;
    if (handler == null) {
      return;
    }
    handler.post(
        () -> {
          isTextureInUse[indexFrame] = false;
          if (!isReleased) tryDeliverTextureFrame(indexFrame);
        });
  }

  private void returnTextureFrame0() {
    returnTextureFrame(0);
  }

  private void returnTextureFrame1() {
    returnTextureFrame(1);
  }

  private void returnTextureFrame2() {
    returnTextureFrame(2);
  }
}
