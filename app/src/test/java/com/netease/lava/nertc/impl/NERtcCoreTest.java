/*
 * Drives the engine singleton through its public calls and checks both the codes it returns and
 * the callbacks it sends. It also tests camera and screen capture, video-frame conversion,
 * live-stream task conversion and the foreground service directly. Callbacks come from another
 * thread and are checked for arriving on the main thread. Tests therefore record them as strings
 * in copy-on-write lists, and await runs the main looper while polling for a matching entry. Each
 * test makes its own recorder, and the shared engine is released after every test so the next one
 * starts uninitialized.
 */
package com.netease.lava.nertc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamHelper;
import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.video.device.cameracapture.Camera2Capturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraSession;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;
import com.netease.yunxin.lite.video.device.screencapture.ScreenCapturerAndroid;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Robolectric supplies the Android framework, the application context and the shadows reached
 * through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class NERtcCoreTest {
  /** Records callbacks as "name:args", and whether each came on the main thread. */
  static class Recorder extends AbsNERtcCallbackEx {
    /**
     * events and onMain are parallel lists that grow together in add, so onMain at index i tells
     * the thread of events at index i; both are copy-on-write because await reads them while the
     * engine writes.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    final List<Boolean> onMain = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the most recent probe result so its fields can be checked after await.
     */
    LastmileProbeResult probe;

    void add(String e) {
      events.add(e);
      // Looper.myLooper is null on a thread without a looper, so such a callback records false.
      onMain.add(Looper.myLooper() == Looper.getMainLooper());
    }

    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
      // Only result and uid go into the string, leaving out channelId and elapsed so the expected
      // text stays fixed across runs.
      add("join:" + result + ":" + uid);
    }

    @Override
    public void onLeaveChannel(int result) {
      add("leave:" + result);
    }

    @Override
    public void onUserJoined(long uid) {
      add("userJoined:" + uid);
    }

    @Override
    public void onUserAudioStart(long uid) {
      add("audioStart:" + uid);
    }

    @Override
    public void onUserVideoStart(long uid, NERtcVideoStreamType streamType, int maxProfile) {
      // streamType prints through its toString, for example kNERtcVideoStreamTypeMain.
      add("videoStart:" + uid + ":" + streamType + ":" + maxProfile);
    }

    @Override
    public void onAudioMixingStateChanged(int reason) {
      add("mixing:" + reason);
    }

    @Override
    public void onAudioEffectFinished(int effectId) {
      add("effect:" + effectId);
    }

    @Override
    public void onLocalAudioVolumeIndication(int volume, boolean vadFlag) {
      // The vad flag is not recorded, so only the volume is compared.
      add("localVolume:" + volume);
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
      probe = result;
      add("probe:" + result.state);
    }

    @Override
    public void onPlayStreamingStateChange(String streamId, int state, int reason) {
      add("stream:" + streamId + ":" + state);
    }

    @Override
    public void onAsrCaptionStateChanged(int asrState, int code, String message) {
      add("asr:" + asrState + ":" + code);
    }
  }

  /**
   * getInstance hands every test the same engine, which is why release runs after each test.
   */
  private final NERtcEx engine = NERtcEx.getInstance();
  private final Context context = RuntimeEnvironment.getApplication();

  /** Runs the main looper until an event starting with prefix arrives (events come from the engine's thread). */
  static String await(List<String> events, String prefix) throws InterruptedException {
    // 300 rounds with a 10 ms sleep give about three seconds before the test fails.
    for (int i = 0; i < 300; i++) {
      // Idling runs the tasks queued on the main looper, which is where the callbacks are expected
      // to land.
      shadowOf(Looper.getMainLooper()).idle();
      // Returns the first match in list order, not the newest, so tests that await the same prefix
      // twice clear the list in between.
      for (String e : events) {
        if (e.startsWith(prefix)) {
          return e;
        }
      }
      Thread.sleep(10);
    }
    throw new AssertionError("no " + prefix + " in " + events);
  }

  @After
  public void release() {
    engine.release();
  }

  @Test
  public void joinsAndLeavesWithCallbacksOnTheMainThread() throws Exception {
    Recorder r = new Recorder();
    // Before init the join returns 30005.
    assertEquals(30005, engine.joinChannel("", "room", 7));

    engine.init(context, "appkey", r, new NERtcOption());
    assertEquals(0, engine.joinChannel("", "room", 7));
    assertEquals("join:0:7", await(r.events, "join:"));
    // Joining again with the same arguments while joined returns 30004.
    assertEquals(30004, engine.joinChannel("", "room", 7));
    assertEquals(0, engine.leaveChannel());
    assertEquals("leave:0", await(r.events, "leave:"));
    // Every recorded callback, join and leave alike, came on the main thread.
    assertTrue(r.onMain.stream().allMatch(b -> b));
    // init also sets the context that ContextUtils returns.
    assertNotNull(com.netease.yunxin.lite.util.ContextUtils.getContext());
  }

  @Test
  public void secondChannelJoinsOnItsOwnAndUsersSeeEachOther() throws Exception {
    Recorder main = new Recorder();
    engine.init(context, "appkey", main, new NERtcOption());
    List<String> second = new CopyOnWriteArrayList<>();
    NERtcChannel channel = engine.createChannel("room");
    // The proxy records each callback as its method name and first argument, or the name and an
    // empty suffix when there are no arguments.
    channel.setChannelCallback((NERtcChannelCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {NERtcChannelCallback.class}, (p, m, args) -> {
          second.add(m.getName() + ":" + (args == null ? "" : args[0]));
          return null;
        }));

    // The main engine joins as uid 1 and the test waits for it, so the second channel finds user 1
    // already in the room.
    engine.joinChannel("", "room", 1);
    await(main.events, "join:0:1");
    assertEquals(0, channel.joinChannel("", 2));
    assertEquals("onJoinChannel:0", await(second, "onJoinChannel"));
    assertEquals("onUserJoined:1", await(second, "onUserJoined"));
    // The second channel reports its first audio packet sent on the main audio stream type.
    assertEquals("onLocalAudioFirstPacketSent:kNERtcAudioStreamTypeMain", await(second, "onLocalAudioFirstPacketSent"));
    // The main engine sees uid 2, who joined through the second channel, join and start audio.
    assertEquals("userJoined:2", await(main.events, "userJoined:"));
    assertEquals("audioStart:2", await(main.events, "audioStart:"));
    assertEquals(0, engine.subscribeRemoteAudioStream(2, true));
    // Subscribing the main engine to uid 2's audio and high-quality video both return 0.
    assertEquals(0, engine.subscribeRemoteVideoStream(2, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true));

    channel.enableLocalVideo(true);
    // Video enabled on the second channel reaches the main engine as videoStart for uid 2, main
    // stream type, max profile 2.
    assertEquals("videoStart:2:kNERtcVideoStreamTypeMain:2", await(main.events, "videoStart:"));
    assertEquals(0, channel.leaveChannel());
    assertEquals("onLeaveChannel:0", await(second, "onLeaveChannel"));
    // Leaving the second channel gives the main engine's recorder no leave event.
    assertTrue(main.events.stream().noneMatch(e -> e.startsWith("leave:")));
  }

  @Test
  public void parametersSetBeforeInitAreReplayedAndReadBack() throws Exception {
    NERtcParameters before = new NERtcParameters();
    before.set(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO, false);
    before.set(NERtcParameters.KEY_AUDIO_AI_NS_MODE, 2);
    engine.setParameters(before);
    // Before init the value is not readable yet and the null default comes back.
    assertEquals(null, engine.getParameter("sdk.auto.subscribe.audio", null));

    engine.init(context, "appkey", new Recorder(), new NERtcOption());
    // After init the values set earlier are read back as strings under their key names.
    assertEquals("false", engine.getParameter("sdk.auto.subscribe.audio", null));
    assertEquals("2", engine.getParameter("sdk.audio.ains.mode", null));

    // A boolean for the audio-mix key, then a later key: both reach the engine.
    NERtcParameters after = new NERtcParameters();
    after.set(NERtcParameters.Key.createSpecializedKey("key_audiomix_enable_without_mic"), true);
    after.set(NERtcParameters.Key.createSpecializedKey("sdk.join.max.time.out"), 5000);
    engine.setParameters(after);
    // The boolean set under key_audiomix_enable_without_mic is read back under the name
    // sdk.enable.audio.mixing.pub.standalone.
    assertEquals("true", engine.getParameter("sdk.enable.audio.mixing.pub.standalone", null));
    assertEquals("5000", engine.getParameter("sdk.join.max.time.out", null));
    // A string for the vp8 key is refused by NERtcParameters.set itself with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> after.set(NERtcParameters.Key.createSpecializedKey("key_vp8_mode"), "one"));
  }

  @Test
  public void localMediaCallsReachTheEngineAndMixingReportsItsState() throws Exception {
    Recorder r = new Recorder();
    engine.init(context, "appkey", r, new NERtcOption());
    assertEquals(0, engine.enableLocalAudio(true));
    assertEquals(0, engine.muteLocalAudioStream(true));
    assertEquals(0, engine.setLocalVideoConfig(new NERtcVideoConfig()));
    assertEquals(0, engine.setupLocalVideoCanvas(new NERtcVideoView(context)));
    // Preview can start and stop before joining a channel.
    assertEquals(0, engine.startVideoPreview());
    assertEquals(0, engine.stopVideoPreview());
    assertEquals(0, engine.enableLocalVideo(true));
    engine.joinChannel("", "room", 3);
    await(r.events, "join:");

    File song = File.createTempFile("song", ".mp3");
    // A three-byte temp file is enough for mixing to report state 0.
    Files.write(song.toPath(), new byte[] {1, 2, 3});
    NERtcCreateAudioMixingOption mixing = new NERtcCreateAudioMixingOption();
    mixing.path = song.getPath();
    assertEquals(0, engine.startAudioMixing(mixing));
    assertEquals("mixing:0", await(r.events, "mixing:"));
    // Cleared so the next await cannot return the earlier mixing:0 entry.
    r.events.clear();
    mixing.path = song.getPath() + ".missing";
    assertEquals(0, engine.startAudioMixing(mixing));
    // A path that does not exist still returns 0 from the call; the failure arrives later as
    // mixing state 4.
    assertEquals("mixing:4", await(r.events, "mixing:"));
    assertEquals(0, engine.stopAudioMixing());

    NERtcCreateAudioEffectOption effect = new NERtcCreateAudioEffectOption();
    effect.path = song.getPath();
    assertEquals(0, engine.playEffect(9, effect));
    // The effect id given to playEffect comes back in the finished callback.
    assertEquals("effect:9", await(r.events, "effect:"));
    assertEquals(0, engine.enableAudioVolumeIndication(true, 100));
    // With volume indication on at 100, the first local volume reported is 0.
    assertEquals("localVolume:0", await(r.events, "localVolume:"));
  }

  @Test
  public void lastmileProbeReportsItsResult() throws Exception {
    Recorder r = new Recorder();
    engine.init(context, "appkey", r, new NERtcOption());
    LastmileProbeConfig config = new LastmileProbeConfig();
    config.expectedUplinkBitrate = 2000000;
    config.expectedDownlinkBitrate = 10;
    // A downlink bitrate of 10 is rejected with 30003, and 500000 is accepted.
    assertEquals(30003, engine.startLastmileProbeTest(config));
    config.expectedDownlinkBitrate = 500000;
    assertEquals(0, engine.startLastmileProbeTest(config));
    assertEquals("probe:1", await(r.events, "probe:"));
    // The uplink report's available bandwidth equals the 2000000 requested.
    assertEquals(2000000, r.probe.uplinkReport.availableBandwidth);
  }

  @Test
  public void roomKitPlayStreamingAndCaptionCallsReachTheEngine() throws Exception {
    Recorder r = new Recorder();
    engine.init(context, "appkey", r, new NERtcOption());
    NERtcPlayStreamingConfig config = new NERtcPlayStreamingConfig();
    // A config without a streaming URL is rejected with 30003.
    assertEquals(30003, engine.startPlayStreaming("s1", config));
    config.streamingUrl = "rtmp://127.0.0.1/live/s1";
    assertEquals(0, engine.startPlayStreaming("s1", config));
    assertEquals("stream:s1:2", await(r.events, "stream:"));
    r.events.clear();
    assertEquals(0, engine.stopPlayStreaming("s1"));
    // Start reports state 2 and stop reports state 5; stopping the same stream again returns
    // 30005.
    assertEquals("stream:s1:5", await(r.events, "stream:"));
    assertEquals(30005, engine.stopPlayStreaming("s1"));

    // Captions return 30005 before a join; after the join they return 0 and report state 1 with
    // code 0.
    assertEquals(30005, engine.startASRCaption(new NERtcASRCaptionConfig()));
    engine.joinChannel("", "room", 4);
    await(r.events, "join:");
    assertEquals(0, engine.startASRCaption(new NERtcASRCaptionConfig()));
    assertEquals("asr:1:0", await(r.events, "asr:"));
  }

  @Test
  public void aPlainCallbackGetsChannelEventsButNoExtendedOnes() throws Exception {
    List<String> plain = new CopyOnWriteArrayList<>();
    engine.init(context, "appkey", (NERtcCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {NERtcCallback.class}, (p, m, args) -> {
          // The proxy also receives Object methods such as toString and hashCode, so only names
          // starting with on are recorded.
          if (m.getName().startsWith("on")) {
            plain.add(m.getName());
          }
          return null;
        }), new NERtcOption());
    engine.joinChannel("", "room", 5);
    await(plain, "onJoinChannel");
    NERtcCreateAudioMixingOption mixing = new NERtcCreateAudioMixingOption();
    // Mixing a file that does not exist returns 0, but the state change must not reach this plain
    // callback.
    mixing.path = "/missing.mp3";
    assertEquals(0, engine.startAudioMixing(mixing));
    engine.leaveChannel();
    await(plain, "onLeaveChannel");
    // Exactly the join and leave arrive, in that order, so the mixing state callback was not sent
    // to a plain NERtcCallback.
    assertEquals(List.of("onJoinChannel", "onLeaveChannel"), plain);
  }

  @Test
  public void startBeautyCopesWithAnEmptyAssetsVersionFile() throws Exception {
    engine.init(context, "appkey", new Recorder(), new NERtcOption());
    File version = new File(com.netease.yunxin.lite.util.BeautyFileUtil.getFilePath(context, "assetsVersion"));
    // An empty assetsVersion file is written where BeautyFileUtil looks, and the test passes as
    // long as startBeauty and stopBeauty do not throw.
    Files.write(version.toPath(), new byte[0]);
    engine.startBeauty();
    engine.stopBeauty();
  }

  @Test
  public void foregroundServiceNotificationOpensTheLauncher() throws Exception {
    com.netease.lava.nertc.foreground.ForegroundService service =
        org.robolectric.Robolectric.setupService(com.netease.lava.nertc.foreground.ForegroundService.class);
    service.onBind(new android.content.Intent(context, com.netease.lava.nertc.foreground.ForegroundService.class));
    // Polls for up to about three seconds for the service to leave the foreground.
    for (int i = 0; i < 300 && !shadowOf(service).isForegroundStopped(); i++) {
      Thread.sleep(10);
    }
    // The stand-in's auth check fails, so the service went foreground and stopped again.
    assertTrue(shadowOf(service).isForegroundStopped());
    // The notification is read from a private field by reflection.
    java.lang.reflect.Field field = service.getClass().getDeclaredField("foreNotification");
    field.setAccessible(true);
    android.app.Notification notification = (android.app.Notification) field.get(service);
    assertEquals("com.netease.yunxin.kit.login.EntranceActivity",
        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void videoFramesKeepTheirI420ImplementationAndTextureType() {
    // For a 4x2 I420 buffer the Y plane is 8 bytes and U and V are 2x1, 2 bytes each, 12 in all,
    // which matches the 12-byte array and direct buffer.
    com.netease.lava.webrtc.JavaI420Buffer planes = com.netease.lava.webrtc.JavaI420Buffer.allocate(4, 2);
    planes.getDataY().put(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
    // A separate I420Buffer implementation that only delegates to the planes, so the conversion
    // cannot depend on the JavaI420Buffer class.
    com.netease.lava.webrtc.VideoFrame.I420Buffer other = new com.netease.lava.webrtc.VideoFrame.I420Buffer() {
      @Override public java.nio.ByteBuffer getDataY() { return planes.getDataY(); }
      @Override public java.nio.ByteBuffer getDataU() { return planes.getDataU(); }
      @Override public java.nio.ByteBuffer getDataV() { return planes.getDataV(); }
      @Override public int getStrideY() { return planes.getStrideY(); }
      @Override public int getStrideU() { return planes.getStrideU(); }
      @Override public int getStrideV() { return planes.getStrideV(); }
      @Override public int getWidth() { return 4; }
      @Override public int getHeight() { return 2; }
      @Override public com.netease.lava.webrtc.VideoFrame.I420Buffer toI420() { return this; }
    };
    com.netease.lava.nertc.sdk.video.NERtcVideoFrame i420 = new com.netease.lava.nertc.sdk.video.NERtcVideoFrame();
    i420.data = new byte[12];
    i420 = VideoFrameUtils.getNeRTCVideoFrame(
        new com.netease.lava.webrtc.VideoFrame(other, 0, 1), false, i420, java.nio.ByteBuffer.allocateDirect(12));
    assertEquals(com.netease.lava.nertc.sdk.video.NERtcVideoFrame.Format.I420, i420.format);
    // Byte 7 holds 8, the last Y byte, so the Y plane leads the copied data.
    assertEquals(8, i420.data[7]);

    // An RGB texture buffer with texture id 7.
    com.netease.lava.webrtc.TextureBufferImpl rgb = new com.netease.lava.webrtc.TextureBufferImpl(4, 2,
        com.netease.lava.webrtc.VideoFrame.TextureBuffer.Type.RGB, 7, new android.graphics.Matrix(), null, null, null);
    com.netease.lava.nertc.sdk.video.NERtcVideoFrame filtered = VideoFrameUtils.getNeRTCVideoFrame(
        new com.netease.lava.webrtc.VideoFrame(rgb, 0, 1), false, new com.netease.lava.nertc.sdk.video.NERtcVideoFrame(),
        java.nio.ByteBuffer.allocateDirect(12));
    // A texture frame keeps its RGB texture type instead of being turned into I420.
    assertEquals(com.netease.lava.nertc.sdk.video.NERtcVideoFrame.Format.TEXTURE_RGB, filtered.format);
  }

  /** Records a capturer observer's calls as "started:<success>" and "stopped". */
  private static CapturerObserver observer(List<String> seen) {
    return new CapturerObserver() {
      @Override
      public void onCapturerStarted(boolean success) {
        seen.add("started:" + success);
      }

      @Override
      public void onCapturerStopped() {
        seen.add("stopped");
      }

      // Frames are ignored because only start and stop calls are recorded.
      @Override
      public void onFrameCaptured(VideoFrame frame) {}
    };
  }

  @Test
  public void captureFpsFallsBackWhenThePolicyHasNoValueForTheTier() {
    // The policy lists LOWEST and 480P, and 640x480 picks the 480P value, 20.
    assertEquals(20, ContextUtils.findBestFpsForCapture("LOWEST=10,480P=20", 640, 480));
    // For 1280x720 the result is -1, not LOWEST's 10.
    assertEquals(-1, ContextUtils.findBestFpsForCapture("LOWEST=10,480P=20", 1280, 720));
  }

  @Test
  public void aCameraStoppedWhileOpeningIsClosedOnceItOpens() {
    CameraSession.CreateSessionCallback[] opening = new CameraSession.CreateSessionCallback[1];
    // createCameraSession keeps the callback without finishing it, so the capturer stays in the
    // middle of opening.
    CameraCapturer capturer = new CameraCapturer("Camera 0", null, null) {
      @Override
      protected void createCameraSession(CameraSession.CreateSessionCallback callback,
          CameraSession.Events events, Context applicationContext, SurfaceTextureHelper helper,
          String cameraName, int width, int height, int framerate) {
        opening[0] = callback;
      }
    };
    List<String> seen = new CopyOnWriteArrayList<>();
    capturer.initialize(null, context, observer(seen));
    capturer.startCapture(640, 480, 15);
    // stopCapture runs while the open is still pending.
    capturer.stopCapture();
    CameraSession session = (CameraSession) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {CameraSession.class}, (p, m, args) -> {
          seen.add(m.getName());
          return null;
        });
    // Finishing the open after the stop hands over a session that records every call made on it.
    opening[0].onDone(session);
    // The only call on the late session is stop, and the observer saw neither started nor stopped.
    assertEquals(List.of("stop"), seen);
  }

  @Test
  public void aScreenCaptureWithoutProjectionReportsFailureAndStartsAgainAfterStop() throws Exception {
    // The static intent callback is saved and put back in finally so other tests keep the one they
    // expect.
    ScreenCapturerAndroid.ScreenCapturerIntentCallback saved = ScreenCapturerAndroid.intentCallback;
    ScreenCapturerAndroid.setIntentCallback(new ScreenCapturerAndroid.ScreenCapturerIntentCallback() {
      @Override
      public MediaProjection onScreenCapturerNeedIntent() {
        // Returning null means there is no MediaProjection to capture from.
        return null;
      }

      @Override
      public void stopScreenCapture() {}
    });
    try {
      // SurfaceTextureHelper's private constructor is reached by reflection and given a
      // main-looper handler.
      Constructor<SurfaceTextureHelper> helper =
          SurfaceTextureHelper.class.getDeclaredConstructor(Handler.class);
      helper.setAccessible(true);
      ScreenCapturerAndroid capturer = new ScreenCapturerAndroid(null, null);
      List<String> seen = new CopyOnWriteArrayList<>();
      capturer.initialize(helper.newInstance(new Handler(Looper.getMainLooper())), context,
          observer(seen));
      capturer.startCapture(720, 1280, 15);
      capturer.stopCapture();
      capturer.startCapture(720, 1280, 15);
      // Each start without a projection reports started:false, and stop reports stopped in
      // between, so a start after a stop still runs.
      assertEquals(List.of("started:false", "stopped", "started:false"), seen);
    } finally {
      ScreenCapturerAndroid.setIntentCallback(saved);
    }
  }

  @Test
  public void aLiveStreamTaskWithoutConfigKeepsItsExtraInfo() {
    NERtcLiveStreamTaskInfo task = new NERtcLiveStreamTaskInfo();
    task.extraInfo = "extra";
    // A task with only extraInfo set keeps that value through the conversion.
    assertEquals("extra", NERtcLiveStreamHelper.convertLiveStreamTaskInfo(task).extraInfo);
  }

  @Test
  public void aBackCameraMountedAt90DegreesDeliversFramesRotatedBy90() throws Exception {
    CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
    // A back-facing sensor mounted at 90 degrees.
    shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", back);
    List<Integer> rotations = new CopyOnWriteArrayList<>();
    Camera2Capturer capturer = new Camera2Capturer(context, "0", null, false, false, false, 0);
    capturer.initialize(null, context, new CapturerObserver() {
      @Override public void onCapturerStarted(boolean success) {}
      @Override public void onCapturerStopped() {}
      @Override public void onFrameCaptured(VideoFrame frame) { rotations.add(frame.getRotation()); }
    });
    capturer.startCapture(2, 2, 15);
    // Idling lets the session open on the main looper before the private currentSession field is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    Field current = CameraCapturer.class.getDeclaredField("currentSession");
    current.setAccessible(true);
    Object session = current.get(capturer);
    // The private deliver method is called by reflection with a hand-built image, so no real frame
    // is needed.
    Method deliver = session.getClass().getDeclaredMethod("deliver", Image.class);
    deliver.setAccessible(true);
    Image.Plane plane = new Image.Plane() {
      // Each 2x2 plane uses row stride 2 and pixel stride 1 over a 4-byte buffer.
      @Override public int getRowStride() { return 2; }
      @Override public int getPixelStride() { return 1; }
      @Override public ByteBuffer getBuffer() { return ByteBuffer.allocate(4); }
    };
    deliver.invoke(session, new Image() {
      @Override public int getFormat() { return ImageFormat.YUV_420_888; }
      @Override public int getWidth() { return 2; }
      @Override public int getHeight() { return 2; }
      @Override public long getTimestamp() { return 1; }
      @Override public int getTransform() { return 0; }
      @Override public int getScalingMode() { return 0; }
      @Override public Image.Plane[] getPlanes() { return new Image.Plane[] {plane, plane, plane}; }
      @Override public void close() {}
    });
    // The single delivered frame carries rotation 90.
    assertEquals(List.of(90), rotations);
  }
}
