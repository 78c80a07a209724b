/*
 * Shares one RTC engine (NERtcEx) across rooms through a single repository instance, which each
 * room obtains with getInstance. initialize puts a shared EGL context into the options,
 * initializes the engine only on the first call, applies fixed parameters and fires before/after
 * hooks through GlobalEventDispatcher. release tears the engine down only when the last recorded
 * room uuid has gone. Engine events enter through the single rtcCallback object and are passed to
 * every NERtcCallbackEx added with addListener or through engineWrapper. Most other methods make
 * one engine call, log the arguments and return code, and return that code unchanged; a few
 * translate room-kit enums and video frames to and from the SDK types.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig
import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcFeatureType
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig
import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamLayerCount
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.lava.webrtc.EglBase
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEEncryptionMode
import com.netease.yunxin.kit.roomkit.api.NERoomAudioAINSMode
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.NERtcWrapper
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamLayerCount
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.GlobalEventDispatcher
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * RTC模块
 */
internal class RTCRepository : BaseRepository {

    /**
     * Holds the shared repository instance and the SDK version string. The version is read once,
     * when the companion is first touched.
     */
    companion object {
        /**
         * Set in the init block below from NERtcEx.version(), so it can be read without creating
         * or initializing the repository.
         */
        val version: String;

        private const val TAG = "RTCRepository"

        /**
         * The one repository every room shares. It is created on the first getInstance call and is
         * never cleared here, so release leaves it in place for the next initialize.
         */
        private var instance: RTCRepository? = null

        /**
         * Returns the shared repository and records roomUuid as a user of the engine. A null uuid
         * is not recorded, so it never keeps the engine alive. The set ignores duplicates: calling
         * this twice for room A stores A once, and a single release(A) removes it.
         */
        fun getInstance(roomUuid: String?): RTCRepository {
            return getInstance().apply {
                roomUuid?.let { roomUuidSet.add(it) }
            }
        }

        /**
         * Creates the repository on the first call and returns that same object on every later
         * call.
         */
        private fun getInstance(): RTCRepository {
            if (instance == null) {
                instance = RTCRepository()
            }
            return instance!!
        }

        init {
            version = NERtcEx.version().versionName
        }
    }

    /**
     * 当前加入的房间列表
     */
    private val roomUuidSet = LinkedHashSet<String>()

    /**
     * Resolved on first access. Every method in this class, and engineWrapper, work on this one
     * engine object.
     */
    private val engine by lazy {
        NERtcEx.getInstance()
    }

    /**
     * Guards init and teardown. initialize flips it from false to true once and release flips it
     * back once, so repeated initialize calls never call engine.init twice, and teardown runs at
     * most once per init.
     */
    private var isInitialized = AtomicBoolean(false)

    /**
     * Cache for getOrCreateEglBase. It is not cleared by release, so a later initialize hands the
     * engine the same EGL context again.
     */
    private var eglBase: EglBase? = null

    /**
     * Initializes the shared engine. The EGL context is written into option on every call, but
     * only the caller that wins the compareAndSet runs the before-hook, engine.init, the parameter
     * setup and the posted after-hook. Later callers are only logged: their appKey, option and
     * autoSubscribeAudio never reach the running engine. roomUuid is used here only as a hook
     * argument; the set is filled by getInstance.
     */
    fun initialize(
        context: Context,
        roomUuid: String?,
        appKey: String,
        option: NERtcOption,
        autoSubscribeAudio: Boolean
    ) {
        // Serializes the whole option with Gson, so every NERtcOption field appears in the log
        // line.
        RoomLog.i(
            TAG,
            "initialize: appKey=$appKey, option=${Gson().toJson(option)}," +
                    " initialized=${isInitialized.get()}"
        )
        // Taking the context from getOrCreateEglBase means the engine uses the EGL context this
        // repository holds. If eglBaseContext is null, the ?. chain leaves null in
        // option.eglContext.
        val eglContext = getOrCreateEglBase().eglBaseContext?.eglContext
        option.eglContext = eglContext
        // compareAndSet checks and flips the flag in one atomic step, so two concurrent initialize
        // calls cannot both reach engine.init.
        if (isInitialized.compareAndSet(false, true)) {
            // Runs before engine.init so observers get the wrapper first. engineWrapper is lazy
            // and may be created at this point.
            GlobalEventDispatcher.notifyEvent(BeforeRtcEngineInitializeNotifier(roomUuid, this))
            engine.init(context, appKey, rtcCallback, option)
            // Applied right after init in one parameter object. Audio auto-subscription follows
            // the caller's flag, while volume reporting during mute is always turned on.
            val neRtcParameters = NERtcParameters()
            neRtcParameters.set(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO, autoSubscribeAudio)
            neRtcParameters.set(NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE, true)
            engine.setParameters(neRtcParameters)
            // The after-hook is posted to the main looper rather than run inline. Observers
            // therefore run on the main thread, after initialize has returned, whatever thread
            // called it.
            val handler = Handler(Looper.getMainLooper())
            // 在主线程通知初始化完成
            handler.post {
                GlobalEventDispatcher.notifyEvent(AfterRtcEngineInitializeNotifier(roomUuid, this))
            }
        }
    }

    /**
     * Built once on first use. This same instance is passed to every before-init, after-init and
     * before-release hook.
     */
    val engineWrapper by lazy {
        RtcEngineWrapperImpl(engine)
    }

    /**
     * An inner class, so its add and remove calls reach this repository's registry. Callbacks
     * added through the wrapper get exactly the events that addListener callbacks get.
     */
    inner class RtcEngineWrapperImpl(override val rtcEngine: NERtcEx) : NERtcWrapper {

        override fun addRtcCallback(callback: NERtcCallbackEx) {
            addListener(callback)
        }

        override fun removeRtcCallback(callback: NERtcCallbackEx) {
            removeListener(callback)
        }
    }

    /**
     * Logs through RoomLog.event with a fixed "RtcControllerImpl" tag and "[RTC]" prefix rather
     * than TAG. Used by rtcCallback for engine events.
     */
    private fun eventLog(event: String, params: String = "") {
        RoomLog.event("RtcControllerImpl", "[RTC]", event, params)
    }

    /**
     * Same as eventLog but through RoomLog.eventE. onError always uses it, and onJoinChannel uses
     * it when the result is non-zero.
     */
    private fun eventLogE(event: String, params: String = "") {
        RoomLog.eventE("RtcControllerImpl", "[RTC]", event, params)
    }

    /**
     * The only place engine events are sent. The engine itself is given rtcCallback alone, and
     * rtcCallback passes each event to this registry.
     */
    private val rtcListenerRegistry = ListenerRegistry<NERtcCallbackEx>()
    fun addListener(callback: NERtcCallbackEx) {
        RoomLog.i(TAG, "addListener: callback=$callback")
        rtcListenerRegistry.addListener(callback)
    }

    fun removeListener(callback: NERtcCallbackEx) {
        RoomLog.i(TAG, "removeListener: callback=$callback")
        rtcListenerRegistry.removeListener(callback)
    }

    /**
     * A null observer is passed straight to the engine. No return code comes back and nothing is
     * logged.
     */
    fun setAudioProcessObserver(observer: NERtcAudioProcessObserver?) {
        engine.setAudioProcessObserver(observer)
    }

    fun startPreview(): Int {
        val ret = engine.startVideoPreview()
        RoomLog.i(TAG, "startPreview: ret=$ret")
        return ret
    }

    fun stopPreview(): Int {
        val ret = engine.stopVideoPreview()
        RoomLog.i(TAG, "stopPreview: ret=$ret")
        return ret
    }

    /**
     * Both values go to the engine unchanged. The two overloads below fix one of the pair.
     */
    fun setLocalAudioProfile(profile: Int, scenario: Int): Int {
        val ret = engine.setAudioProfile(profile, scenario)
        RoomLog.i(TAG, "setLocalAudioProfile: profile=$profile scenario=$scenario, ret=$ret")
        return ret
    }

    /**
     * Keeps the caller's profile and fixes the scenario to 1, which the log records as DEFAULT.
     */
    fun setLocalAudioProfile(profile: Int): Int {
        val ret = engine.setAudioProfile(profile, 1)
        RoomLog.i(TAG, "setLocalAudioProfile: profile=$profile scenario=DEFAULT, ret=$ret")
        return ret
    }

    /**
     * The mirror of the overload above: the profile is fixed to 0 (logged as DEFAULT) and the
     * scenario comes from the caller.
     */
    fun setLocalAudioScenario(scenario: Int): Int {
        val ret = engine.setAudioProfile(0, scenario)
        RoomLog.i(TAG, "setLocalAudioScenario: profile=DEFAULT scenario=$scenario, ret=$ret")
        return ret
    }

    fun setChannelProfile(value: Int): Int {
        val ret = engine.setChannelProfile(value)
        RoomLog.i(TAG, "setChannelProfile: profile=$value, ret=$ret")
        return ret

    }

    /**
     * 设置是否开启 AINS 能力
     *
     * @param enable 是否开启
     */
    fun enableAudioAINS(enable: Boolean) {
        // Sends the AINS switch as a one-key NERtcParameters object. A fresh object is built each
        // call, so only this key is sent and earlier parameter calls are not repeated.
        val neRtcParameters = NERtcParameters()
        neRtcParameters.set(NERtcParameters.KEY_AUDIO_AI_NS_ENABLE, enable)
        engine.setParameters(neRtcParameters)
    }

    /**
     * 设置 AINS 模式
     *
     * @param mode AINS 模式，具体参考 [NERoomAudioAINSMode]
     */
    fun enableAudioAINSMode(mode: NERoomAudioAINSMode) {
        val neRtcParameters = NERtcParameters()
        // Sends the mode as its ordinal, so the entry order of NERoomAudioAINSMode decides the
        // integer the engine gets. For example, the first entry sends 0. Reordering the enum
        // changes what is sent.
        neRtcParameters.set(NERtcParameters.KEY_AUDIO_AI_NS_MODE, mode.ordinal)
        engine.setParameters(neRtcParameters)
    }

    /**
     * The format object is passed as is, and the engine's code is returned. The mixed and
     * before-mixing variants below follow the same pattern.
     */
    fun setRecordingAudioFrameParameters(
        format: NERtcAudioFrameRequestFormat
    ): Int {
        val ret = engine.setRecordingAudioFrameParameters(format)
        RoomLog.i(TAG, "setRecordingAudioFrameParameters: format=$format, ret=$ret")
        return ret
    }

    fun setMixedAudioFrameParameters(
        format: NERtcAudioFrameRequestFormat
    ): Int {
        val ret = engine.setMixedAudioFrameParameters(format)
        RoomLog.i(TAG, "setMixedAudioFrameParameters: format=$format, ret=$ret")
        return ret
    }

    fun setPlaybackBeforeMixingAudioFrameParameters(
        format: NERtcAudioFrameRequestFormat
    ): Int {
        val ret = engine.setPlaybackBeforeMixingAudioFrameParameters(format)
        RoomLog.i(TAG, "setMixedAudioFrameParameters: format=$format, ret=$ret")
        return ret
    }

    fun enableLocalAudio(enable: Boolean): Int {
        val ret = engine.enableLocalAudio(enable)
        RoomLog.i(TAG, "enableLocalAudio: enable=$enable, ret=$ret")
        return ret
    }

    fun setLocalVideoConfig(config: NERtcVideoConfig): Int {
        val ret = engine.setLocalVideoConfig(config)
        RoomLog.i(TAG, "setLocalVideoConfig: config=$config, ret=$ret")
        return ret
    }

    fun setVideoStreamLayerCount(layerCount: NEVideoStreamLayerCount): Int {
        // A one-to-one mapping with no else branch. Adding an NEVideoStreamLayerCount entry will
        // not compile until it is mapped here. The result is returned without being logged.
        val rtcLayerCount = when (layerCount) {
            NEVideoStreamLayerCount.ONE -> NERtcVideoStreamLayerCount.kNERtcVideoStreamLayerCountOne
            NEVideoStreamLayerCount.TWO -> NERtcVideoStreamLayerCount.kNERtcVideoStreamLayerCountTwo
            NEVideoStreamLayerCount.THREE -> NERtcVideoStreamLayerCount.kNERtcVideoStreamLayerCountThree
        }
        return engine.setVideoStreamLayerCount(rtcLayerCount)
    }

    fun enableLocalVideo(enable: Boolean): Int {
        val ret = engine.enableLocalVideo(enable)
        RoomLog.i(TAG, "enableLocalVideo: $enable, ret=$ret")
        return ret
    }

    /**
     * uid is the RTC user id. Subscribing to main-stream video goes through
     * subscribeRemoteVideoStream, which also takes a stream type.
     */
    fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean): Int {
        val ret = engine.subscribeRemoteAudioStream(uid, subscribe)
        RoomLog.i(TAG, "subscribeRemoteAudioStream: uid=$uid subscribe=$subscribe, ret=$ret")
        return ret
    }


    fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean): Int {
        val ret = engine.subscribeRemoteSubStreamVideo(uid, subscribe)
        RoomLog.i(TAG, "subscribeRemoteSubStreamVideo: uid=$uid, subscribe=$subscribe, ret=$ret")
        return ret
    }

    fun subscribeRemoteAudioSubStream(uid: Long, subscribe: Boolean): Int {
        val ret = engine.subscribeRemoteSubStreamAudio(uid, subscribe)
        RoomLog.i(TAG, "subscribeRemoteAudioSubStream: uid=$uid, subscribe=$subscribe, ret=$ret")
        return ret
    }

    /**
     * Unwraps the view to its rtcVideoView. A null view sends null to the engine, the same call
     * releaseLocalVideoRender makes.
     */
    fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
        val ret = engine.setupLocalVideoCanvas(videoView?.rtcVideoView)
        RoomLog.i(TAG, "setupLocalVideoCanvas: videoView=$videoView, ret=$ret")
        return ret
    }

    fun setupLocalVideoCanvas(videoRender: IVideoRender?): Int {
        val ret = engine.setupLocalVideoCanvas(videoRender)
        RoomLog.i(TAG, "setupLocalVideoCanvas: videoRender=$videoRender, ret=$ret")
        return ret
    }

    /**
     * Detaches the local canvas by calling setupLocalVideoCanvas with null.
     */
    fun releaseLocalVideoRender(): Int {
        val ret = engine.setupLocalVideoCanvas(null)
        RoomLog.i(TAG, "releaseLocalVideoCanvas: ret=$ret")
        return ret
    }

    /**
     * A null render is passed through for this uid. Only the return code is logged, not the uid.
     */
    fun setupRemoteVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
        val ret = engine.setupRemoteVideoCanvas(videoRender, uid)
        RoomLog.i(TAG, "setupRemoteVideoCanvas: ret=$ret")
        return ret
    }

    fun setupLocalSubStreamVideoCanvas(videoView: NERoomVideoView?): Int {
        val ret = engine.setupLocalSubStreamVideoCanvas(videoView?.rtcVideoView)
        RoomLog.i(TAG, "setupLocalSubStreamVideoCanvas: videoView=$videoView, ret=$ret")
        return ret
    }

    fun setupRemoteSubStreamVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
        val ret = engine.setupRemoteSubStreamVideoCanvas(videoRender, uid)
        RoomLog.i(TAG, "setupRemoteSubStreamVideoCanvas: uid=$uid, ret=$ret")
        return ret
    }

    /**
     * Note the argument order: the engine takes streamId first, then the unwrapped view, which may
     * be null.
     */
    fun setupPlayStreamingCanvas(videoView: NERoomVideoView?, streamId: String): Int {
        val ret = engine.setupPlayStreamingCanvas(streamId, videoView?.rtcVideoView)
        RoomLog.i(TAG, "setupPlayStreamingCanvas: uid=$streamId, ret=$ret")
        return ret
    }

    /**
     * streamId ties this call to the pause, resume, mute and stop calls below and to the
     * onPlayStreaming callbacks, which report the same id.
     */
    fun startPlayStreaming(
        streamId: String,
        config: NERtcPlayStreamingConfig
    ): Int {
        val ret = engine.startPlayStreaming(streamId, config)
        RoomLog.i(TAG, "startPlayStreaming: streamId=$streamId, config=$config, ret=$ret")
        return ret
    }

    fun stopPlayStreaming(streamId: String): Int {
        val ret = engine.stopPlayStreaming(streamId)
        RoomLog.i(TAG, "stopPlayStreaming: streamId=$streamId, ret=$ret")
        return ret
    }

    fun pausePlayStreaming(streamId: String): Int {
        val ret = engine.pausePlayStreaming(streamId)
        RoomLog.i(TAG, "pausePlayStreaming: streamId=$streamId, ret=$ret")
        return ret
    }

    fun resumePlayStreaming(streamId: String): Int {
        val ret = engine.resumePlayStreaming(streamId)
        RoomLog.i(TAG, "resumePlayStreaming: streamId=$streamId, ret=$ret")
        return ret
    }

    fun muteAudioForPlayStreaming(streamId: String, mute: Boolean): Int {
        val ret = engine.muteAudioForPlayStreaming(streamId, mute)
        RoomLog.i(TAG, "muteAudioForPlayStreaming: streamId=$streamId, mute=$mute ret=$ret")
        return ret
    }

    fun muteVideoForPlayStreaming(streamId: String, mute: Boolean): Int {
        val ret = engine.muteVideoForPlayStreaming(streamId, mute)
        RoomLog.i(TAG, "muteVideoForPlayStreaming: streamId=$streamId, mute=$mute ret=$ret")
        return ret
    }

    fun switchCamera(): Int {
        val ret = engine.switchCamera()
        RoomLog.i(TAG, "switchCamera: ret=$ret")
        return ret
    }

    fun switchCameraWithPosition(cameraPos: Int): Int {
        val ret = engine.switchCameraWithPosition(cameraPos)
        RoomLog.i(TAG, "switchCameraWithPosition: cameraPos=$cameraPos, ret=$ret")
        return ret
    }

    /**
     * Returns the engine's code. isSpeakerphoneOn below reads the current state directly and is
     * not logged.
     */
    fun setSpeakerphoneOn(on: Boolean): Int {
        val ret = engine.setSpeakerphoneOn(on)
        RoomLog.i(TAG, "setSpeakerphoneOn: on=$on, ret=$ret")
        return ret
    }

    fun isSpeakerphoneOn(): Boolean {
        return engine.isSpeakerphoneOn
    }

    /**
     * Neither dump call logs its arguments or result. The type goes to the engine unchanged.
     */
    fun stopAudioDump(): Int {
        return engine.stopAudioDump()
    }

    fun startAudioDump(type: Int): Int {
        return engine.startAudioDumpWithType(type)
    }

    /**
     * The interval and VAD flag are passed unchanged. The volume reports come back through the
     * onLocal and onRemote AudioVolumeIndication overrides, which send them on without logging.
     */
    fun enableAudioVolumeIndication(
        enable: Boolean,
        interval: Int,
        enableVad: Boolean
    ): Int {
        val ret = engine.enableAudioVolumeIndication(enable, interval, enableVad)
        RoomLog.i(
            TAG,
            "enableAudioVolumeIndication: enable=$enable" +
                    ", interval=$interval, enableVad=$enableVad, ret=$ret"
        )
        return ret
    }

    /**
     * Installs one engine-level video hook. It turns each SDK frame into a new NERoomVideoFrame,
     * gives it to callback, and copies back only textureId and format from the frame that callback
     * returns. If callback returns null, the hook returns false and the SDK frame is left
     * untouched; otherwise it returns true. Width, height, rotation, data, timestamp and matrix of
     * the returned frame are not written back. textureWithI420 is passed as the engine's second
     * argument.
     */
    fun setVideoFrameCallback(
        textureWithI420: Boolean,
        callback: (NERoomVideoFrame?) -> NERoomVideoFrame?
    ) {
        RoomLog.i(TAG,"setVideoFrameCallback: textureWithI420=$textureWithI420, callback=$callback")
        engine.setVideoCallback( { rtcFrame ->
            val frame = NERoomVideoFrame()
            // A null rtcFrame gives 0 for width, height, rotation, timestamp and textureId, and
            // null for data and transformMatrix.
            frame.width = rtcFrame?.width ?: 0
            frame.height = rtcFrame?.height ?: 0
            frame.rotation = rtcFrame?.rotation ?: 0
            // Any SDK format outside these five, including a null frame, becomes a null format on
            // the room frame.
            frame.format = when (rtcFrame?.format) {
                NERtcVideoFrame.Format.I420 -> NERoomVideoFrame.Format.I420
                NERtcVideoFrame.Format.NV21 -> NERoomVideoFrame.Format.NV21
                NERtcVideoFrame.Format.RGBA -> NERoomVideoFrame.Format.RGBA
                NERtcVideoFrame.Format.TEXTURE_OES -> NERoomVideoFrame.Format.TEXTURE_OES
                NERtcVideoFrame.Format.TEXTURE_RGB -> NERoomVideoFrame.Format.TEXTURE_RGB
                else -> null
            }
            frame.timeStamp = rtcFrame?.timeStamp ?: 0
            frame.data = rtcFrame?.data
            frame.textureId = rtcFrame?.textureId ?: 0
            frame.transformMatrix = rtcFrame?.transformMatrix
            // Runs callback synchronously inside the engine's hook, so its result decides the
            // return value below.
            val processedVideoFrame=callback.invoke(frame)
            if (processedVideoFrame == null) {
                return@setVideoCallback false
            }
            rtcFrame.textureId=processedVideoFrame.textureId
            // The reverse mapping. A returned frame with a format outside the five writes null
            // into the SDK frame's format.
            rtcFrame.format=when (processedVideoFrame.format) {
                NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
                NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
                NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
                NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
                NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
                else -> null
            }
            return@setVideoCallback true
        },textureWithI420)
    }

    /**
     * Any exception thrown by engine.joinChannel is caught and becomes -1, so callers always get a
     * code and never a throw. The channel name (rtcCid) and uid are logged, but the token is not.
     */
    fun joinChannel(rtcToken: String?, rtcCid: String, rtcUid: Long): Int {
        RoomLog.i(
            TAG,
            "joinRtcChannel: rtcChannelName=$rtcCid, rtcUid=$rtcUid"
        )
        var res: Int
        try {
            res = engine.joinChannel(rtcToken, rtcCid, rtcUid)
            RoomLog.i(TAG, "joinRtcChannel result: res=$res")
        } catch (e: Exception) {
            res = -1
            RoomLog.e(TAG, "joinRtcChannel result: res=failed, e=$e")
        }
        return res
    }

    /**
     * Also called from release before engine.release, so a teardown leaves the channel first.
     */
    fun leaveChannel(): Int {
        val res = engine.leaveChannel()
        RoomLog.i(TAG, "leaveRtcChannel: res=$res")
        return res
    }

    /**
     * Creates a separate channel object on the engine. The repository does not keep it, and
     * release does not touch it.
     */
    fun createRtcChannel(channelName: String): NERtcChannel? {
        return engine.createChannel(channelName)
    }

    fun setRecordDeviceMute(mute: Boolean): Int {
        val res = engine.setRecordDeviceMute(mute)
        RoomLog.i(TAG, "setRecordDeviceMute: res=$res")
        return res
    }

    fun muteLocalAudioStream(mute: Boolean): Int {
        val res = engine.muteLocalAudioStream(mute)
        RoomLog.i(TAG, "muteLocalAudioStream: mute=$mute, res=$res")
        return res
    }

    /**
     * mediaType goes straight to the engine. enableAudioMediaPub below makes the same call with
     * mediaType fixed to 0.
     */
    fun enableMediaPub(mediaType: Int, enable: Boolean): Int {
        val res = engine.enableMediaPub(mediaType, enable)
        RoomLog.i(TAG, "enableMediaPub: mediaType=$mediaType, enable=$enable, res=$res")
        return res
    }

    fun enableAudioMediaPub(enable: Boolean): Int {
        val res = engine.enableMediaPub(0, enable)
        RoomLog.i(TAG, "enableAudioMediaPub: enable=$enable, res=$res")
        return res
    }

    fun muteLocalVideoStream(mute: Boolean): Int {
        val res = engine.muteLocalVideoStream(mute)
        RoomLog.i(TAG, "muteLocalVideoStream: mute=$mute, res=$res")
        return res
    }

    /**
     * The intent may be null and is passed to the engine as is. The MediaProjection callback is
     * given to the engine unchanged.
     */
    fun startScreenCapture(
        screenConfig: NERtcScreenConfig,
        intent: Intent?,
        callback: MediaProjection.Callback
    ): Int {
        val res = engine.startScreenCapture(screenConfig, intent, callback)
        RoomLog.i(
            TAG,
            "startScreenCapture: screenConfig=$screenConfig, intent=$intent, callback=$callback, res=$res"
        )
        return res
    }

    /**
     * The engine call returns nothing here, so the outcome is neither logged nor returned.
     */
    fun stopScreenCapture() {
        RoomLog.i(TAG, "stopScreenCapture")
        engine.stopScreenCapture()
    }

    /**
     * Neither argument is checked or logged; a null intent or callback goes straight to the
     * engine.
     */
    fun enableLoopbackRecording(
        enable: Boolean,
        mediaProjectionResultIntent: Intent?,
        callback: MediaProjection.Callback?
    ): Int {
        return engine.enableLoopbackRecording(enable, mediaProjectionResultIntent, callback)
    }

    fun adjustLoopBackRecordingSignalVolume(volume: Int): Int {
        return engine.adjustLoopBackRecordingSignalVolume(volume)
    }

    /**
     * Only the task id is taken from taskInfo for the log. res is the value the call itself
     * returns; the callback is handed to the engine unchanged.
     */
    fun addLiveStreamTask(
        taskInfo: NERtcLiveStreamTaskInfo,
        callback: AddLiveTaskCallback
    ): Int {
        val res = engine.addLiveStreamTask(taskInfo, callback)
        RoomLog.i(
            TAG,
            "addLiveStreamTask: taskId=" + taskInfo.taskId + ", callback=" + callback + ", res=" + res
        )
        return res
    }

    fun updateLiveStreamTask(
        taskInfo: NERtcLiveStreamTaskInfo,
        callback: UpdateLiveTaskCallback
    ): Int {
        val res = engine.updateLiveStreamTask(taskInfo, callback)
        RoomLog.i(
            TAG,
            "updateLiveStreamTask: taskId=" + taskInfo.taskId + ", callback=" + callback + ", res=" + res
        )
        return res
    }

    /**
     * Takes only the task id, matching the id the add and update calls used.
     */
    fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback): Int {
        val res = engine.removeLiveStreamTask(taskId, callback)
        RoomLog.i(TAG, "removeLiveStreamTask: taskId=$taskId, callback=$callback, res=$res")
        return res
    }

    /**
     * The configuration object goes to the engine unchanged; update and stop below act on the same
     * relay.
     */
    fun startChannelMediaRelay(relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration): Int {
        val res = engine.startChannelMediaRelay(relayConfiguration)
        RoomLog.i(
            TAG,
            "startRtcChannelMediaRelay: relayConfiguration=$relayConfiguration, res=$res"
        )
        return res
    }

    fun updateChannelMediaRelay(relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration): Int {
        val res = engine.updateChannelMediaRelay(relayConfiguration)
        RoomLog.i(
            TAG,
            "updateChannelMediaRelay: relayConfiguration=$relayConfiguration, res=$res"
        )
        return res
    }

    fun stopChannelMediaRelay(): Int {
        val res = engine.stopChannelMediaRelay()
        RoomLog.i(TAG, "stopChannelMediaRelay: res=$res")
        return res
    }

    /**
     * Removes this room from the set. Only when no room remains and the engine is still marked
     * initialized does it leave the channel, fire beforeRtcEngineRelease, then release the engine.
     * Example: after rooms A and B, release(A) keeps the engine running and release(B) tears it
     * down. A call before initialize does nothing, because the flag is still false. Listeners and
     * eglBase survive, so the next initialize reuses them.
     */
    fun release(roomUuid: String?) {
        RoomLog.i(TAG, "release: roomUuid=$roomUuid")
        roomUuidSet.remove(roomUuid)
        if (roomUuidSet.isEmpty() && isInitialized.compareAndSet(true, false)) {
            leaveChannel()
            GlobalEventDispatcher.notifyEvent(BeforeRtcEngineReleaseNotifier(roomUuid, this))
            engine.release()
            RoomLog.i(TAG, "release: res=success")
        }
    }

    fun subscribeRemoteVideoStream(
        uid: Long,
        streamType: NEVideoStreamType,
        subscribe: Boolean
    ): Int {
        // Only HIGH and MEDIUM map explicitly. Every other value, including any entry added later,
        // maps to Low.
        val rtcStreamType: NERtcRemoteVideoStreamType = when {
            streamType == NEVideoStreamType.HIGH ->
                NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh

            streamType == NEVideoStreamType.MEDIUM ->
                NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeMedium

            else -> NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow
        }
        val ret = engine.subscribeRemoteVideoStream(uid, rtcStreamType, subscribe)
        RoomLog.i(
            TAG,
            "subscribeRemoteVideoStream: uid=$uid, streamType=$streamType, subscribe=$subscribe, ret=$ret"
        )
        return ret
    }

    /**
     * Changes playback volume for a single uid. The next two methods change it for all playback
     * and for the channel.
     */
    fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int): Int {
        val ret = engine.adjustUserPlaybackSignalVolume(uid, volume)
        RoomLog.i(
            TAG,
            "adjustUserPlaybackSignalVolume: uid=$uid, volume=$volume, res=$ret"
        )
        return ret
    }

    fun adjustPlaybackSignalVolume(volume: Int): Int {
        val ret = engine.adjustPlaybackSignalVolume(volume)
        RoomLog.i(
            TAG,
            "adjustPlaybackSignalVolume: volume=$volume, res=$ret"
        )
        return ret
    }

    fun adjustChannelPlaybackSignalVolume(volume: Int): Int {
        val ret = engine.adjustChannelPlaybackSignalVolume(volume)
        RoomLog.i(
            TAG,
            "adjustChannelPlaybackSignalVolume: volume=$volume, res=$ret"
        )
        return ret
    }

    /**
     * Builds a fresh SDK frame from the room frame. transformMatrix is not copied. A format
     * outside the five becomes null. The engine's boolean is returned without logging.
     */
    fun pushExternalVideoFrame(roomVideoFrame: NERoomVideoFrame): Boolean {
        val frame = NERtcVideoFrame()
        frame.data = roomVideoFrame.data
        frame.height = roomVideoFrame.height
        frame.width = roomVideoFrame.width
        frame.format = when (roomVideoFrame.format) {
            NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
            NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
            NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
            NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
            NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
            else -> null
        }
        frame.rotation = roomVideoFrame.rotation
        frame.textureId = roomVideoFrame.textureId
        frame.timeStamp = roomVideoFrame.timeStamp
        return engine.pushExternalVideoFrame(frame)
    }

    /**
     * Turns the external source on or off. Frames are then supplied through pushExternalVideoFrame
     * above.
     */
    fun setExternalVideoSource(enable: Boolean): Int {
        val ret = engine.setExternalVideoSource(enable)
        RoomLog.i(TAG, "setExternalVideoSource: enable=$enable, ret=$ret")
        return ret
    }

    /**
     * Forwards to the engine method spelled enableEarback, with the volume passed unchanged.
     */
    fun enableEarBack(enable: Boolean, volume: Int): Int {
        val ret = engine.enableEarback(enable, volume)
        RoomLog.i(TAG, "enableEarBack: enable=$enable, volume=$volume, ret=$ret")
        return ret
    }

    fun startAudioMixing(option: NERtcCreateAudioMixingOption): Int {
        val ret = engine.startAudioMixing(option)
        RoomLog.i(TAG, "startAudioMixing: option=$option, ret=$ret")
        return ret
    }

    fun pauseAudioMixing(): Int {
        val ret = engine.pauseAudioMixing()
        RoomLog.i(TAG, "pauseAudioMixing: ret=$ret")
        return ret
    }

    fun resumeAudioMixing(): Int {
        val ret = engine.resumeAudioMixing()
        RoomLog.i(TAG, "resumeAudioMixing: ret=$ret")
        return ret
    }

    /**
     * Read straight from the engine, with no logging.
     */
    fun getAudioMixingCurrentPosition(): Long {
        return engine.audioMixingCurrentPosition
    }

    /**
     * The id names the effect for the pause, resume, position, pitch, volume and stop calls below.
     */
    fun playEffect(id: Int, option: NERtcCreateAudioEffectOption): Int {
        val ret = engine.playEffect(id, option)
        RoomLog.i(TAG, "playEffect: id=$id, option=$option, ret=$ret")
        return ret
    }

    /**
     * Makes the same engine call as setEffectPosition further down; only the log text differs.
     */
    fun setEffectPositionWithId(effectId: Int, pos: Long): Int {
        val ret = engine.setEffectPosition(effectId, pos)
        RoomLog.i(TAG, "setEffectPositionWithId: id=$effectId, pos=$pos, ret=$ret")
        return ret
    }

    fun getEffectCurrentPositionWithId(effectId: Int): Long {
        return engine.getEffectCurrentPosition(effectId)
    }

    fun pauseEffect(effectId: Int): Int {
        val ret = engine.pauseEffect(effectId)
        RoomLog.i(TAG, "pauseEffect: id=$effectId, ret=$ret")
        return ret
    }

    fun resumeEffect(effectId: Int): Int {
        val ret = engine.resumeEffect(effectId)
        RoomLog.i(TAG, "resumeEffect: id=$effectId, ret=$ret")
        return ret
    }

    fun setEffectPosition(effectId: Int, pos: Long): Int {
        val ret = engine.setEffectPosition(effectId, pos)
        RoomLog.i(TAG, "setEffectPosition: id=$effectId, pos=$pos, ret=$ret")
        return ret
    }

    /**
     * Returns the engine's string unchanged.
     */
    fun getParameter(parameterKey:String, extraInfo:String): String {
        RoomLog.i(TAG, "setEffectPosition: parameterKey=$parameterKey, extraInfo=$extraInfo")
        val parameter=engine.getParameter(parameterKey,extraInfo)
        return parameter
    }

    fun getEffectDurationWithId(effectId: Int): Long {
        return engine.getEffectDuration(effectId)
    }

    /**
     * Per-effect pitch. setAudioMixingPitch below sets pitch for the mixing track instead.
     */
    fun setEffectPitch(effectId: Int, pitch: Int): Int {
        val ret = engine.setEffectPitch(effectId, pitch)
        RoomLog.i(TAG, "setEffectPitch: effectId=$effectId, pitch=$pitch, ret=$ret")
        return ret
    }

    fun getEffectPitch(effectId: Int): Int {
        return engine.getEffectPitch(effectId)
    }

    fun setAudioMixingPitch(pitch: Int): Int {
        val ret = engine.setAudioMixingPitch(pitch)
        RoomLog.i(TAG, "setAudioMixingPitch: pitch=$pitch, ret=$ret")
        return ret
    }

    fun getAudioMixingPitch(): Int {
        return engine.audioMixingPitch
    }

    fun stopAudioMixing(): Int {
        val ret = engine.stopAudioMixing()
        RoomLog.i(TAG, "stopAudioMixing: ret=$ret")
        return ret
    }

    fun stopEffect(id: Int): Int {
        val ret = engine.stopEffect(id)
        RoomLog.i(TAG, "stopEffect: id=$id, ret=$ret")
        return ret
    }

    /**
     * Send volume and playback volume are set separately, for mixing and for each effect.
     */
    fun setAudioMixingSendVolume(volume: Int): Int {
        val ret = engine.setAudioMixingSendVolume(volume)
        RoomLog.i(TAG, "setAudioMixingSendVolume: volume=$volume, ret=$ret")
        return ret
    }

    fun setAudioMixingPlaybackVolume(volume: Int): Int {
        val ret = engine.setAudioMixingPlaybackVolume(volume)
        RoomLog.i(TAG, "setAudioMixingPlaybackVolume: volume=$volume, ret=$ret")
        return ret
    }

    fun setEffectSendVolume(id: Int, volume: Int): Int {
        val ret = engine.setEffectSendVolume(id, volume)
        RoomLog.i(TAG, "setEffectSendVolume: id=$id, volume = $volume, ret=$ret")
        return ret
    }

    fun getEffectSendVolume(id: Int): Int {
        val ret = engine.getEffectSendVolume(id)
        RoomLog.i(TAG, "getEffectSendVolume: id=$id, ret=$ret")
        return ret
    }

    fun setEffectPlaybackVolume(id: Int, volume: Int): Int {
        val ret = engine.setEffectPlaybackVolume(id, volume)
        RoomLog.i(TAG, "setEffectPlaybackVolume: id=$id, volume=$volume, ret=$ret")
        return ret
    }

    fun getEffectPlaybackVolume(id: Int): Int {
        val ret = engine.getEffectPlaybackVolume(id)
        RoomLog.i(TAG, "getEffectPlaybackVolume: effectId=$id, ret=$ret")
        return ret
    }

    fun stopAllEffects(): Int {
        val ret = engine.stopAllEffects()
        RoomLog.i(TAG, "stopAllEffects: ret=$ret")
        return ret
    }

    /**
     * Read from the engine each time it is called, then logged and returned.
     */
    fun getNtpTimeOffset(): Long {
        val ret = engine.ntpTimeOffset
        RoomLog.i(TAG, "getNtpTimeOffset: ret=$ret")
        return ret
    }

    fun setStreamAlignmentProperty(enable: Boolean) {
        RoomLog.i(TAG, "setStreamAlignmentProperty")
        engine.setStreamAlignmentProperty(enable)
    }

    /**
     * The engine's return code is logged but not returned to the caller.
     */
    fun setAudioSubscribeOnlyBy(uidArray: LongArray) {
        val ret = engine.setAudioSubscribeOnlyBy(uidArray)
        RoomLog.i(TAG, "setAudioSubscribeOnlyBy: uidArray=$uidArray, ret=$ret")
    }

    /**
     * Passes the message to the engine with no log and no result. Received SEI arrives through
     * onRecvSEIMsg.
     */
    fun sendSEIMsg(seiMsg: String) {
        engine.sendSEIMsg(seiMsg)
    }

    fun setLocalVoiceReverbParam(param: NERtcReverbParam): Int {
        val ret = engine.setLocalVoiceReverbParam(param)
        RoomLog.i(TAG, "setLocalVoiceReverbParam: param=$param, ret=$ret")
        return ret
    }

    /**
     * Band frequency and gain are passed unchanged, and the engine's code is returned.
     */
    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
        val ret = engine.setLocalVoiceEqualization(bandFrequency, bandGain)
        RoomLog.i(
            TAG,
            "setLocalVoiceEqualization: bandFrequency=$bandFrequency, bandGain=$bandGain, ret=$ret"
        )
        return ret
    }

    fun setLocalVoicePitch(pitch: Double): Int {
        val ret = engine.setLocalVoicePitch(pitch)
        RoomLog.i(
            TAG,
            "setLocalVoicePitch: pitch=$pitch, ret=$ret"
        )
        return ret
    }

    fun adjustRecordingSignalVolume(volume: Int): Int {
        val ret = engine.adjustRecordingSignalVolume(volume)
        RoomLog.i(
            TAG,
            "adjustRecordingSignalVolume: volume=$volume, ret=$ret"
        )
        return ret
    }

    // RTC SDK 回调，转发给已注册的监听者
    private val rtcCallback: NERtcCallbackEx = object : NERtcCallbackWrapper() {
        // These overrides are the only way engine events enter, since initialize gives rtcCallback
        // to engine.init. Each one logs (except the high-frequency ones), then passes its
        // arguments unchanged to every registered listener.
        override fun onError(code: Int) {
            eventLogE("onError", "code=$code")
            rtcListenerRegistry.notifyListeners { it.onError(code) }
        }

        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
            // A result of 0 is logged as a normal event and anything else at error level.
            // Listeners get the event in both cases.
            if (result == 0) {
                eventLog(
                    "onJoinChannel",
                    "result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid"
                )
            } else {
                eventLogE(
                    "onJoinChannel",
                    "result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid"
                )
            }
            rtcListenerRegistry.notifyListeners {
                it.onJoinChannel(result, channelId, elapsed, uid)
            }
        }

        override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
            eventLog("onUserJoined", "uid=$uid, info=$info")
            rtcListenerRegistry.notifyListeners { it.onUserJoined(uid, info) }
        }

        override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
            eventLog("onUserLeave", "uid=$uid, reason=$reason, info=$info")
            rtcListenerRegistry.notifyListeners { it.onUserLeave(uid, reason, info) }
        }

        override fun onDisconnect(reason: Int) {
            eventLog("onDisconnect", "reason=$reason")
            rtcListenerRegistry.notifyListeners { it.onDisconnect(reason) }
        }

        override fun onReJoinChannel(result: Int, channelId: Long) {
            eventLog("onReJoinChannel", "result=$result, channelId=$channelId")
            rtcListenerRegistry.notifyListeners { it.onReJoinChannel(result, channelId) }
        }

        override fun onRemoteAudioVolumeIndication(
            volumeArray: Array<NERtcAudioVolumeInfo>?,
            totalVolume: Int
        ) {
            // 频繁回调，不打印日志
            rtcListenerRegistry.notifyListeners {
                it.onRemoteAudioVolumeIndication(
                    volumeArray,
                    totalVolume
                )
            }
        }

        override fun onLeaveChannel(result: Int) {
            eventLog("onLeaveChannel", "result=$result")
            rtcListenerRegistry.notifyListeners { it.onLeaveChannel(result) }
        }

        override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
            // 频繁回调，不打印日志
            rtcListenerRegistry.notifyListeners { it.onLocalAudioVolumeIndication(volume, vadFlag) }
        }

        override fun onAudioEffectTimestampUpdate(effect: Long, timeStampMS: Long) {
            // 频繁回调，不打印日志
            rtcListenerRegistry.notifyListeners {
                it.onAudioEffectTimestampUpdate(
                    effect,
                    timeStampMS
                )
            }
        }

        // Left empty, so listeners never receive this event. onRemoteSubscribeFallbackToAudioOnly,
        // onMediaRightChange and onLocalVideoWatermarkState are also empty.
        override fun onLocalPublishFallbackToAudioOnly(
            fallback: Boolean,
            streamType: NERtcVideoStreamType?
        ) {
        }

        override fun onRemoteSubscribeFallbackToAudioOnly(
            uid: Long,
            fallback: Boolean,
            streamType: NERtcVideoStreamType?
        ) {
        }

        // The lastmile quality and probe results answer startLastmileProbeTest and are logged
        // before being sent on.
        override fun onLastmileQuality(status: Int) {
            eventLog("onLastmileQuality", "status=$status")
            rtcListenerRegistry.notifyListeners { it.onLastmileQuality(status) }
        }

        override fun onLastmileProbeResult(result: LastmileProbeResult?) {
            eventLog("onLastmileProbeResult", "result=$result")
            rtcListenerRegistry.notifyListeners { it.onLastmileProbeResult(result) }
        }

        // Sent on without logging, as are the device, effect, mixing, connection, relay, caption
        // and play-streaming events below.
        override fun onRecvSEIMsg(userID: Long, seiMsg: String?) {
            rtcListenerRegistry.notifyListeners { it.onRecvSEIMsg(userID, seiMsg) }
        }

        override fun onMediaRightChange(audio: Boolean, video: Boolean) {

        }

        override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
            eventLog("onVirtualBackgroundSourceEnabled", "uid=$enabled, reason=$reason")
            rtcListenerRegistry.notifyListeners {
                it.onVirtualBackgroundSourceEnabled(
                    enabled,
                    reason
                )
            }
        }

        override fun onAudioDeviceChanged(selected: Int) {
            rtcListenerRegistry.notifyListeners { it.onAudioDeviceChanged(selected) }
        }

        override fun onAudioEffectFinished(effectId: Int) {
            rtcListenerRegistry.notifyListeners { it.onAudioEffectFinished(effectId) }
        }

        override fun onAudioMixingStateChanged(reason: Int) {
            rtcListenerRegistry.notifyListeners { it.onAudioMixingStateChanged(reason) }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            rtcListenerRegistry.notifyListeners { it.onConnectionStateChanged(state,reason) }
        }

        override fun onLocalVideoWatermarkState(streamType: NERtcVideoStreamType?, state: Int) {}

        // key and param go to listeners as is, with no check on their type.
        override fun onLabFeatureCallback(key: String?, param: Any?) {
            rtcListenerRegistry.notifyListeners { it.onLabFeatureCallback(key, param) }
        }

        override fun onMediaRelayStatesChange(state: Int, channelName: String?) {
            rtcListenerRegistry.notifyListeners { it.onMediaRelayStatesChange(state, channelName) }
        }

        override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {
            rtcListenerRegistry.notifyListeners {
                it.onMediaRelayReceiveEvent(
                    event,
                    code,
                    channelName
                )
            }
        }

        override fun onAsrCaptionStateChanged(asrState: Int, code: Int, message: String?) {
            rtcListenerRegistry.notifyListeners {
                it.onAsrCaptionStateChanged(
                    asrState,
                    code,
                    message
                )
            }
        }

        override fun onAsrCaptionResult(result: Array<NERtcAsrCaptionResult>?, resultCount: Int) {
            rtcListenerRegistry.notifyListeners { it.onAsrCaptionResult(result,resultCount) }
        }

        override fun onPlayStreamingStateChange(streamId:String,state:Int,reason:Int){
            rtcListenerRegistry.notifyListeners { it.onPlayStreamingStateChange(streamId,state,reason) }
        }

        override fun onPlayStreamingReceiveSeiMessage(streamId: String, message: String) {
            rtcListenerRegistry.notifyListeners { it.onPlayStreamingReceiveSeiMessage(streamId,message) }
        }

        override fun onPlayStreamingFirstAudioFramePlayed(streamId: String, timeMs: Long) {
            rtcListenerRegistry.notifyListeners { it.onPlayStreamingFirstAudioFramePlayed(streamId,timeMs) }
        }

        override fun onPlayStreamingFirstVideoFrameRender(
            streamId: String?,
            timeMs: Long,
            width: Int,
            height: Int,
        ) {
            rtcListenerRegistry.notifyListeners {
                it.onPlayStreamingFirstVideoFrameRender(
                    streamId,
                    timeMs,
                    width,
                    height
                )
            }
        }
    }

    /**
     * Created lazily with RtcUtils.createEglBase and then kept. initialize reads it on every call,
     * and it is public so other code can share the same EGL context.
     */
    fun getOrCreateEglBase(): EglBase {
        if (eglBase == null) {
            eglBase = RtcUtils.createEglBase()
        }
        return eglBase!!
    }

    /**
     * A null observer goes to the engine unchanged.
     */
    fun setStatsObserver(observer: NERtcStatsObserver?) {
        RoomLog.i(TAG, "setStatsObserver")
        engine.setStatsObserver(observer)
    }

    /**
     * startBeauty returns a code; stopBeauty gives none back, so only the call is logged.
     */
    fun startBeauty(): Int {
        val ret = engine.startBeauty()
        RoomLog.i(TAG, "startBeauty: ret=$ret")
        return ret
    }

    fun stopBeauty() {
        RoomLog.i(TAG, "stopBeauty")
        engine.stopBeauty()
    }

    fun enableBeauty(openBeauty: Boolean): Int {
        val ret = engine.enableBeauty(openBeauty)
        RoomLog.i(TAG, "enableBeauty: openBeauty=$openBeauty, ret=$ret")
        return ret
    }

    /**
     * The level is passed as a Float, unchanged.
     */
    fun setBeautyEffect(beautyType: NERtcBeautyEffectType, level: Float): Int {
        val ret = engine.setBeautyEffect(beautyType, level)
        RoomLog.i(
            TAG,
            "setBeautyEffect: beautyType=$beautyType, level=$level, ret=$ret"
        )
        return ret
    }

    /**
     * The path goes to the engine unchanged. The matching remove call takes no argument and
     * returns nothing.
     */
    fun addBeautyFilter(path: String): Int {
        val ret = engine.addBeautyFilter(path)
        RoomLog.i(TAG, "addBeautyFilter: path=$path, ret=$ret")
        return ret
    }

    fun removeBeautyFilter() {
        RoomLog.i(TAG, "removeBeautyFilter")
        engine.removeBeautyFilter()
    }

    fun setBeautyFilterLevel(level: Float): Int {
        val ret = engine.setBeautyFilterLevel(level)
        RoomLog.i(TAG, "setBeautyFilterLevel: level=$level, ret=$ret")
        return ret
    }

    fun addBeautySticker(path: String): Int {
        val ret = engine.addBeautySticker(path)
        RoomLog.i(TAG, "addBeautySticker: path=$path, ret=$ret")
        return ret
    }

    fun removeBeautySticker() {
        RoomLog.i(TAG, "removeBeautySticker")
        engine.removeBeautySticker()
    }

    /**
     * This overload passes no force flag; the one below adds it as a third argument.
     */
    fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERtcVirtualBackgroundSource?
    ): Int {
        val ret = engine.enableVirtualBackground(enabled, backgroundSource)
        RoomLog.i(
            TAG,
            "enableVirtualBackground: enabled=$enabled, backgroundSource=$backgroundSource, ret=$ret"
        )
        return ret
    }

    fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERtcVirtualBackgroundSource?,
        force: Boolean
    ): Int {
        val ret = engine.enableVirtualBackground(enabled, backgroundSource, force)
        RoomLog.i(
            TAG,
            "enableVirtualBackground: enabled=$enabled, backgroundSource=$backgroundSource" +
                    ",force=$force" +
                    " ret=$ret"
        )
        return ret
    }

    /**
     * Always asks about VIRTUAL_BACKGROUND and returns the engine's value unchanged.
     */
    fun getVirtualBackgroundSupportedType(): Int {
        val ret = engine.getFeatureSupportedType(NERtcFeatureType.VIRTUAL_BACKGROUND)
        RoomLog.i(TAG, "getVirtualBackgroundSupportedType: ret=$ret")
        return ret
    }

    /**
     * A null observer is passed to the engine, and the call is logged with its return code.
     */
    fun setAudioFrameObserver(observer: NERtcAudioFrameObserver?): Int {
        val ret = engine.setAudioFrameObserver(observer)
        RoomLog.i(TAG, "setAudioFrameObserver: observer=$observer, ret=$ret")
        return ret
    }

    fun enableLocalSubStreamAudio(enable: Boolean): Int {
        val ret = engine.enableLocalSubStreamAudio(enable)
        RoomLog.i(TAG, "enableLocalSubStreamAudio: enable=$enable, ret=$ret")
        return ret
    }

    /**
     * The role value goes to the engine unchanged.
     */
    fun setClientRole(role: Int): Int {
        val ret = engine.setClientRole(role)
        RoomLog.i(TAG, "setClientRole: role=$role, ret=$ret")
        return ret
    }

    /**
     * Builds a specialized key from the raw string, so any key name, with any value including
     * null, reaches the engine. A fresh parameter object is sent each call.
     */
    fun setParameters(parameter: String, value: Any?) {
        RoomLog.i(TAG, "setParameters: parameter=$parameter, value=$value")
        val neRtcParameters = NERtcParameters()
        val privateJsonKey: NERtcParameters.Key<Any> =
            NERtcParameters.Key.createSpecializedKey(parameter)
        neRtcParameters.set(privateJsonKey, value)
        engine.setParameters(neRtcParameters)
    }

    /**
     * The result arrives later through onLastmileQuality and onLastmileProbeResult above; the
     * returned value is only the start call's code.
     */
    fun startLastmileProbeTest(config: LastmileProbeConfig): Int {
        val ret = engine.startLastmileProbeTest(config)
        RoomLog.i(TAG, "startLastmileProbeTest: config=$config, ret=$ret")
        return ret
    }

    fun stopLastmileProbeTest(): Int {
        val ret = engine.stopLastmileProbeTest()
        RoomLog.i(TAG, "stopLastmileProbeTest: ret=$ret")
        return ret
    }

    /**
     * Logs the call, then asks the engine to upload its SDK info; nothing is returned.
     */
    fun uploadLog() {
        RoomLog.i(TAG, "uploadLog")
        engine.uploadSdkInfo()
    }

    /**
     * Only GMCryptoSM4ECB turns encryption on, using the given key. Any other mode returns -1
     * without calling the engine.
     */
    fun enableEncryption(gmEncryptKey: String, encryptionMode: NEEncryptionMode): Int {
        return when (encryptionMode) {
            NEEncryptionMode.GMCryptoSM4ECB -> {
                engine.enableEncryption(
                    true,
                    NERtcEncryptionConfig(
                        NERtcEncryptionConfig.EncryptionMode.GMCryptoSM4ECB,
                        gmEncryptKey
                    )
                )
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Passing false with a null config turns encryption off. The engine's code is returned.
     */
    fun disableEncryption(): Int {
        return engine.enableEncryption(false, null)
    }

    /**
     * Forwarded without logging.
     */
    fun setCameraTorchOn(on: Boolean): Int {
        return engine.setCameraTorchOn(on)
    }

    /**
     * Logs at error level under the "RtcControllerImpl" tag. A null config prints "null" parts in
     * the log and is passed to the engine as null.
     */
    fun startASRCaption(config: NERtcASRCaptionConfig?): Int {
        RoomLog.e("RtcControllerImpl", "startASRCaption: " + config?.srcLanguage + " " + config?.srcLanguageArr?.joinToString(",") + " " + config?.dstLanguageArr?.joinToString(","))
        return engine.startASRCaption(config)
    }

    /**
     * Logged at error level like the start call, then stopped on the engine.
     */
    fun stopASRCaption(): Int {
        RoomLog.e("RtcControllerImpl", "stopASRCaption")
        return engine.stopASRCaption()
    }

    /**
     * The type is passed unchanged and not logged.
     */
    fun setCloudProxy(type: Int): Int {
        return engine.setCloudProxy(type)
    }
}
