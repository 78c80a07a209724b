/*
 * Wraps one lite media engine per channel and exposes the channel API on top of it, forwarding
 * most calls after a null-engine guard and converting SDK types through LiteHelper. Each instance
 * creates and initializes its engine in the constructor and registers itself in a list shared with
 * other channels. Release destroys the engine and removes the instance from that list, after which
 * most methods return early. The shared list lets joinChannel reject a channel name and uid
 * already joined on any channel, and it supplies the default uid from its first entry. External
 * video frames are normalised to packed I420 before being pushed, with texture frames read back
 * through per-stream EGL state kept in a map guarded by mEngineLock. A separate probe engine can
 * run network probing, and joining is refused while it reports a non-zero state.
 */
package com.netease.lava.nertc.impl.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcSinkWrapper;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamCallbackWrapper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamHelper;
import com.netease.lava.nertc.impl.stats.NERtcStatsObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcSnapshotCallbackWrapper;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcExternalVideoRendererWrapper;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.yunxin.lite.LiteEngine;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteProbeEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoFrame;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.util.LiteYuvHelper;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.video.VideoViewActionListener;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the view action listener for local canvases: the local video and sub stream
 * canvas setups register this instance on the render, and mirrorChange forwards the mirror state
 * to the engine.
 */
public class RtcChannelImpl extends NERtcChannel implements VideoViewActionListener {
    /**
     * Not final because setChannelName rebuilds it, so each log line from this instance carries
     * the channel name current at that moment.
     */
    private String TAG;

    /**
     * Name given at construction or by setChannelName; joinChannel always uses this field, and
     * getChannelName falls back to it only when the engine is gone or reports an empty name.
     */
    private String mChannelName;
    /**
     * Set in the constructor and cleared only in release under mEngineLock; the null checks
     * throughout make calls after release return early instead of dereferencing null.
     */
    private LiteEngine mLiteEngine;
    /**
     * Set only by a successful startLastmileProbeTest, and cleared when probing stops, fails to
     * start, or the channel is released; while its connection state is non-zero, joinChannel and a
     * second probe start are refused.
     */
    private LiteProbeEngine mProbeEngine;
    /**
     * Passed in by the creator and shared between channels; the constructor appends this instance,
     * release removes it, checkHasJoined reads every entry and getMainChannelUid reads the first.
     */
    private final List<RtcChannelImpl> mChannelList;
    /**
     * Guards engine creation and teardown, the external audio, video and data pushes, and the
     * external video map; the same object is handed to mSinkWrapper, so both share one lock
     * object.
     */
    private final Object mEngineLock = new Object();

    /**
     * Holds the last key passed to updatePermissionKey, stored only after the engine check passes.
     */
    private String permissionSecretKey;

    /**
     * Both the main engine and any probe engine are created with this wrapper; it also holds the
     * user callback and whether this is the main channel.
     */
    private final NERtcSinkWrapper mSinkWrapper  = new NERtcSinkWrapper(mEngineLock);
    /************************* external video ***************************/
    private static class ExternalVideoInfo {
        /**
         * Created only when the pushing thread has no Looper; releaseExternalVideo joins it for at
         * most 200 ms.
         */
        private HandlerThread eglThread;
        public Handler eglHandler;
        /**
         * Created on the GL thread with the caller's current context as share context, so textures
         * created by the caller are visible there.
         */
        public EglBase externalEglBase;
        /**
         * Handed to every TextureBufferImpl built for this stream and released on the handler's
         * thread in releaseExternalVideo.
         */
        public YuvConverter yuvConverter;
        /**
         * Direct buffer that I420Copy packs the planes into; its limit equals width*height*3/2 of
         * the last texture frame, for example 460800 for 640x480.
         */
        public ByteBuffer byteBuffer;
        /**
         * Packed I420 array handed to the engine as frame data; shared by the raw and texture
         * paths and overwritten by the next push of the same size.
         */
        public byte[] rawI420;
    }

    /**
     * Keyed by the stream type exactly as the caller passes it, so null (from the single-argument
     * overloads) and the main stream type are separate entries; a push is accepted only for a key
     * that setExternalVideoSource enabled.
     */
    private final HashMap<NERtcVideoStreamType, ExternalVideoInfo> mExternalVideoMap = new HashMap<>();
    /************************* external video ***************************/

    public RtcChannelImpl(String channelName, NERtcCallback callback, boolean isMain, List<RtcChannelImpl> channelList) {
        // Rebuilt here and in setChannelName together with mChannelName, so the tag matches the
        // current name.
        TAG = "RtcChannelImpl_"+channelName;
        Logging.i(TAG,"new RtcChannelImpl");
        mChannelName = channelName;
        // Creation, initialization and callback setup run under the same lock as release and the
        // frame push paths, so they are ordered with them.
        synchronized (mEngineLock){
            mLiteEngine = LiteEngineCenter.createEngine(new LiteSDKEngineConfig(), mSinkWrapper);
            mLiteEngine.initialize(new LiteSDKEngineParameter());
            // isMain is stored in the wrapper; setMainChannelNERtcCallback later asks the wrapper
            // isMainChannel before replacing the callback.
            mSinkWrapper.setCallback(callback,isMain);
        }
        mChannelList = channelList;
        // Added only after the engine exists; if the list was empty, this instance becomes entry
        // 0, which getMainChannelUid reads.
        mChannelList.add(this);
    }

    /**
     * Changes only the local name and log tag; the engine is not told, so getChannelName still
     * prefers a non-empty name reported by the engine.
     */
    public void setChannelName(String channelName) {
        TAG = "RtcChannelImpl_"+channelName;
        mChannelName = channelName;
    }

    public LiteEngine getLiteEngine() {
        return mLiteEngine;
    }

    @Override
    public String getChannelName() {
        // With no engine, or when the engine reports null or an empty string, the local name is
        // returned; otherwise the engine's name wins.
        if(mLiteEngine == null){
            return mChannelName;
        }
        String engineChannelName = mLiteEngine.getChannelName();
        return TextUtils.isEmpty(engineChannelName)? mChannelName: engineChannelName;
    }

    /**
     * Always returns 0; the observer is stored in the sink wrapper even when no engine exists.
     */
    public int setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        Logging.i(TAG, "setAudioProcessObserver, observer:" + audioProcessObserver);
        mSinkWrapper.setAudioProcessObserver(audioProcessObserver);
        return 0;
    }

    /**
     * Asks only this channel's engine; a released channel answers false.
     */
    private boolean isChannelJoinedWithUserId(String channelName, long uid){
        if(mLiteEngine == null){
            return false;
        }
        return mLiteEngine.isChannelJoinedWithUserId(channelName, uid);
    }

    // check channel joined status
    public boolean checkHasJoined(String channelName, long uid) {
        // Walks every channel in the shared list, this one included, so the same name and uid
        // joined on any sibling counts; returns at the first match.
        for (RtcChannelImpl channel : mChannelList){
            if(channel.isChannelJoinedWithUserId(channelName,uid)){
                return true;
            }
        }
        return false;
    }

    public long getMainChannelUid(){
        // Reads the uid from the first channel in the shared list, not necessarily this one; an
        // empty list yields 0.
        if(mChannelList.size() > 0){
            return mChannelList.get(0).getChannelUid();
        }
        return 0;
    }

    private long getChannelUid(){
        return mLiteEngine.getMainChannelUid();
    }

    @Override
    public void setChannelCallback(NERtcChannelCallback callback) {
        Logging.i(TAG, "setChannelCallback: " + callback);
        mSinkWrapper.setChannelCallback(callback);
    }

    @Override
    public void setChannelCallbackHandler(Handler handler) {
        Logging.i(TAG, "setChannelListenerHandler: " + handler);
        mSinkWrapper.setCallbackHandler(handler);
    }

    @Override
    public void setStatsObserver(NERtcStatsObserver observer) {
        Logging.i(TAG, "setStatsObserver, observer:" + observer);
        if(mLiteEngine == null){
            return;
        }
        // A null observer reaches the engine as null rather than as a wrapper around null.
        mLiteEngine.setMediaStatsObserver(observer == null ? null : new NERtcStatsObserverWrapper(observer));
    }

    @Override
    public int setChannelProfile(int profile) {
        Logging.i(TAG, "setChannelProfile: " + profile);
        if(mLiteEngine == null){
            // The same result most guarded methods here return once the engine has been released.
            return 30005;
        }
        return mLiteEngine.setChannelProfile(profile);
    }

    @Override
    public int joinChannel(String token) {
        Logging.i(TAG, "joinChannel, token:" + (TextUtils.isEmpty(token) ? "empty" : "***"));
        // Uses the uid of the first listed channel, so a second channel joins with the main
        // channel's uid unless the caller passes one.
        return joinChannel(token, getMainChannelUid(), null);
    }

    @Override
    public int joinChannel(String token, long uid) {
        Logging.i(TAG, "joinChannel, token:" + (TextUtils.isEmpty(token) ? "empty" : "***") + ", channelName:" + mChannelName + ", uid:" + uid);
        return joinChannel(token, uid,null);
    }

    @Override
    public int joinChannel(String token, long uid, NERtcJoinChannelOptions optionalJoinInfo) {
        Logging.i(TAG, "joinChannel, token:" + (TextUtils.isEmpty(token) ? "empty" : "***") + ", channelName:" + mChannelName + ", uid:" + uid+"channelOptions:"+ (optionalJoinInfo != null ? optionalJoinInfo.toString() : ""));
        if(mLiteEngine == null){
            return 30005;
        }

        // Rejects a repeat join of this channel name with the same uid on any channel in the
        // shared list; the rejection is reported to the engine with cname, local_uid and token
        // before returning.
        if(checkHasJoined(mChannelName,uid)){
            Logging.e(TAG, "channel: "+ mChannelName+" has already joined with: "+uid);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cname",mChannelName);
                jsonObject.put("local_uid",uid);
                jsonObject.put("token",token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiteEngine.reportApiEvent("joinChannel",30004,jsonObject.toString());
            return 30004;
        }

        // A probe engine with a non-zero connection state blocks joining; a probe engine that
        // exists but reports 0 does not.
        if(mProbeEngine != null && mProbeEngine.getConnectionState() != 0){
            String errorInfo = "engine is in probe status";
            Logging.e(TAG, errorInfo);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errorInfo",errorInfo);
                jsonObject.put("channelName",mChannelName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiteEngine.reportApiEvent("joinChannel",30005,jsonObject.toString());
            return 30005;
        }

        // The name always comes from mChannelName, not getChannelName, so a name set by
        // setChannelName takes effect at the next join.
        return mLiteEngine.join(LiteHelper.getLiteJoinParameter(token, mChannelName, uid, optionalJoinInfo));
    }

    @Override
    public int updatePermissionKey(String key) {
        Logging.i(TAG, "updatePermissionKey: " + (key == null ? "null" : key.substring(0, key.length() / 3)));
        if(mLiteEngine == null){
            return 30005;
        }
        // The key is kept even if the engine call then fails.
        permissionSecretKey = key;
        return mLiteEngine.updatePermissionKey(key);
    }

    @Override
    public int leaveChannel() {
        Logging.i(TAG, "leaveChannel");
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.leave();
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        Logging.i(TAG, "enableLocalAudio: " + enable);
        if(mLiteEngine == null){
            return 30005;
        }
        // The trailing 0 is also passed by muteLocalAudioStream and subscribeRemoteAudioStream,
        // while the sub stream audio methods pass 1 in the same position.
        return mLiteEngine.enableLocalAudio(enable, 0);
    }

    @Override
    public int enableMediaPub(int mediaType, boolean enable) {
        Logging.i(TAG, "enableMediaPub: " + enable + " , mediaType: " + mediaType);
        if (mLiteEngine == null) {
            return 30005;
        }
        // The engine takes the flag first and the media type second, the reverse of this method's
        // parameters.
        return mLiteEngine.enableMediaPub(enable, mediaType);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Logging.i(TAG, "muteLocalAudioStream:" + mute);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.muteLocalAudio(mute, 0);
    }

    @Override
    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        Logging.i(TAG, "subscribeRemoteAudioStream uid: " + uid + " ,subscribe: " + subscribe);
        if(mLiteEngine == null){
            return 30005;
        }
        // Argument order differs from the public signature: the subscribe flag first, then the
        // uid, then the audio stream value 0.
        return mLiteEngine.subscribeRemoteAudio(subscribe, uid, 0);
    }

    @Override
    public int subscribeAllRemoteAudioStreams(boolean subscribe) {
        Logging.i(TAG, "subscribeAllRemoteAudioStreams subscribe: " + subscribe);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.subscribeAllRemoteAudio(subscribe);
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig config) {
        return setCameraCaptureConfig(config,null);
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig config,NERtcVideoStreamType streamType) {
        Logging.i(TAG, "setCameraCaptureConfig captureConfig: " + config + " ,streamType: " + streamType);
        if(mLiteEngine == null){
            return 30005;
        }
        // A null config is reported to the engine and rejected before any conversion, so
        // LiteHelper never sees a null config here.
        if(config == null){
            mLiteEngine.reportApiEvent("setCameraCaptureConfig",30003,null);
            return 30003;
        }
        // Both the config and the stream type go through LiteHelper; the null stream type from the
        // one-argument overload is converted like any other value.
        return mLiteEngine.setCameraCaptureConfig(LiteHelper.getLiteCameraConfig(config), LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return setLocalVideoConfig(config,null);
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config,NERtcVideoStreamType streamType) {
        Logging.i(TAG, "setLocalVideoConfig: " + config + " ,streamType: " + streamType);
        if(mLiteEngine == null){
            return 30005;
        }
        // Same null handling as setCameraCaptureConfig: reported to the engine, then rejected.
        if(config == null){
            mLiteEngine.reportApiEvent("setLocalVideoConfig",30003,null);
            return 30003;
        }
        return mLiteEngine.setVideoEncoderConfig(LiteHelper.getLiteVideoConfig(config), LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int enableDualStreamMode(boolean enabled) {
        Logging.i(TAG, "enableDualStreamMode: " + enabled);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.enableDualStreamMode(enabled);
    }

    @Override
    public int setupLocalVideoCanvas(IVideoRender videoRender) {
        Logging.i(TAG, "setupLocalVideoCanvas: " + videoRender);
        if(mLiteEngine == null){
            return 30005;
        }
        // A null render still yields a canvas, which is passed to the engine with a null render.
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRender,"0_video");
        if(videoRender != null){
            // The listener is registered with the same value 2 that setupLocalCanvas receives
            // below; the sub stream canvas uses 3 for both.
            videoRender.setViewActionListener(this,2);
        }
        return mLiteEngine.setupLocalCanvas(2, liteSDKVideoCanvas);
    }

    @Override
    public int setupRemoteVideoCanvas(IVideoRender videoRender, long uid) {
        Logging.i(TAG, "setupRemoteVideoCanvas render: " + videoRender +" uid: "+uid);
        if(mLiteEngine == null){
            return 30005;
        }
        // Unlike the local setup, no view action listener is registered on remote renders; the log
        // name is the uid with the _video suffix.
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRender,uid+"_video");
        return mLiteEngine.setupRemoteCanvas(uid, 2, liteSDKVideoCanvas);
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return enableLocalVideo(null, enabled);
    }

    @Override
    public int enableLocalVideo(NERtcVideoStreamType streamType,boolean enable) {
        Logging.i(TAG, "enableLocalVideo: " + enable + " ,streamType: " + streamType);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.enableLocalVideo(enable, LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        return muteLocalVideoStream(muted, null);
    }

    @Override
    public int muteLocalVideoStream(boolean muted,NERtcVideoStreamType streamType) {
        Logging.i(TAG, "muteLocalVideoStream: " + ",streamType: " + streamType);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.muteLocalVideo(muted, LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender videoRender) {
        Logging.i(TAG, "setupLocalSubStreamVideoCanvas: " + videoRender);
        if(mLiteEngine == null){
            return 30005;
        }
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRender,"0_screen");
        if(videoRender != null){
            videoRender.setViewActionListener(this,3);
        }
        return mLiteEngine.setupLocalCanvas(3,liteSDKVideoCanvas);
    }

    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender videoRender, long uid) {
        Logging.i(TAG, "setupRemoteSubStreamVideoCanvas render: " + videoRender+ " uid: "+uid);
        if(mLiteEngine == null){
            return 30005;
        }
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRender,uid+"_screen");
        return mLiteEngine.setupRemoteCanvas(uid, 3, liteSDKVideoCanvas);
    }

    public int setupPlayStreamingCanvas(String streamId, IVideoRender videoRender) {
        Logging.i(TAG, "setupPlayStreamingCanvas render: " + videoRender + " streamId: " + streamId);
        if(mLiteEngine == null){
            return 30005;
        }
        // The log name is the stream id with the _stream suffix, for example abc becomes
        // abc_stream.
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRender, streamId + "_stream");
        return mLiteEngine.setupPlayStreamingCanvas(streamId, liteSDKVideoCanvas);
    }

    @Override
    public int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType,NERtcExternalVideoRenderer videoRenderer) {
        Logging.i(TAG, "setLocalExternalVideoRenderer streamType="+streamType+", renderer="+ CommonUtils.getHashCode(videoRenderer));
        if(mLiteEngine == null){
            return 30005;
        }
        // The user renderer is wrapped into an IVideoRender before canvas creation; null stays
        // null and reaches the engine as a canvas with a null render.
        IVideoRender videoRendererNew = null;
        if(videoRenderer != null){
            videoRendererNew = new NERtcExternalVideoRendererWrapper(videoRenderer);
        }
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRendererNew,"0_video");
        // The stream value comes from LiteHelper rather than a fixed number, and no view action
        // listener is registered; the result is reported whatever it is, with the stream type, the
        // hash of the unwrapped renderer and the wrapper's buffer type.
        int ret = mLiteEngine.setupLocalCanvas(LiteHelper.getLiteMediaStreamType(streamType),liteSDKVideoCanvas);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("streamType",LiteHelper.getVideoStreamTypeString(streamType));
            jsonObject.put("renderer",CommonUtils.getHashCode(videoRenderer));
            jsonObject.put("bufferType",LiteHelper.getBufferType(videoRendererNew));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLiteEngine.reportApiEvent("setLocalExternalVideoRenderer",ret,jsonObject.toString());
        return ret;
    }

    @Override
    public int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType,long uid,NERtcExternalVideoRenderer videoRenderer) {
        Logging.i(TAG, "setRemoteExternalVideoRenderer streamType="+streamType+", uid="+uid+", renderer="+CommonUtils.getHashCode(videoRenderer));
        if(mLiteEngine == null){
            return 30005;
        }
        IVideoRender videoRendererNew = null;
        if(videoRenderer != null){
            videoRendererNew = new NERtcExternalVideoRendererWrapper(videoRenderer);
        }
        LiteSDKVideoCanvas liteSDKVideoCanvas = createLiteSDKVideoCanvas(videoRendererNew,"0_video");
        // Same flow as the local variant, with the uid added to both the engine call and the
        // report.
        int ret = mLiteEngine.setupRemoteCanvas(uid, LiteHelper.getLiteMediaStreamType(streamType), liteSDKVideoCanvas);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("streamType",LiteHelper.getVideoStreamTypeString(streamType));
            jsonObject.put("uid",uid);
            jsonObject.put("renderer",CommonUtils.getHashCode(videoRenderer));
            jsonObject.put("bufferType",LiteHelper.getBufferType(videoRendererNew));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLiteEngine.reportApiEvent("setRemoteExternalVideoRenderer",ret,jsonObject.toString());
        return ret;
    }

    @Override
    public int switchCamera() {
        Logging.i(TAG, "switchCamera");
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.switchCamera();
    }

    @Override
    public int switchCameraWithPosition(int pos) {
        Logging.i(TAG, "switchCameraWithPosition, pos: " + pos);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.switchCameraWithPosition(pos);
    }

    @Override
    public int startScreenCapture(NERtcScreenConfig config,Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        Logging.i(TAG, "startScreenCapture screenConfig:"+config+" , intent: "+mediaProjectionPermissionResultData+" , callback: "+callback);
        // The intent is checked before the engine, so a null intent returns 30003 even after
        // release.
        if(mediaProjectionPermissionResultData == null){
            Logging.e(TAG, "startScreenCapture error invalid param! intent is null");
            return 30003;
        }
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.startScreenCapture(LiteHelper.getLiteSubStreamConfig(config,mediaProjectionPermissionResultData,callback));
    }

    @Override
    public void stopScreenCapture() {
        Logging.i(TAG, "stopScreenCapture");
        if(mLiteEngine != null){
            // Does nothing without an engine; being void, it has no result to report.
            mLiteEngine.stopScreenCapture();
        }
    }

    @Override
    public int enableLoopbackRecording(boolean enable, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        Logging.i(TAG, "enableLoopbackRecording, enable: " +enable+" intent: "+mediaProjectionPermissionResultData+" callback: "+callback);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.enableLoopbackRecording(enable, mediaProjectionPermissionResultData, callback);
    }

    @Override
    public int adjustLoopBackRecordingSignalVolume(int volume) {
        Logging.i(TAG, "adjustLoopBackRecordingSignalVolume, volume: " + volume);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.adjustLoopbackRecordingSignalVolume(volume);
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        Logging.i(TAG, "subscribeRemoteVideoStream uid: " + uid + " NERtcRemoteVideoStreamType: " + streamType+ " subscribe: "+subscribe);
        if(mLiteEngine == null){
            return 30005;
        }
        // A null stream type maps to 0; otherwise the enum's ordinal is sent, so reordering
        // NERtcRemoteVideoStreamType constants changes what the engine receives. The 2 is the same
        // value setupRemoteVideoCanvas passes.
        return mLiteEngine.subscribeRemoteVideo(subscribe, streamType == null ? 0 : streamType.ordinal(),2,uid);
    }

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        Logging.i(TAG, "subscribeRemoteSubStreamVideo, uid: "+uid+" subscribe: "+subscribe);
        if(mLiteEngine == null){
            return 30005;
        }
        // The sub stream passes 3, matching setupRemoteSubStreamVideoCanvas, and a fixed 0 where
        // the main stream passes the ordinal.
        return mLiteEngine.subscribeRemoteVideo(
                subscribe,0,3,uid);
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return setExternalVideoSource(null, enable);
    }

    @Override
    public int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enabled) {
        Logging.i(TAG, "setExternalVideoSource, enable: " + enabled + ", streamType: " + streamType);
        if(mLiteEngine == null){
            return 30005;
        }
        int ret = mLiteEngine.setExternalVideoSource(enabled, LiteHelper.getLiteMediaStreamType(streamType));
        // A map entry is created only when the engine accepts enabling, and that resets any
        // previous state for the key; disabling tears the entry down whatever the engine returns.
        if (enabled) {
            if (ret == 0) {
                createExternalVideo(streamType);
            }
        } else {
            releaseExternalVideo(streamType);
        }
        return ret;
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        return pushExternalVideoFrame(null, frame);
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame frame) {
        // The whole push runs under mEngineLock, so it is serialized with release and with
        // enabling or disabling the source. For RGBA, NV21 and texture frames, the caller's frame
        // object is modified: its data and format are replaced by the converted I420 array.
        synchronized (mEngineLock){
            ExternalVideoInfo externalVideoInfo = mExternalVideoMap.get(streamType);
            // A stream type that was never enabled has no entry, and the frame is dropped with
            // false.
            if (mLiteEngine == null || externalVideoInfo == null) {
                return false;
            }
            LiteSDKVideoFrame liteSDKVideoFrame = new LiteSDKVideoFrame();
            switch (frame.format) {
                case RGBA:
                case NV21:
                    // The I420 array is sized width*height*3/2 and reused while that size holds;
                    // for 1280x720 that is 921600 + 460800 = 1382400.
                    if(externalVideoInfo.rawI420 == null || externalVideoInfo.rawI420.length != frame.width * frame.height * 3 / 2){
                        externalVideoInfo.rawI420 = new byte[frame.width * frame.height * 3 / 2];
                    }
                    // The second argument tells the native converter whether the source is RGBA or
                    // NV21; the result lands in rawI420, which then replaces the caller's data.
                    LiteYuvHelper.nativeToI420(frame.data, frame.format == NERtcVideoFrame.Format.RGBA ? 4 : 2, frame.width, frame.height, externalVideoInfo.rawI420);
                    frame.data = externalVideoInfo.rawI420;
                    frame.format = NERtcVideoFrame.Format.I420;
                    convertVideoFrame(frame, liteSDKVideoFrame);
                    break;
                case I420:
                    convertVideoFrame(frame, liteSDKVideoFrame);
                    break;
                case TEXTURE_RGB:
                case TEXTURE_OES:
                    // EGL setup happens once per stream entry, on its first texture frame; later
                    // frames reuse the handler and converter.
                    if (externalVideoInfo.eglHandler == null) {
                        // A thread without a Looper gets a dedicated GL thread whose EGL context
                        // shares the caller's current one. A thread with a Looper instead gets a
                        // Handler on its own Looper, which is given to every texture buffer.
                        if (Looper.myLooper() == null) {
                            externalVideoInfo.eglThread = new HandlerThread("NERtc_External_GLThread");
                            externalVideoInfo.eglThread.start();
                            externalVideoInfo.eglHandler = new Handler(externalVideoInfo.eglThread.getLooper());
                            externalVideoInfo.yuvConverter = new YuvConverter();

                            // Must be read here on the calling thread, because
                            // eglGetCurrentContext returns the context current on the thread that
                            // calls it; inside the lambda it would return the new thread's
                            // context.
                            EGLContext sharedContext = EGL14.eglGetCurrentContext();
                            //为了保证边界，后续所有操作都放在eglThread当中执行
                            ThreadUtils.runOnThreadBlocking(externalVideoInfo.eglHandler, () -> {
                                if (externalVideoInfo.externalEglBase == null) {
                                    externalVideoInfo.externalEglBase = EglBase.create(new EglBase14Impl.Context(sharedContext), EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
                                    // A dummy pbuffer surface gives makeCurrent a surface to bind,
                                    // since this thread has no on-screen surface.
                                    externalVideoInfo.externalEglBase.createDummyPbufferSurface();
                                    externalVideoInfo.externalEglBase.makeCurrent();
                                }
                            });
                        } else {
                            // new Handler() binds to the calling thread's Looper; no thread or EGL
                            // base is created in this case.
                            externalVideoInfo.eglHandler = new Handler();
                            externalVideoInfo.yuvConverter = new YuvConverter();
                        }
                    }
                    // TEXTURE_RGB becomes an RGB texture buffer and TEXTURE_OES an OES one; the
                    // frame's transform matrix is converted into an android.graphics.Matrix for
                    // the buffer.
                    VideoFrame.TextureBuffer.Type type = frame.format == NERtcVideoFrame.Format.TEXTURE_RGB ? VideoFrame.TextureBuffer.Type.RGB : VideoFrame.TextureBuffer.Type.OES;
                    VideoFrame.Buffer buffer = new TextureBufferImpl(frame.width, frame.height, type, frame.textureId,
                            RendererCommon.convertMatrixToAndroidGraphicsMatrix(frame.transformMatrix),
                            externalVideoInfo.eglHandler, externalVideoInfo.yuvConverter, null);
                    // Reads the texture back into CPU memory; a null result drops the frame with
                    // false before the caller's frame is touched.
                    VideoFrame.I420Buffer i420Buffer = buffer.toI420();
                    if (i420Buffer == null) {
                        return false;
                    }
                    // Reallocation is keyed on the buffer dimensions; rawI420 is replaced together
                    // with the direct buffer so its length matches the bytes copied out below.
                    if (externalVideoInfo.byteBuffer == null || externalVideoInfo.byteBuffer.limit() != buffer.getWidth() * buffer.getHeight() * 3 / 2) {
                        externalVideoInfo.byteBuffer = ByteBuffer.allocateDirect(buffer.getWidth() * buffer.getHeight() * 3 / 2);
                        externalVideoInfo.rawI420 = new byte[externalVideoInfo.byteBuffer.capacity()];
                    }
                    // Rewound before the copy so I420Copy writes from the start, and rewound again
                    // afterwards so get reads the whole packed frame.
                    externalVideoInfo.byteBuffer.position(0);
                    // Packs the three planes, whose strides may include padding, into a tight I420
                    // layout with luma stride equal to the width.
                    YuvHelper.I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                            i420Buffer.getDataU(), i420Buffer.getStrideU(),
                            i420Buffer.getDataV(), i420Buffer.getStrideV(),
                            externalVideoInfo.byteBuffer, frame.width, frame.height);
                    externalVideoInfo.byteBuffer.position(0);
                    externalVideoInfo.byteBuffer.get(externalVideoInfo.rawI420);
                    frame.data = externalVideoInfo.rawI420;
                    // The planes are already copied into rawI420, so both buffers can be released
                    // before the engine sees the frame.
                    i420Buffer.release();
                    buffer.release();
                    frame.format = NERtcVideoFrame.Format.I420;
                    convertVideoFrame(frame, liteSDKVideoFrame);
                    break;
                default:
                    break;
            }
            // Success means the engine returned 0.
            return mLiteEngine.pushExternalVideoFrame(LiteHelper.getLiteMediaStreamType(streamType), liteSDKVideoFrame) == 0;
        }
    }

    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        Logging.i(TAG, "setExternalAudioSource, enable:" + enabled + ", sampleRate:" + sampleRate + ", channels:" + channels);
        if(mLiteEngine == null){
            return 30005;
        }
        // The trailing 0 is the same audio stream value enableLocalAudio passes.
        return mLiteEngine.setExternalAudioSource(enabled, sampleRate, channels, 0);
    }

    public int pushExternalAudioFrame(NERtcAudioExternalFrame frame, int type) {
        // Takes mEngineLock so a push cannot overlap release; type is passed to the engine
        // unchanged as the last argument.
        synchronized (mEngineLock){
            if(mLiteEngine == null){
                return 30005;
            }
            if(frame == null){
                Logging.e(TAG, "frame is null");
                return 30003;
            }
            return mLiteEngine.pushExternalAudioFrame(frame.audioData, frame.samplesPerChannel, frame.sampleRate, frame.numberOfChannels, frame.syncTimestamp, type);
        }
    }

    public int getCurrentCamera() {
        Logging.i(TAG, "getCurrentCamera");
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.getCurrentCamera();
    }

    @Override
    public int setClientRole(int role) {
        Logging.i(TAG, "setClientRole: " + role);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setUserRole(role);
    }

    @Override
    public int getConnectionState() {
        // Returns 0 without an engine, unlike getCurrentCamera; otherwise LiteHelper translates
        // the engine's state.
        if(mLiteEngine == null){
            return 0;
        }
        return LiteHelper.liteChannelStateToSDK(mLiteEngine.getConnectionState());
    }

    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, final AddLiveTaskCallback callback) {
        Logging.i(TAG, "addLiveStreamTask taskInfo:" + taskInfo + " ，callback: " + callback);
        if(mLiteEngine == null){
            return 30005;
        }
        // A fresh callback wrapper is created on each call, and a null callback is still wrapped;
        // update and remove do the same.
        return mLiteEngine.addLiveStreamTask(NERtcLiveStreamHelper.convertLiveStreamTaskInfo(taskInfo),new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback) {
        Logging.i(TAG, "updateLiveStreamTask taskInfo:" + taskInfo + " ，callback: " + callback);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.updateLiveStreamTask(NERtcLiveStreamHelper.convertLiveStreamTaskInfo(taskInfo),new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback) {
        Logging.i(TAG, "removeLiveStreamTask taskId:" + taskId + " ，callback: " + callback);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.removeLiveStreamTask(taskId,new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public int sendSEIMsg(String msg, NERtcVideoStreamType streamType) {
        Logging.i(TAG, "sendSEIMsg:" + msg+" streamType: "+streamType);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.sendSEIMessage(msg, LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int sendSEIMsg(String msg) {
        Logging.i(TAG, "sendSEIMsg:" + msg);
        if(mLiteEngine == null){
            return 30005;
        }
        // Passes the fixed value 2, the same number the local video canvas uses, instead of
        // converting a stream type.
        return mLiteEngine.sendSEIMessage(msg, 2);
    }

    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback){
        Logging.i(TAG, "takeLocalSnapshot streamType: "+streamType+" ,callback: "+callback);
        if(mLiteEngine == null){
            return 30005;
        }
        // A null callback is rejected before the engine is called, and nothing is reported to the
        // engine for it.
        if(callback == null){
            Logging.e(TAG, "takeLocalSnapshot failed! callback is null");
            return 30003;
        }
        return mLiteEngine.takeLocalSnapshot(LiteHelper.getLiteMediaStreamType(streamType), new NERtcSnapshotCallbackWrapper(callback));
    }

    @Override
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType,NERtcTakeSnapshotCallback callback){
        Logging.i(TAG, "takeRemoteSnapshot uid: "+uid+" ,streamType: "+streamType+" ,callback: "+callback);
        if(mLiteEngine == null){
            return 30005;
        }
        if(callback == null){
            Logging.e(TAG, "takeRemoteSnapshot failed! callback is null");
            return 30003;
        }
        return mLiteEngine.takeRemoteSnapshot(uid,LiteHelper.getLiteMediaStreamType(streamType), new NERtcSnapshotCallbackWrapper(callback));
    }

    @Override
    public int setLocalMediaPriority(int priority, boolean preemptive){
        Logging.i(TAG, "setLocalMediaPriority priority: "+priority+" ,isPreemptive: "+preemptive);
        if(mLiteEngine == null){
            return 30005;
        }
        return  mLiteEngine.setLocalMediaPriority(priority, preemptive);

    }

    @Override
    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        Logging.i(TAG, "startChannelMediaRelay config: "+config);
        if(mLiteEngine == null){
            return 30005;
        }
        if(config == null){
            Logging.e(TAG, "startChannelMediaRelay failed! config is null");
            mLiteEngine.reportApiEvent("startChannelMediaRelay",30003,null);
            return 30003;
        }
        // Only the destination map is used; a null or empty map is reported and rejected, so the
        // conversion below runs only on a non-empty map.
        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> dstConfig = config.getDstMediaInfo();
        if(dstConfig == null || dstConfig.isEmpty()){
            Logging.e(TAG, "startChannelMediaRelay failed! getDstMediaInfo is empty");
            mLiteEngine.reportApiEvent("startChannelMediaRelay",30003,null);
            return 30003;
        }
        return mLiteEngine.startMediaRelayInfos(LiteHelper.getLiteMediaRelay(dstConfig));
    }

    @Override
    public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        Logging.i(TAG, "updateChannelMediaRelay config: "+config);
        if(mLiteEngine == null){
            return 30005;
        }
        if(config == null){
            Logging.e(TAG, "updateChannelMediaRelay failed! config is null");
            mLiteEngine.reportApiEvent("updateChannelMediaRelay",30003,null);
            return 30003;
        }
        // Same validation as startChannelMediaRelay, differing only in the engine call and the
        // reported API name.
        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> dstConfig = config.getDstMediaInfo();
        if(dstConfig == null || dstConfig.isEmpty()){
            Logging.e(TAG, "updateChannelMediaRelay failed! getDstMediaInfo is empty");
            mLiteEngine.reportApiEvent("updateChannelMediaRelay",30003,null);
            return 30003;
        }
        return mLiteEngine.updateMediaRelayInfos(LiteHelper.getLiteMediaRelay(dstConfig));
    }

    @Override
    public int stopChannelMediaRelay() {
        Logging.i(TAG, "stopChannelMediaRelay");
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.stopMediaRelayInfos();
    }

    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        Logging.i(TAG, "enableAudioVolumeIndication, enable:" + enable + ", interval:" + interval + ", enableVad: " + enableVad);
        if(mLiteEngine == null){
            return 30005;
        }
        // The interval rules apply only when enabling: the interval must be a multiple of 100 and
        // at least 100. For example, 100 and 300 pass, while 50 and 250 return 30003; when
        // disabling, any interval is forwarded.
        if (enable && (interval < 100 || interval % 100 != 0)) {
            Logging.i(TAG, "enableAudioVolumeIndication param error");
            return 30003;
        }
        return mLiteEngine.enableAudioVolumeIndication(enable, interval, enableVad);
    }

    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        Logging.i(TAG, "adjustUserPlaybackSignalVolume uid: "+uid+" ,volume: "+volume);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.adjustUserPlaybackSignalVolume(uid, volume);
    }

    @Override
    public int adjustChannelPlaybackSignalVolume(int volume) {
        Logging.i(TAG, "adjustChannelPlaybackSignalVolume, volume: " + volume);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.adjustChannelPlaybackSignalVolume(volume);
    }

    @Override
    public int setLocalPublishFallbackOption(int option){
        Logging.i(TAG, "setLocalPublishFallbackOption option: "+option);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setPublishFallbackOption(option);
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option){
        Logging.i(TAG, "setRemoteSubscribeFallbackOption option: "+option);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setSubscribeFallbackOption(option);
    }

    // 开始网络探测
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        Logging.i(TAG, "startLastmileProbeTest: " + config);
        if(mLiteEngine == null){
            Logging.e(TAG, "not found lite engine");
            return 30005;
        }
        // Both expected bitrates must lie in 100000..5000000 inclusive, and at least one direction
        // must be probed; for example, an uplink of 100000 passes, 99999 or 5000001 fails, and
        // probing neither direction fails even with valid bitrates.
        if (config == null || 100000 > config.expectedUplinkBitrate || 5000000 < config.expectedUplinkBitrate
                || 100000 > config.expectedDownlinkBitrate || 5000000 < config.expectedDownlinkBitrate
                || (!config.probeUplink && !config.probeDownlink)) {
            Logging.e(TAG, "start probe failed for config is invalid");
            mLiteEngine.reportApiEvent("startLastmileProbeTest",30003, "");
            return 30003;
        }
        // Only main-engine connection states 0 and 6 allow probing; any other state is reported
        // and rejected.
        int connectionState = mLiteEngine.getConnectionState();
        if (connectionState != 0
                && connectionState != 6) {
            Logging.e(TAG, "cannot probe for connection state:" + connectionState);
            mLiteEngine.reportApiEvent("startLastmileProbeTest",30005, "");
            return 30005;
        }
        // A probe engine still in a non-zero state blocks a second start.
        if (mProbeEngine != null && mProbeEngine.getConnectionState() != 0) {
            Logging.e(TAG, "already is in probe testing");
            mLiteEngine.reportApiEvent("startLastmileProbeTest",30005, "");
            return 30005;
        }
        LiteSDKEngineConfig engineConfig = new LiteSDKEngineConfig();
        engineConfig.mode = 3;
        // The probe engine is created with the same mSinkWrapper as the main engine, so both
        // deliver to one sink.
        mProbeEngine = LiteEngineCenter.createProbeEngine(engineConfig, mSinkWrapper);
        int ret = mProbeEngine.initialize(new LiteSDKEngineParameter());
        // On initialization failure the event is reported with 30001, but the engine's own code is
        // returned; the probe engine is destroyed so a later start begins fresh.
        if (ret != 0) {
            mLiteEngine.reportApiEvent("startLastmileProbeTest",30001,"");
            LiteEngineCenter.destroyProbeEngine(mProbeEngine);
            mProbeEngine = null;
            Logging.e(TAG, "initialize probe engine failed");
            return ret;
        }
        LiteSDKProbeConfig probeConfig = new LiteSDKProbeConfig();
        probeConfig.upLink = config.probeUplink;
        probeConfig.downLink = config.probeDownlink;
        probeConfig.expectedUpLinkBitrate = config.expectedUplinkBitrate;
        probeConfig.expectedDownLinkBitrate = config.expectedDownlinkBitrate;
        ret = mProbeEngine.startProbe(probeConfig);
        // A failed start also destroys the probe engine, so only a successful start leaves
        // mProbeEngine set for stopLastmileProbeTest and the join check.
        if (ret != 0) {
            LiteEngineCenter.destroyProbeEngine(mProbeEngine);
            mProbeEngine = null;
            Logging.e(TAG, "start probe failed: " + ret);
        }
        return ret;
    }

    // 停止网络探测
    public int stopLastmileProbeTest() {
        Logging.i(TAG, "stopLastmileProbeTest");
        if(mLiteEngine == null){
            Logging.e(TAG, "not found lite engine");
            return 30005;
        }
        // With no probe engine the call is reported but returns 0, so a second stop is not an
        // error for the caller.
        if (mProbeEngine == null) {
            Logging.e(TAG, "not already is in probe testing");
            mLiteEngine.reportApiEvent("stopLastmileProbeTest",30005, "");
            return 0;
        }
        // The probe engine is destroyed and cleared even when stopProbe fails, and that failure
        // code is what is returned.
        int ret = mProbeEngine.stopProbe();
        if (ret != 0) {
            Logging.e(TAG, "stop probe failed");
        }
        LiteEngineCenter.destroyProbeEngine(mProbeEngine);
        mProbeEngine = null;
        return ret;
    }

    @Override
    public int setRemoteHighPriorityAudioStream(boolean enabled, long uid) {
        Logging.i(TAG, "setRemoteHighPriorityAudioStream enabled: "+enabled+" ,uid: "+uid);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setHighPriorityRemoteAudioStream(enabled, uid, 0);
    }

    @Override
    public int setAudioSubscribeOnlyBy(long[] uidArray){
        // Arrays.toString logs a null array as null; the array is forwarded as given.
        Logging.i(TAG, "setAudioSubscribeOnlyBy : "+Arrays.toString(uidArray));
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setAudioSubscribeOnlyBy(uidArray);
    }

    @Override
    public int setAudioRecvRange(int audible_distance, int conversational_distance, NERtcDistanceRolloffModel roll_off){
        Logging.i(TAG, "setAudioRecvRange audible_distance:"+audible_distance+" ，conversational_distance: "+conversational_distance+", roll_off: "+roll_off);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setAudioRecvRange(audible_distance, conversational_distance, LiteHelper.getLiteDistanceRolloffModel(roll_off));
    }

    @Override
    public int updateSelfPosition(NERtcPositionInfo info){
        Logging.i(TAG, "updateSelfPosition:"+info);
        if(mLiteEngine == null){
            return 30005;
        }
        // The four position and orientation values are taken from info and passed in
        // speaker-then-head order.
        return mLiteEngine.updateSelfPosition(info.mSpeakerPosition, info.mSpeakerQuaternion, info.mHeadPosition, info.mHeadQuaternion);
    }

    @Override
    public int enableSpatializerRoomEffects(boolean enable){
        Logging.i(TAG, "EnableSpatializerRoomEffects enable:"+enable);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.enableSpatializerRoomEffects(enable);
    }

    @Override
    public int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty){
        Logging.i(TAG, "NERtcSpatializerRoomProperty room_property:"+roomProperty);
        if(mLiteEngine == null){
            return 30005;
        }
        // The enum-typed spatial audio settings here and below are converted by LiteHelper before
        // they reach the engine.
        return mLiteEngine.setSpatializerRoomProperty(LiteHelper.getLiteSpatializerRoomProperty(roomProperty));
    }

    @Override
    public int setSpatializerRenderMode(NERtcSpatializerRenderMode mode){
        Logging.i(TAG, "NERtcSpatializerRenderMode mode:"+mode);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setSpatializerRenderMode(LiteHelper.getLiteSpatializerRenderMode(mode));
    }

    @Override
    public int enableSpatializer(boolean enable, boolean apply_to_team){
        Logging.i(TAG, "EnableSpatializer enable:"+enable + " applyToTeam:"+apply_to_team);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.enableSpatializer(enable, apply_to_team);
    }

    @Override
    public int initSpatializer(){
        Logging.i(TAG, "initSpatializer");
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.initSpatializer();
    }

    @Override
    public int setRangeAudioMode(NERtcRangeAudioMode mode){
        Logging.i(TAG, "setRangeAudioMode: mode"+mode);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setRangeAudioMode(LiteHelper.getLiteRangeAudioMode(mode));
    }

    @Override
    public int setRangeAudioTeamID(int team_id){
        Logging.i(TAG, "setRangeAudioTeamID: teamId"+team_id);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setRangeAudioTeamID(team_id);
    }

    @Override
    public int setSubscribeAudioBlocklist(long[] uid_array, NERtcAudioStreamType mediaType){
        Logging.i(TAG, "setSubscribeAudioBlocklist streamType:"+mediaType);
        if(mLiteEngine == null){
            return 30005;
        }
        // The block list carries a stream type converted by LiteHelper; the allow list below
        // carries none.
        return mLiteEngine.setSubscribeAudioBlocklist(uid_array, LiteHelper.getLiteAudioStreamType(mediaType));
    }

    @Override
    public int setSubscribeAudioAllowlist(long[] uid_array){
        Logging.i(TAG, "setSubscribeAudioAllowlist");
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.setSubscribeAudioAllowlist(uid_array);
    }
    @Override
    public int enableLocalSubStreamAudio(boolean enable){
        Logging.i(TAG, "enableLocalSubStreamAudio: "+enable);
        if(mLiteEngine == null){
            return 30005;
        }
        // Uses 1 where enableLocalAudio uses 0; the mute and subscribe sub stream audio methods
        // below follow the same pairing.
        return mLiteEngine.enableLocalAudio(enable, 1);
    }

    @Override
    public int muteLocalSubStreamAudio(boolean mute){
        Logging.i(TAG, "muteLocalSubStreamAudio: "+mute);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.muteLocalAudio(mute, 1);
    }

    @Override
    public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe){
        Logging.i(TAG, "subscribeRemoteSubStreamAudio uid: "+uid+" ,subscribe: "+subscribe);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.subscribeRemoteAudio(subscribe, uid, 1);
    }

    @Override
    public int enableLocalData(boolean enabled){
        Logging.i(TAG, "enableLocalData enabled: "+enabled);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.enableLocalData(enabled);
    }

    @Override
    public int subscribeRemoteData(boolean enabled, long uid){
        Logging.i(TAG, "subscribeRemoteData subscribe: "+enabled+" , userID: "+uid);
        if(mLiteEngine == null){
            return 30005;
        }
        return mLiteEngine.subscribeRemoteData(enabled, uid);
    }

    @Override
    public int sendData(NERtcDataExternalFrame dataFrame){
        // The checks run under mEngineLock in this order: engine, null frame, zero size, then an
        // upper bound of 128000 that has its own code, 30123. For example, a dataSize of 128000 is
        // sent and 128001 is rejected.
        synchronized (mEngineLock){
            if(mLiteEngine == null){
                return 30005;
            }
            if(dataFrame == null){
                Logging.e(TAG, "data frame is null");
                return 30003;
            }
            if(dataFrame.dataSize == 0){
                Logging.e(TAG, "data size is 0");
                return 30003;
            }

            if(dataFrame.dataSize > 128000L){
                Logging.e(TAG, "data size is overflow");
                return 30123;
            }
            return mLiteEngine.sendData(dataFrame.externalData, dataFrame.dataSize);
        }
    }

    @Override
    public int reportCustomEvent(String eventName, String identify, HashMap<String, Object> param){
        Logging.i(TAG, "reportCustomEvent eventName: "+eventName+", customIdentify: "+identify+", param: "+param);
        if(mLiteEngine == null){
            return 30005;
        }
        // An empty or null event name is rejected; identify is forwarded unchecked.
        if(TextUtils.isEmpty(eventName)){
            return 30003;
        }
        // The parameters are sent in HashMap's toString form, for example {level=3}, and a null
        // map becomes an empty string.
        String reportParamJson = param == null? "": param.toString();
        return mLiteEngine.reportCustomEvent(eventName, identify, reportParamJson);
    }

    /**
     * Listener callback for renders registered in the local canvas setup; true maps to mirror mode
     * 1 and false to 2.
     */
    @Override
    public void mirrorChange(int viewType, boolean isMirror) {
        if(mLiteEngine == null){
            return;
        }
        mLiteEngine.setLocalVideoMirrorMode(viewType, isMirror ? 1 : 2);
    }

    @Override
    public void release() {
        Logging.i(TAG, "release start");
        // Engine and probe teardown share the push paths' lock, so no push is mid-flight; each
        // engine is uninitialized or stopped before it is destroyed.
        synchronized (mEngineLock){
            if(mLiteEngine != null){
                mLiteEngine.unInitialize();
                LiteEngineCenter.destroyEngine(mLiteEngine);
                mLiteEngine = null;
            }
            if(mProbeEngine != null){
                mProbeEngine.stopProbe();
                LiteEngineCenter.destroyProbeEngine(mProbeEngine);
                mProbeEngine = null;
            }
        }
        // External video is released for the null key used by the single-argument overloads as
        // well as for both named stream types, since the map can hold any of the three.
        releaseExternalVideo(null);
        releaseExternalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeMain);
        releaseExternalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeSub);
        // Removed from the shared list last; until then, checkHasJoined asks this instance, which
        // answers false once its engine is null.
        if(mChannelList != null){
            mChannelList.remove(this);
        }
        Logging.i(TAG, "release finish");
    }

    private void createExternalVideo(NERtcVideoStreamType streamType) {
        // Discards any previous state for the key first, so re-enabling an external source starts
        // with a fresh entry and no EGL thread or buffers.
        synchronized (mEngineLock){
            releaseExternalVideo(streamType);
            ExternalVideoInfo externalVideoInfo = new ExternalVideoInfo();
            mExternalVideoMap.put(streamType, externalVideoInfo);
        }
    }

    private void releaseExternalVideo(NERtcVideoStreamType streamType) {
        synchronized (mEngineLock){
            ExternalVideoInfo externalVideoInfo = mExternalVideoMap.get(streamType);
            // Returns early, leaving the map entry in place, when no handler was ever created for
            // it.
            if(externalVideoInfo == null || externalVideoInfo.eglHandler == null){
                return;
            }
            Logging.i(TAG,"release egl handler start");
            // The EGL base and converter are released by a task on the handler's own thread, where
            // the EGL base was made current; the task is posted before the looper is told to quit.
            externalVideoInfo.eglHandler.post(()->{
                if(externalVideoInfo.externalEglBase != null){
                    externalVideoInfo.externalEglBase.release();
                    externalVideoInfo.externalEglBase = null;
                }
                if(externalVideoInfo.yuvConverter != null){
                    externalVideoInfo.yuvConverter.release();
                    externalVideoInfo.yuvConverter = null;
                }
                Logging.i(TAG,"release egl handler end");
            });
            LooperUtils.quitSafely(externalVideoInfo.eglHandler);
            externalVideoInfo.eglHandler = null;
            if(externalVideoInfo.eglThread != null){
                try {
                    // Waits at most 200 ms for the GL thread to finish; if interrupted, the thread
                    // reference is kept, but the entry is still removed below.
                    externalVideoInfo.eglThread.join(200);
                    externalVideoInfo.eglThread = null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mExternalVideoMap.remove(streamType);
        }
    }

    public void setMainChannelNERtcCallback(NERtcCallback callback){
        Logging.i(TAG, "setMainChannelNERtcCallback  ,callback: "+callback);
        // Only the main channel's wrapper accepts a replacement callback; on other channels the
        // call only logs.
        if(mSinkWrapper.isMainChannel()){
            mSinkWrapper.setCallback(callback,true);
        }
    }

    /**
     * Fills plane offsets and strides for a tightly packed buffer of the frame's own size; the
     * data array is shared, not copied. For I420 at 640x480: Y at 0 with stride 640, U at 307200
     * and V at 384000 with stride 320, length 460800.
     */
    private void convertVideoFrame(NERtcVideoFrame sourceFrame, LiteSDKVideoFrame destFrame) {
        switch (sourceFrame.format){
            case I420:
                destFrame.videoFormat = 0;
                destFrame.plane_count = 3;
                destFrame.offset[0] = 0;
                destFrame.stride[0] = sourceFrame.width;
                destFrame.offset[1] = sourceFrame.width * sourceFrame.height;
                destFrame.stride[1] = sourceFrame.width / 2;
                destFrame.offset[2] = sourceFrame.width * sourceFrame.height * 5 / 4;
                destFrame.stride[2] = sourceFrame.width / 2;
                destFrame.buffer_length = sourceFrame.width * sourceFrame.height * 3/2;
                break;
            // RGBA is one packed plane of 4 bytes per pixel, so 640x480 gives stride 2560 and
            // length 1228800.
            case RGBA:
                destFrame.videoFormat = 4;
                destFrame.plane_count = 2;
                destFrame.offset[0] = 0;
                destFrame.stride[0] = sourceFrame.width * 4;
                destFrame.buffer_length = sourceFrame.width * sourceFrame.height * 4;
                break;
            // NV21 has a full-size Y plane followed by one interleaved chroma plane whose stride
            // equals the width; 640x480 gives chroma offset 307200 and length 460800.
            case NV21:
                destFrame.videoFormat = 2;
                destFrame.plane_count = 2;
                destFrame.offset[0] = 0;
                destFrame.stride[0] = sourceFrame.width;
                destFrame.offset[1] = sourceFrame.width * sourceFrame.height;
                destFrame.stride[1] = sourceFrame.width;
                destFrame.buffer_length = sourceFrame.width * sourceFrame.height * 3/2;
                break;
            default:
                break;
        }

        destFrame.width = sourceFrame.width;
        destFrame.height = sourceFrame.height;
        destFrame.rotation = sourceFrame.rotation;
        destFrame.buffer = sourceFrame.data;
        // The timestamp comes from the wall clock at conversion time, not from the frame.
        destFrame.timestamp = System.currentTimeMillis();
    }

    /**
     * Built-in views are unwrapped to their inner renderer, which gets the log name and a report
     * interval of 2000; any other render, null included, is stored as given. The hash,
     * external-render flag and buffer type are computed from the object passed in, not from the
     * unwrapped view.
     */
    private LiteSDKVideoCanvas createLiteSDKVideoCanvas(IVideoRender videoRender,String logName){
        LiteSDKVideoCanvas liteSDKVideoCanvas = new LiteSDKVideoCanvas();
        if(videoRender instanceof NERtcVideoView){
            liteSDKVideoCanvas.render = ((NERtcVideoView)videoRender).mVideoView;
            ((SurfaceViewRenderer)liteSDKVideoCanvas.render).setLogName(logName);
            ((SurfaceViewRenderer)liteSDKVideoCanvas.render).setReportFpsInterval(2000);
        } else if(videoRender instanceof NERtcTextureView){
            liteSDKVideoCanvas.render = ((NERtcTextureView)videoRender).mVideoView;
            ((TextureViewRenderer)liteSDKVideoCanvas.render).setLogName(logName);
            ((TextureViewRenderer)liteSDKVideoCanvas.render).setReportFpsInterval(2000);
        } else {
            liteSDKVideoCanvas.render = videoRender;
        }
        liteSDKVideoCanvas.renderHashCode = CommonUtils.getHashCode(videoRender);
        liteSDKVideoCanvas.useExternalRender = LiteHelper.isExternalRender(videoRender);
        liteSDKVideoCanvas.bufferType = LiteHelper.getBufferType(videoRender);
        return liteSDKVideoCanvas;
    }
}
