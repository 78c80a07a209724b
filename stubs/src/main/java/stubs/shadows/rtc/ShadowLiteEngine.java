// Stand-in for the native half of com.netease.yunxin.lite.LiteEngine (nertc_sdk): one channel's
// engine. It keeps what callers read back (channel, uid, state, settings) and sends the sink the
// events the engine would, from the engine's event thread. Natives not written here return 0.
package stubs.shadows.rtc;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.netease.yunxin.lite.LiteEngine", isInAndroidSdk = false)
public class ShadowLiteEngine {
  private static final String MODEL = "com.netease.yunxin.lite.model.";
  // LiteSDKChannelState
  private static final int IDLE = 0;
  private static final int JOINING = 1;
  private static final int JOINED = 2;

  private Object sink;
  private volatile int state = IDLE;
  private volatile String channelName;
  private volatile long uid;
  private long channelId;
  private long joinStartMs;
  private final JSONObject privateSettings = new JSONObject();
  /** The microphone stream (0) is on until disabled; its first packet is reported once per join. */
  private volatile boolean localAudio = true;
  private volatile boolean firstAudioSent;
  private ScheduledFuture<?> volumeTask;
  /** Play-streaming state per stream id: 2 playing, 3 paused (5 stopped is reported on removal). */
  private final Map<String, Integer> streams = new ConcurrentHashMap<>();

  void attach(Object sink) {
    this.sink = sink;
  }

  long uid() {
    return uid;
  }

  /** Released without leaving: the server drops the user and tells the others (reason 1, timeout). */
  void destroy() {
    relays.keySet().forEach(this::endRelay);
    if (state != IDLE) {
      String name = channelName;
      RtcServer.exit(name, this);
      state = IDLE;
      for (ShadowLiteEngine peer : RtcServer.peers(name, this)) {
        RtcServer.post(() -> peer.emit("onUserLeave", uid, 1, ""));
      }
    }
    stopVolumeIndication();
  }

  @Implementation
  protected int join(@ClassName(MODEL + "LiteSDKJoinParameter") Object param) {
    String name = ReflectionHelpers.getField(param, "channelName");
    long requested = ReflectionHelpers.getField(param, "userId");
    if (name == null || name.isEmpty()) {
      return 30003;
    }
    if (state != IDLE) {
      return 30005;
    }
    state = JOINING;
    channelName = name;
    uid = requested != 0 ? requested : RtcServer.newUid();
    joinStartMs = System.currentTimeMillis();
    RtcServer.post(() -> {
      if (RtcServer.uidTaken(name, uid)) {
        state = IDLE;
        // The server refuses a uid already in the channel.
        emit("onJoin", 30004, 0L, uid, 0, 0L, "uid already in channel");
        return;
      }
      channelId = RtcServer.enter(name, this);
      state = JOINED;
      firstAudioSent = false;
      emit("onJoin", 0, channelId, uid, 0, System.currentTimeMillis() - joinStartMs, "");
      sendFirstAudioPacket();
      for (ShadowLiteEngine peer : RtcServer.peers(name, this)) {
        peer.emit("onUserJoin", uid, "", "");
        emit("onUserJoin", peer.uid, "", "");
        // Microphone streams (0 = main) that are on start for the other side, unmuted.
        if (localAudio) {
          peer.emit("onUserAudioStart", uid, false, 0);
        }
        if (peer.localAudio) {
          emit("onUserAudioStart", peer.uid, false, 0);
        }
      }
    });
    return 0;
  }

  @Implementation
  protected int leave() {
    if (state == IDLE) {
      return 30005;
    }
    String name = channelName;
    long id = channelId;
    relays.keySet().forEach(this::endRelay);
    RtcServer.post(() -> {
      RtcServer.exit(name, this);
      state = IDLE;
      stopVolumeIndication();
      for (ShadowLiteEngine peer : RtcServer.peers(name, this)) {
        peer.emit("onUserLeave", uid, 0, "");
      }
      emit("onLeave", 0, id);
    });
    return 0;
  }

  @Implementation
  protected int getConnectionState() {
    return state;
  }

  @Implementation
  protected String getChannelName() {
    return state == JOINED ? channelName : null;
  }

  @Implementation
  protected boolean isChannelJoinedWithUserId(String name, long userId) {
    return state != IDLE && name != null && name.equals(channelName) && userId == uid;
  }

  @Implementation
  protected long getMainChannelUid() {
    return state != IDLE ? uid : 0;
  }

  // LiteSDKMediaRelayState; LiteSDKMediaRelayEvent connecting 1, connected 2, failure 100.
  private static final int RELAY_IDLE = 0;
  private static final int RELAY_CONNECTING = 1;
  private static final int RELAY_RUNNING = 2;
  private static final int RELAY_FAILURE = 3;
  /** Media relayed into other channels: the channel and the relaying uid's presence there. */
  private final Map<String, ShadowLiteEngine> relays = new ConcurrentHashMap<>();

  /**
   * Relays this engine's media into the items' channels (needs a joined channel; a running relay is
   * changed by update). Each channel reports connecting, then running with its members seeing the
   * relaying uid join, or - a token not the room server's for that channel and uid, or the uid
   * already there - the failure event with its code and the failure state.
   */
  @Implementation
  protected int startMediaRelayInfos(@ClassName("[L" + MODEL + "LiteSDKMediaRelayItem;") Object items) {
    if (state != JOINED) {
      return 30101;
    }
    return relays.isEmpty() ? relayTo((Object[]) items) : 30110;
  }

  /** Makes the items' channels the relay's targets: others stop, new ones start. */
  @Implementation
  protected int updateMediaRelayInfos(@ClassName("[L" + MODEL + "LiteSDKMediaRelayItem;") Object items) {
    if (relays.isEmpty()) {
      return 30110;
    }
    java.util.Set<String> keep = new java.util.HashSet<>();
    for (Object item : (Object[]) items) {
      keep.add(ReflectionHelpers.getField(item, "channelName"));
    }
    for (String channel : relays.keySet()) {
      if (!keep.contains(channel)) {
        endRelay(channel);
      }
    }
    return relayTo((Object[]) items);
  }

  @Implementation
  protected int stopMediaRelayInfos() {
    if (relays.isEmpty()) {
      return 30110;
    }
    relays.keySet().forEach(this::endRelay);
    return 0;
  }

  private int relayTo(Object[] items) {
    if (items == null || items.length == 0) {
      return 30003;
    }
    for (Object item : items) {
      String channel = ReflectionHelpers.getField(item, "channelName");
      String token = ReflectionHelpers.getField(item, "channelToken");
      long requested = ReflectionHelpers.getField(item, "userId");
      long relayUid = requested != 0 ? requested : uid;
      if (channel == null || relays.containsKey(channel)) {
        continue;
      }
      ShadowLiteEngine presence = new ShadowLiteEngine();
      presence.uid = relayUid;
      presence.localAudio = localAudio;
      relays.put(channel, presence);
      RtcServer.post(() -> {
        if (relays.get(channel) != presence) {
          return;
        }
        emit("OnMediaRelayStateDidChange", RELAY_CONNECTING, channel, relayUid);
        emit("OnMediaRelayDidReceiveEvent", 1, 0, channel, relayUid);
        int code = !stubs.accounts.Accounts.rtcToken(channel, relayUid).equals(token) ? 30111
            : RtcServer.uidTaken(channel, relayUid) ? 30004 : 0;
        if (code != 0) {
          relays.remove(channel);
          emit("OnMediaRelayDidReceiveEvent", 100, code, channel, relayUid);
          emit("OnMediaRelayStateDidChange", RELAY_FAILURE, channel, relayUid);
          return;
        }
        RtcServer.enter(channel, presence);
        presence.state = JOINED;
        for (ShadowLiteEngine peer : RtcServer.peers(channel, presence)) {
          peer.emit("onUserJoin", relayUid, "", "");
          if (presence.localAudio) {
            peer.emit("onUserAudioStart", relayUid, false, 0);
          }
        }
        emit("OnMediaRelayDidReceiveEvent", 2, 0, channel, relayUid);
        emit("OnMediaRelayStateDidChange", RELAY_RUNNING, channel, relayUid);
      });
    }
    return 0;
  }

  /** The relaying uid leaves the channel (its members see it go) and the relay is idle. */
  private void endRelay(String channel) {
    ShadowLiteEngine presence = relays.remove(channel);
    if (presence != null) {
      RtcServer.post(() -> {
        RtcServer.exit(channel, presence);
        for (ShadowLiteEngine peer : RtcServer.peers(channel, presence)) {
          peer.emit("onUserLeave", presence.uid, 0, "");
        }
        emit("OnMediaRelayStateDidChange", RELAY_IDLE, channel, presence.uid);
      });
    }
  }

  @Implementation
  protected int executePrivateApi(String json) {
    ShadowLiteEngineCenter.merge(privateSettings, json);
    return 0;
  }

  @Implementation
  protected String getParameters(String key, String options) {
    Object v = privateSettings.opt(key);
    if (v == null) {
      v = ShadowLiteEngineCenter.setting(key);
    }
    return v == null ? null : String.valueOf(v);
  }

  @Implementation
  protected int enableLocalAudio(boolean enable, int streamType) {
    if (streamType == 0 && localAudio != enable) {
      localAudio = enable;
      if (state == JOINED) {
        for (ShadowLiteEngine peer : RtcServer.peers(channelName, this)) {
          RtcServer.post(() -> {
            if (enable) {
              peer.emit("onUserAudioStart", uid, false, 0);
            } else {
              peer.emit("onUserAudioStop", uid, 0);
            }
          });
        }
      }
      if (enable) {
        RtcServer.post(this::sendFirstAudioPacket);
      }
    }
    return 0;
  }

  /** The microphone picks up the speaker (or no longer): the engine's howling detection tells the sink. */
  void feedback(boolean howling) {
    if (state == JOINED && localAudio) {
      RtcServer.post(() -> emit("onAudioHasHowling", howling));
    }
  }

  private void sendFirstAudioPacket() {
    if (state == JOINED && localAudio && !firstAudioSent) {
      firstAudioSent = true;
      emit("onLocalAudioFirstPacketSent", 0);
    }
  }

  @Implementation
  protected int enableLocalVideo(boolean enable, int streamType) {
    if (state == JOINED) {
      // Peers see the video start (640x360, unmuted, not fake) or stop; 2 = main, 3 = sub stream.
      for (ShadowLiteEngine peer : RtcServer.peers(channelName, this)) {
        if (enable) {
          RtcServer.post(() -> peer.emit("onUserVideoStart", uid, 640, 360, false, streamType, false));
        } else {
          RtcServer.post(() -> peer.emit("onUserVideoStop", uid, streamType));
        }
      }
    }
    return 0;
  }

  @Implementation
  protected int enableVirtualBackground(boolean enable,
      @ClassName(MODEL + "LiteSDKVirtualBackgroundSource") Object source) {
    return enableVirtualBackground(enable, source, false);
  }

  /**
   * Every device here fully supports it, so force changes nothing. A colour (type 1) or blur (3) is
   * on at once; an image (2) is on when its file can be read, else off with reason 1 (image not
   * found). Turning it off reports off, reason 0.
   */
  @Implementation
  protected int enableVirtualBackground(boolean enable,
      @ClassName(MODEL + "LiteSDKVirtualBackgroundSource") Object source, boolean force) {
    int type = ReflectionHelpers.getField(source, "backgroundSourceType");
    String path = ReflectionHelpers.getField(source, "source");
    boolean unreadable = enable && type == 2 && (path == null || !new File(path).canRead());
    RtcServer.post(() -> emit("onVirtualBackgroundSourceEnabled", enable && !unreadable, unreadable ? 1 : 0));
    return 0;
  }

  @Implementation
  protected int enableAudioVolumeIndication(boolean enable, long interval, boolean vad) {
    stopVolumeIndication();
    if (enable) {
      if (interval < 100) {
        return 30003;
      }
      volumeTask = RtcServer.EVENTS.scheduleAtFixedRate(this::reportVolumes, interval, interval, TimeUnit.MILLISECONDS);
    }
    return 0;
  }

  /** Without an audio device every level is 0. */
  private void reportVolumes() {
    if (state != JOINED) {
      return;
    }
    emit("onLocalAudioVolumeIndication", 0, false);
    List<ShadowLiteEngine> peers = RtcServer.peers(channelName, this);
    try {
      Class<?> infoClass = Class.forName(MODEL + "LiteSDKAudioVolumeInfo", true, sink.getClass().getClassLoader());
      Object infos = Array.newInstance(infoClass, peers.size());
      for (int i = 0; i < peers.size(); i++) {
        Object info = ReflectionHelpers.callConstructor(infoClass);
        ReflectionHelpers.setField(info, "uid", (int) peers.get(i).uid);
        Array.set(infos, i, info);
      }
      emit("onRemoteAudioVolumeIndication", infos, 0L);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private void stopVolumeIndication() {
    if (volumeTask != null) {
      volumeTask.cancel(false);
      volumeTask = null;
    }
  }

  /** Plays the file at once (no decoder here): a readable file finishes, anything else fails to open. */
  @Implementation
  protected int startAudioMixing(@ClassName(MODEL + "LiteSDKCreateAudioMixingOption") Object option) {
    String path = ReflectionHelpers.getField(option, "path");
    if (path == null || path.isEmpty()) {
      return 30003;
    }
    boolean readable = new File(path).canRead();
    // LiteSDKAudioMixingTaskState 0 finished / 1 failed; error 6 = cannot open.
    RtcServer.post(() -> emit("onAudioMixingStateChanged", readable ? 0 : 1, readable ? 0 : 6));
    return 0;
  }

  @Implementation
  protected int playEffect(int effectId, @ClassName(MODEL + "LiteSDKCreateAudioEffectOption") Object option) {
    String path = ReflectionHelpers.getField(option, "path");
    if (path == null || !new File(path).canRead()) {
      return 30003;
    }
    RtcServer.post(() -> emit("onAudioEffectFinished", effectId));
    return 0;
  }

  @Implementation
  protected int startPlayStreaming(String streamId, String url, int playOutDelay, int reconnectTimeout,
      boolean muteAudio, boolean muteVideo, boolean pausePullStream) {
    if (streams.containsKey(streamId)) {
      return 30005;
    }
    return setStream(streamId, pausePullStream ? 3 : 2);
  }

  @Implementation
  protected int pausePlayStreaming(String streamId) {
    return streams.containsKey(streamId) ? setStream(streamId, 3) : 30005;
  }

  @Implementation
  protected int resumePlayStreaming(String streamId) {
    return streams.containsKey(streamId) ? setStream(streamId, 2) : 30005;
  }

  @Implementation
  protected int stopPlayStreaming(String streamId) {
    if (streams.remove(streamId) == null) {
      return 30005;
    }
    RtcServer.post(() -> emit("onPlayStreamingStateChange", streamId, 5, 0));
    return 0;
  }

  @Implementation
  protected int muteAudioForPlayStreaming(String streamId, boolean mute) {
    return streams.containsKey(streamId) ? 0 : 30005;
  }

  @Implementation
  protected int muteVideoForPlayStreaming(String streamId, boolean mute) {
    return streams.containsKey(streamId) ? 0 : 30005;
  }

  private int setStream(String streamId, int streamState) {
    streams.put(streamId, streamState);
    RtcServer.post(() -> emit("onPlayStreamingStateChange", streamId, streamState, 0));
    return 0;
  }

  /** Captions need a joined channel; state 1 = started, 2 = stopped (no speech here, so no results). */
  @Implementation
  protected int startASRCaption(String srcLanguage, String[] srcLanguageArr, String[] dstLanguageArr,
      boolean needTranslateSameLanguage) {
    if (state != JOINED) {
      return 30005;
    }
    RtcServer.post(() -> emit("onAsrCaptionStateChanged", 1, 0, ""));
    return 0;
  }

  @Implementation
  protected int stopASRCaption() {
    if (state != JOINED) {
      return 30005;
    }
    RtcServer.post(() -> emit("onAsrCaptionStateChanged", 2, 0, ""));
    return 0;
  }

  void emit(String method, Object... args) {
    emitTo(sink, method, args);
  }

  /** Calls the sink method of that name whose parameter count matches. */
  static void emitTo(Object target, String method, Object... args) {
    if (target == null) {
      return;
    }
    for (Method m : target.getClass().getMethods()) {
      if (m.getName().equals(method) && m.getParameterCount() == args.length) {
        try {
          m.setAccessible(true);
          m.invoke(target, args);
          return;
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(method, e);
        }
      }
    }
    throw new IllegalStateException("sink has no " + method);
  }
}
