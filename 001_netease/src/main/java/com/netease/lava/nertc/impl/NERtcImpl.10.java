package com.netease.lava.nertc.impl;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.interact.ChannelRequest;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver,
        CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    /**
     * Set through setParameters or elsewhere. Only channelServer is read in the shown code.
     */
    private NERtcServerAddresses mServerAddress;
    private String mForceMediaServer;
    private String mForceQuicServer;

    private ILavaRtcEngine mRtcEngine;
    private String mAppkey;
    private String mSwitchChannelName;

    /**
     * The shown code sets mStatus to 1 at start and again after a failed join. Some settings in
     * setParameters are gated on 1 or 3.
     */
    private volatile int mStatus = 1;

    private int mCameraType = 1;
    private boolean mLocalFrontPreviewMirror = true;
    private boolean mHWEncode = false;
    private boolean mHWDecode = false;

    //codec 优先模式
    private int mEncodeMode = -1;
    private int mDecodeMode = -1;

    private boolean mH265Enabled = true;
    private boolean mNEVCEnabled = true;

    private boolean mLiveMode = false;

    //服务器录制参数
    private int mServerRecordMode = 0;
    private boolean mEncryptEnabled = false;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private boolean mServerRecordSpeaker = false;
    private boolean mAutoSubscribeAudio = true; //自动订阅音频开关
    /**
     * Starts equal to mAutoSubscribeAudio. setParameters updates both together.
     */
    private boolean mASLEnable = mAutoSubscribeAudio; //自动订阅线路开关
    private boolean mAudioBluetoothSCO = true;  //蓝牙开关

    //视频发送模式
    private int mVideoPubMode = 1;
    //频道模式，通信/直播
    private int mChannelProfile = 0;

    //当前系统的音频输出设备类型
    private int  currentRouting = -1;

    //rtcparameters
    private RtcParameters mRtcParameters;

    //登陆耗时统计
    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;

    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;
    private boolean mIsAudioMix = false;
    private boolean mIsAiNSEnable = false;
    private int enableDumpCapturedYUV = 0;
    private int maxSpaceForDumpCapturedYUVMB = 1024;
    private int dumpCapturedYUVInterval = 10;

    private int enableDumpEncodeYUV = 0;
    private int maxSpaceForDumpEncodeYUVMB = 1024;
    private int dumpEncodeYUVInterval = 10;

    private int enableDumpEncodedVideo = 0;
    private int maxSpaceForDumpEncodedVideoMB = 512;
    private int enableDumpDecodeVideo = 0;
    private int maxSpaceForDumpDecodeVideoMB = 512;

    private int enableDumpDecodedYUV = 0;
    private int maxSpaceForDumpDecodedYUVMB = 1024;
    private int dumpDecodedYUVInterval = 10;

    private int enableDumpPostProcessedYUV = 0;
    private int maxSpaceForDumpPostProcessedYUVMB = 1024;
    private int dumpPostProcessedYUVInterval = 10;

    private int tryServerIndex =0;
    private int tryCount = 0;

    private String forwardIP;
    private boolean useQuicConfig = true;
    private boolean userEnable1V1Mode = false;

    /**
     * Filled field by field in joinChannelImpl and getChannelInfo. The same instance is reused
     * across joins.
     */
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();
    private CancelableTask joinChannelTask;
    private String userCustomExtraInfo;

    @Override
    public void setParameters(NERtcParameters parameters) throws IllegalArgumentException {
        if (parameters != null) {
            mRtcParameters = parameters.getRawParameters();
            Set<String> keys = mRtcParameters.keys();
            // An empty key set returns before tracking and before setConfigEngineParameters.
            // mRtcParameters has still been replaced at this point.
            if(keys.isEmpty()) return;
            //埋点
            ParametersApiTracker.trackParameters(parameters);
            // The auto-subscribe setting is ignored while mStatus is 3. mASLEnable always follows
            // it, so the two stay equal after this method.
            if (mRtcParameters.containsKey("key_auto_subscribe_audio") && mStatus != 3) {
                mAutoSubscribeAudio = parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO);
                mASLEnable = mAutoSubscribeAudio;
            }

            if (mRtcParameters.containsKey("key_video_local_preview_mirror")) {
                mLocalFrontPreviewMirror = parameters.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR);
            }

            if (mRtcParameters.containsKey("key_server_record_audio")) {
                mServerRecordAudio = parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO);
            }
            if (mRtcParameters.containsKey("key_server_record_video")) {
                mServerRecordVideo = parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO);
            }
            if (mRtcParameters.containsKey("key_server_record_speaker")) {
                mServerRecordSpeaker = parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER);
            }
            if (mRtcParameters.containsKey("key_server_record_mode")) {
                mServerRecordMode = parameters.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE);
            }

            if (mRtcParameters.containsKey("key_video_encode_mode")) {
                String encodeMode = parameters.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
                // mHWEncode is true only for "media_codec_hardware". mEncodeMode is 1 for hardware
                // and 0 for software. Any other string, including null, gives -1.
                mHWEncode = "media_codec_hardware".equals(encodeMode);
                if("media_codec_hardware".equals(encodeMode)) {
                    mEncodeMode = 1;
                }else if("media_codec_software".equals(encodeMode))  {
                    mEncodeMode = 0;
                }else {
                    mEncodeMode = -1;
                }
            }

            if (mRtcParameters.containsKey("key_video_camera_type")) {
                mCameraType = parameters.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE);
            }

            if (mRtcParameters.containsKey("key_video_decode_mode")) {
                String decodeMode = parameters.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
                // Same mapping as the encode mode: 1 for hardware, 0 for software, -1 for anything
                // else.
                mHWDecode = "media_codec_hardware".equals(decodeMode);
                if("media_codec_hardware".equals(decodeMode)) {
                    mDecodeMode = 1;
                }else if("media_codec_software".equals(decodeMode))  {
                    mDecodeMode = 0;
                }else {
                    mDecodeMode = -1;
                }
            }

            if (mRtcParameters.containsKey("key_h265_switch")) {
                mH265Enabled = mRtcParameters.getBoolean("key_h265_switch");
            }
            //设置nevc编解码开关
            if (mRtcParameters.containsKey("key_nevc_switch")) {
                mNEVCEnabled = mRtcParameters.getBoolean("key_nevc_switch");
            }

            if (mRtcParameters.containsKey("key_publish_self_stream")) {
                mLiveMode = parameters.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM);
            }

            if (mRtcParameters.containsKey("key_video_send_mode")) {
                mVideoPubMode = parameters.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE);
            }

            if (mRtcParameters.containsKey("key_data_encrypt_mode")) {
                mEncryptEnabled = mRtcParameters.getBoolean("key_data_encrypt_mode");
            }

            if (mRtcParameters.containsKey("key_audio_bluetooth_sco")) {
                mAudioBluetoothSCO = mRtcParameters.getBoolean("key_audio_bluetooth_sco");
            }

            if (mRtcParameters.containsKey("key_media_server_uri")) {
                mForceMediaServer = mRtcParameters.getString("key_media_server_uri");
            }

            if (mRtcParameters.containsKey("key_quic_server_uri")) {
                mForceQuicServer = mRtcParameters.getString("key_quic_server_uri");
            }

            // Any one of the three captured-dump keys triggers this block. Keys that are absent
            // keep their earlier values. The values are stored even when mRtcEngine is null, so
            // later calls start from them.
            if (mRtcParameters.containsKey("key_captured_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_captured_yuv_dump_space")
                    || mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_captured_yuv_dump_space")) {
                    maxSpaceForDumpCapturedYUVMB = mRtcParameters.getInteger("key_captured_yuv_dump_space");
                }

                if (mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
                    dumpCapturedYUVInterval = mRtcParameters.getInteger("key_captured_yuv_dump_interval");
                }

                // The enable value defaults to the last stored one, and the field is written only
                // after the engine call. A call that changes only space or interval keeps the
                // dump's current on/off state. For example, passing only
                // key_captured_yuv_dump_space=2048 leads to setVideoDump("Captured", previous
                // enable, 2048, 10).
                int enable = enableDumpCapturedYUV;
                if (mRtcParameters.containsKey("key_captured_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_captured_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Captured", enable, maxSpaceForDumpCapturedYUVMB, dumpCapturedYUVInterval);
                }

                enableDumpCapturedYUV = enable;
            }


            if (mRtcParameters.containsKey("key_encode_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_encode_yuv_dump_space")
                    || mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_encode_yuv_dump_space")) {
                    maxSpaceForDumpEncodeYUVMB = mRtcParameters.getInteger("key_encode_yuv_dump_space");
                }
                if (mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
                    dumpEncodeYUVInterval = mRtcParameters.getInteger("key_encode_yuv_dump_interval");
                }
                int enable = enableDumpEncodeYUV;
                if (mRtcParameters.containsKey("key_encode_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_encode_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Encode", enable, maxSpaceForDumpEncodeYUVMB, dumpEncodeYUVInterval);
                }
                enableDumpEncodeYUV = enable;
            }

            if (mRtcParameters.containsKey("key_encoded_video_dump_enable")
                    || mRtcParameters.containsKey("key_encoded_video_dump_space")) {
                if (mRtcParameters.containsKey("key_encoded_video_dump_space")) {
                    maxSpaceForDumpEncodedVideoMB = mRtcParameters.getInteger("key_encoded_video_dump_space");
                }
                int enable = enableDumpEncodedVideo;
                if (mRtcParameters.containsKey("key_encoded_video_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_encoded_video_dump_enable");
                }

                if (mRtcEngine != null) {
                    // The encoded and decode video dumps take no interval and always pass 0.
                    mRtcEngine.setVideoDump("Encoded", enable, maxSpaceForDumpEncodedVideoMB, 0);
                }
                enableDumpEncodedVideo = enable;
            }

            if (mRtcParameters.containsKey("key_decode_video_dump_enable")
                    || mRtcParameters.containsKey("key_decode_video_dump_space")) {
                if (mRtcParameters.containsKey("key_decode_video_dump_space")) {
                    maxSpaceForDumpDecodeVideoMB = mRtcParameters.getInteger("key_decode_video_dump_space");
                }
                int enable = enableDumpDecodeVideo;
                if (mRtcParameters.containsKey("key_decode_video_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_decode_video_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Decode", enable, maxSpaceForDumpDecodeVideoMB, 0);
                }
                enableDumpDecodeVideo = enable;
            }

            if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_decoded_yuv_dump_space")
                    || mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_decoded_yuv_dump_space")) {
                    maxSpaceForDumpDecodedYUVMB = mRtcParameters.getInteger("key_decoded_yuv_dump_space");
                }
                if (mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
                    dumpDecodedYUVInterval = mRtcParameters.getInteger("key_decoded_yuv_dump_interval");
                }
                int enable = enableDumpDecodedYUV;
                if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_decoded_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("Decoded", enable, maxSpaceForDumpDecodedYUVMB, dumpDecodedYUVInterval);
                }
                enableDumpDecodedYUV = enable;
            }

            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable")
                    || mRtcParameters.containsKey("key_postprocessed_yuv_dump_space")
                    || mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
                if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_space")) {
                    maxSpaceForDumpPostProcessedYUVMB = mRtcParameters.getInteger("key_postprocessed_yuv_dump_space");
                }
                if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
                    dumpPostProcessedYUVInterval = mRtcParameters.getInteger("key_postprocessed_yuv_dump_interval");
                }
                int enable = enableDumpPostProcessedYUV;
                if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable")) {
                    enable = mRtcParameters.getInteger("key_postprocessed_yuv_dump_enable");
                }

                if (mRtcEngine != null) {
                    mRtcEngine.setVideoDump("PostProcessed", enable, maxSpaceForDumpPostProcessedYUVMB, dumpPostProcessedYUVInterval);
                }
                enableDumpPostProcessedYUV = enable;
            }

            // A non-empty forwarded IP is later sent as an HTTP header on the channel request.
            if (mRtcParameters.containsKey("key_dispatcher_forwarded_ip")) {
                forwardIP = mRtcParameters.getString("key_dispatcher_forwarded_ip");
                Trace.i("NERtcImpl", "forward ip : " + forwardIP);
            }
            if (mRtcParameters.containsKey("key_audio_aec_enable")){
                mIsEnableAEC = mRtcParameters.getBoolean("key_audio_aec_enable");
                if (mRtcEngine != null){
                    // The Compat defaults are -1 for audio mode, recorder source and playout
                    // stream type, and 2 for AEC type. Turning AEC off passes type 0 with the same
                    // source, stream and audio mode.
                    int audioMode = Compat.adaptInt(CompatibleKey.KEY_AUDIO_MODE,-1);
                    int audioSource = Compat.adaptInt(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE,-1);
                    int streamType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_PLAYOUT_STREAM_TYPE,-1);
                    int aecType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_AEC_TYPE,2);
                    if (mIsEnableAEC) {
                        mRtcEngine.setAecType(aecType, audioSource, streamType);
                        mRtcEngine.setAudioMode(audioMode);
                    }else {
                        mRtcEngine.setAecType(0,audioSource,streamType);
                        mRtcEngine.setAudioMode(audioMode);
                    }
                }
            }
            if (mRtcParameters.containsKey("key_audio_agc_enable")){
                mIsEnableAGC = mRtcParameters.getBoolean("key_audio_agc_enable");
                if (mRtcEngine != null){
                    // When disabled, the type passed is 0. When enabled, the Compat value is used,
                    // with a default of 1 for AGC.
                    mRtcEngine.setAgcType(mIsEnableAGC ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_AGC_TYPE,1) : 0);
                }
            }
            if (mRtcParameters.containsKey("key_audio_ns_enable")){
                mIsEnableNS = mRtcParameters.getBoolean("key_audio_ns_enable");
                if (mRtcEngine != null){
                    // When disabled, the type passed is 0. When enabled, the Compat value is used,
                    // with a default of 2 for NS.
                    mRtcEngine.setNsType(mIsEnableNS ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_NS_TYPE,2) : 0);
                }
            }
            if (mRtcParameters.containsKey("key_audio_external_audio_mix")){
                mIsAudioMix = mRtcParameters.getBoolean("key_audio_external_audio_mix");
                if (mRtcEngine != null) {
                    mRtcEngine.setIsAudioMix(mIsAudioMix);
                }
            }
            if (mRtcParameters.containsKey("key_audio_ai_ns_enable")){
                mIsAiNSEnable = mRtcParameters.getBoolean("key_audio_ai_ns_enable");
                if (mRtcEngine != null) {
                    mRtcEngine.setAiNSEnable(mIsAiNSEnable);
                }
            }
            if (mRtcParameters.containsKey("key_enable_negative_uid")) {
                // This writes a GlobalRef field, so it takes effect outside this instance too.
                GlobalRef.enableNegativeUid = parameters.getBoolean(NERtcParameters.KEY_ENABLE_NEGATIVE_UID);
            }
            // 启动前允许设置1v1， 启动后设置无效
            if (mStatus == 1 && mRtcParameters.containsKey("key_enable_1v1_mode")) {
                userEnable1V1Mode = mRtcParameters.getBoolean("key_enable_1v1_mode");
            }

            if (mRtcParameters.containsKey("key_custom_extra_info")) {
                userCustomExtraInfo = mRtcParameters.getString("key_custom_extra_info");

            }
            // Runs after every named key has been handled, so private engine parameters reach the
            // engine last.
            setConfigEngineParameters();
        }
    }

    private void setConfigEngineParameters() {
        if (mRtcParameters != null) {
            Set<String> keys = mRtcParameters.keys();
            if(keys.isEmpty()) return;
            // engine.* and lava.* keys are passed to the engine as private parameters
            JSONObject jsonObject = new JSONObject();
            for (String key : keys){
                // A key whose value cannot be read or put into the JSON is skipped. The remaining
                // keys are still sent.
                try {
                    // Only keys with the engine. or lava. prefix are forwarded, as one JSON
                    // object. Keys with the sdk. prefix and all other keys are ignored here.
                    if (key.startsWith("engine.") || key.startsWith("lava.")) {
                        jsonObject.put(key, mRtcParameters.getObject(key));
                    } else if (key.startsWith("sdk.")) {
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
            // Nothing is sent when no key matched or when mRtcEngine is null. This method keeps no
            // copy of its own to send later.
            if (jsonObject.length() >0) {
                if(mRtcEngine != null){
                    mRtcEngine.setPrivateParameter(jsonObject.toString());
                }
            }
        }
    }


    /**
     * @param token         string 当前用户加入房间的安全验证令牌
     * @param channelName   创建房间的房间名
     * @param uid           uid
     */
    private void joinChannelImpl(final String token, final String channelName, final long uid) {
        // Each join clears the switch target. Plugin reporting restarts with channel id 0 until
        // the server returns the real one.
        mSwitchChannelName = null;
        PluginManager.configReportInfo(null, 0 , uid);
        //通知app，状态
        postConnectStateChange(2, 5);
        GlobalRef.localUid = uid;
        rtcLoginParam.setRoomName(channelName);
        rtcLoginParam.setUserID(uid);
        rtcLoginParam.setUserName(String.valueOf(uid));
        // The retry index, the retry count and the QUIC preference start over for every join.
        tryServerIndex = 0;
        tryCount = 0;
        useQuicConfig = true;
        //重置环境
        currentRouting = -1;

        // The request and its handling run as a cancelable task on the room thread.
        // joinChannelTask keeps the reference so the task can be cancelled.
        joinChannelTask = new CancelableTask("joinChannelImpl"){
            @Override
            public void action() {
                int code = 0, subCode = 0;
                String errorMsg = null;
                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, uid);
                // Signalling time is measured from mCallJoinTimeMs to the end of the HTTP request,
                // whatever its result.
                mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                Trace.i("NERtcImpl", "joinChannel response: " + response);
                RtcServerConfigParser configParser = null;
                // Error codes: a null response gives 408. Any HTTP status other than 200 gives
                // 500, with the HTTP status kept as subCode. A 200 response takes its code from
                // the parsed config.
                if (response == null) {
                    Trace.e("NERtcImpl", "joinChannel request error response is null ");
                    code = 408;
                    errorMsg = "joinChannel request error response is null";
                } else if (response.code != 200) {
                    Trace.e("NERtcImpl", "joinChannel request error http failed -> " + response.code);
                    code = 500;
                    subCode = response.code;
                    errorMsg = "joinChannel request error http failed ";
                } else {
                    configParser = parserChannelInfo(response);
                    code = parseConfigCode(configParser);
                    errorMsg = configParser != null ? configParser.getError() : null;
                }
                // The cancel check comes after the blocking request but before any state is
                // touched. A cancelled join leaves mStatus, GlobalRef and rtcLoginParam as they
                // were and reports nothing.
                if(isCanceled()) {
                    Trace.w("NERtcImpl", "joinChannelImpl but task cancel: " + getTaskId());
                    return;
                }

                // Success needs both a parsed config and code 0. The channel id is stored in
                // GlobalRef and rtcLoginParam before processGetChannelInfoSuccess runs, so that
                // step sees it.
                if (configParser != null && code == 0) {
                    GlobalRef.channelId = configParser.getConfig().channel;
                    rtcLoginParam.setRoomID(GlobalRef.channelId);
                    PluginManager.configReportInfo(null, GlobalRef.channelId , uid);
                    processGetChannelInfoSuccess(channelName, uid, configParser, false, this);
                } else {
                    // Any failure puts mStatus back to 1. The message joins channel, uid, error
                    // text and response headers with "__", for example "room__42__null__null" when
                    // there was no response.
                    mStatus = 1;
                    String errMsg = channelName + "__"+uid+"__"+errorMsg+"__"+(response != null ? response.headers : null);
                    processGetChannelInfoFailedWhenJoin(channelName, code, subCode, errMsg);
                }
            }
        };
        postOnRoomThread(joinChannelTask);
    }

    private HttpStack.HttpStackResponse getChannelInfo(String token, String channelName, long uid) {
        // Audio scenario 3 is sent as 1, and 4 is sent as 2. All other values are sent unchanged.
        int audioScenario = getAudioScenario();
        if (audioScenario == 3) {
            audioScenario = 1;
        }
        if (audioScenario == 4) {
            audioScenario = 2;
        }

        boolean configEnable1v1 = Compat.adaptBoolean(CompatibleKey.KEY_1V1_MODEL_ENABLE, true);
        Trace.i("NERtcImpl", "config enable 1v1 : " +configEnable1v1 + ", user setting : " + userEnable1V1Mode);
        // 1v1 mode is requested only when both the user setting and the Compat config agree. The
        // Compat config defaults to true.
        rtcLoginParam.setEnable1V1Mode(userEnable1V1Mode && configEnable1v1);
        // The request's flag is the inverse of rtcLoginParam.isP2pMode().
        ChannelRequest request = new ChannelRequest(token, channelName, uid, mAppkey, !rtcLoginParam.isP2pMode(), mLiveMode, audioScenario,
                mChannelProfile, rtcLoginParam.isEnable1V1Mode());
        // The custom channel server is used only when both the address object and its
        // channelServer are non-null.
        if (mServerAddress != null && mServerAddress.channelServer != null) {
            request.setCustomServer(mServerAddress.channelServer);
        }
        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
        HashMap<String,String>headers = new HashMap<>();
        // The X-Forwarded-For header is added only when forwardIP is non-empty. Otherwise the
        // header map is sent empty.
        if(!TextUtils.isEmpty(forwardIP)){
            headers.put("X-Forwarded-For",forwardIP);
        }
       return request.doPost(GlobalRef.applicationContext, connectionType, headers,5000);
    }

}
