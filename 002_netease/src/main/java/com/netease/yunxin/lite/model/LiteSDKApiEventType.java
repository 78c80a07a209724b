/*
 * Defines string identifiers for engine API calls and engine callbacks, grouped by area by the
 * comments between them. Each interface field is implicitly public, static and final. Because each
 * is a compile-time constant, javac copies its value into every class that reads it, so a changed
 * value reaches those classes only after they are recompiled. API values are lower camel case and
 * mostly spell an engine method name. The callback values at the end start with an upper case
 * "On", which sets them apart from the API values.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKApiEventType {
    // none type
    String kLiteSDKAPITypeNone = "";
    /**
     * Sits under the none heading although its value names a real call; the group headings are
     * only comments and do not affect any value.
     */
    String kLiteSDKAPIEngineCenterSetParameters = "setParameters";

    // engine api list
    String kLiteSDKAPIEngineInitialize = "init";
    /**
     * The value is the public method name "setNERtcCallback", not a wording of the constant name,
     * so search by value when tracing where this identifier is used.
     */
    String kLiteSDKAPISetEngineCallback = "setNERtcCallback";
    String kLiteSDKAPISetEngineCallbackHandler = "setCallbackHandler";
    String kLiteSDKAPIEngineJoinChannel = "joinChannel";
    String kLiteSDKAPIEngineLeaveChannel = "leaveChannel";

    // engine common api list
    String kLiteSDKAPICommonExecutePrivateApi = "executePrivateApi";
    String kLiteSDKAPICommonSwitchChannel = "switchChannel";
    String kLiteSDKAPICommonReportApiEvent = "reportApiEvent";
    String kLiteSDKAPICommonSetChannelProfile = "setChannelProfile";
    String kLiteSDKAPICommonSetClientRole = "setClientRole";
    String kLiteSDKAPICommonSetLocalMediaPriority = "setLocalMediaPriority";
    String kLiteSDKAPICommonSetLocalPubFallbackOption = "setLocalPubFallbackOption";
    String kLiteSDKAPICommonSetRemoteSubFallbackOption = "setRemoteSubFallbackOption";
    String kLiteSDKAPICommonEnableEncryption = "enableEncryption";
    String kLiteSDKAPICommonSetCloudProxy = "setCloudProxy";
    String kLiteSDKAPICommonUploadSdkInfo = "uploadSdkInfo";
    /**
     * The value is shortened to "enableMediaPub" and does not match the constant name word for
     * word, so string matching must use the value.
     */
    String kLiteSDKAPICommonEnableMediaPublish = "enableMediaPub";
    String kLiteSDKAPICommonSetStreamAlignmentProperty = "setStreamAlignmentProperty";
    String kLiteSDKAPICommonGetNtpTimeOffset = "getNtpTimeOffset";
    String kLiteSDKAPICommonUpdatePermissionKey = "updatePermissionKey";

    // engine audio api list
    // audio profile
    String kLiteSDKAPIAudioSetProfile = "setAudioProfile";
    String kLiteSDKAPIAudioSetFocusMode = "setAudioFocusMode";
    String kLiteSDKAPIAudioEnableVolumeIndication = "enableAudioVolumeIndication";

    // audio publish/subscribe
    String kLiteSDKAPIAudioEnableLocalStream = "enableLocalAudio";
    String kLiteSDKAPIAudioMuteLocalStream = "muteLocalAudioStream";
    String kLiteSDKAPIAudioSubscribeRemoteStream = "subscribeRemoteAudioStream";
    String kLiteSDKAPIAudioSubscribeAllRemoteStream = "subscribeAllRemoteAudioStream";
    String kLiteSDKAPIAudioSetHighPriorityRemoteStream = "setRemoteHighPriorityAudioStream";
    /**
     * The value is "setAudioSubscribeOnlyBy" although the constant name speaks of a whitelist, so
     * anything keyed by string must use the value, not the name.
     */
    String kLiteSDKAPIAudioSetAllowSubscribeMyAudioWhitelist = "setAudioSubscribeOnlyBy";

    /**
     * Recording start and stop, followed by three separate volume calls for recording, overall
     * playback and one user's playback.
     */
    String kLiteSDKAPIAudioStartRecording = "startAudioRecording";
    String kLiteSDKAPIAudioStopRecording = "stopAudioRecording";
    String kLiteSDKAPIAudioAdjustRecordSignalVolume = "adjustAudioRecordSignalVolume";
    String kLiteSDKAPIAudioAdjustPlaybackSignalVolume = "adjustAudioPlaybackSignalVolume";
    String kLiteSDKAPIAudioAdjustUserPlaybackSignalVolume = "adjustUserPlaybackSignalVolume";

    /**
     * Setting an external source, an external render and a frame observer each has its own
     * identifier.
     */
    String kLiteSDKAPIAudioSetExternalSource = "setExternalAudioSource";
    String kLiteSDKAPIAudioSetExternalRender = "setExternalAudioRender";
    String kLiteSDKAPIAudioSetFrameObserver = "setAudioFrameObserver";

    String kLiteSDKAPIAudioEnableLoopbackRecording = "enableLoopbackRecording";
    String kLiteSDKAPIAudioAdjustLoopbackRecordingSignalVolume = "adjustLoopbackRecordingSignalVolume";

    // audio frame param
    String kLiteSDKAPIAudioSetRecordingFrameParameters = "setRecordingAudioFrameParameters";
    String kLiteSDKAPIAudioSetPlaybackFrameParameters = "setPlaybackAudioFrameParameters";
    String kLiteSDKAPIAudioSetMixedFrameParameters = "setMixedAudioFrameParameters";
    String kLiteSDKAPIAudioSetAudioSessionOperationRestriction = "setAudioSessionOperationRestriction";

    String kLiteSDKAPIAudioStartDump = "startAudioDump";
    String kLiteSDKAPIAudioStopDump = "stopAudioDump";
    // substream
    String kLiteSDKAPIAudioEnableLocalSubstream = "enableLocalSubStreamAudio";
    String kLiteSDKAPIAudioMuteLocalSubstream = "muteLocalSubStreamAudio";
    String kLiteSDKAPIAudioSubscribeRemoteSubstream = "subscribeRemoteSubStreamAudio";
    String kLiteSDKAPIAudioSetExternalSubstreamSource = "setExternalSubStreamAudioSource";

    /**
     * Device test identifiers come in start and stop pairs for record, playout and loopback tests;
     * the playout and loopback values have no "Audio" in them.
     */
    String kLiteSDKAPIAudioStartRecordTest = "startAudioRecordTest";
    String kLiteSDKAPIAudioStopRecordTest = "stopAudioRecordTest";
    String kLiteSDKAPIAudioStartPlayoutTest = "startPlayoutTest";
    String kLiteSDKAPIAudioStopPlayoutTest = "stopPlayoutTest";
    String kLiteSDKAPIAudioStartLoopbackTest = "startLoopbackTest";
    String kLiteSDKAPIAudioStopLoopbackTest = "stopLoopbackTest";

    // audio device
    String kLiteSDKAPIAudioDeviceSetSpeakerphoneOn = "setSpeakerphoneOn";
    String kLiteSDKAPIAudioDeviceGetSpeakerphoneOn = "getSpeakerphoneOn";

    String kLiteSDKAPIAudioDeviceSetRecordMute = "setRecordDeviceMute";
    String kLiteSDKAPIAudioDeviceSetPlayoutMute = "setPlayoutDeviceMute";

    // audio mixing
    String kLiteSDKAPIAudioMixingStart = "startAudioMixing";
    String kLiteSDKAPIAudioMixingStop = "stopAudioMixing";
    String kLiteSDKAPIAudioMixingPause = "pauseAudioMixing";
    String kLiteSDKAPIAudioMixingResume = "resumeAudioMixing";

    // audio effect
    String kLiteSDKAPIAudioEffectPlay = "playEffect";
    String kLiteSDKAPIAudioEffectStop = "stopEffect";
    String kLiteSDKAPIAudioEffectStopAll = "stopAllEffects";
    String kLiteSDKAPIAudioEffectPause = "pauseEffect";
    String kLiteSDKAPIAudioEffectPauseAll = "pauseAllEffects";
    String kLiteSDKAPIAudioEffectResume = "resumeEffect";
    String kLiteSDKAPIAudioEffectResumeAll = "resumeAllEffects";

    // audio earback
    String kLiteSDKAPIAudioEarbackEnable = "enableEarback";
    String kLiteSDKAPIAudioEarbackSetVolume = "setEarbackVolume";

    /**
     * Voice processing calls use a VoiceProcess prefix although they are listed under the earback
     * heading.
     */
    String kLiteSDKAPIVoiceProcessSetVoiceBeautifierPreset = "setVoiceBeautifierPreset";
    String kLiteSDKAPIVoiceProcessSetLocalVoicePitch = "setLocalVoicePitch";
    String kLiteSDKAPIVoiceProcessSetLocalVoiceEqualization = "setLocalVoiceEqualization";
    String kLiteSDKAPIVoiceProcessSetAudioEffectPreset = "setAudioEffectPreset";
    String kLiteSDKAPIVoiceProcessSetLocalVoiceReverbParam = "setLocalVoiceReverbParam";

    // video capture
    String kLiteSDKAPIVideoEnableDualStreamMode = "enableDualStreamMode";
    String kLiteSDKAPIVideoSetCameraCaptureConfig = "setCameraCaptureConfig";
    String kLiteSDKAPIVideoSetLocalVideoConfig = "setLocalVideoConfig";

    // video publish/subscribe
    String kLiteSDKAPIVideoEnableLocalStream = "enableLocalVideo";
    String kLiteSDKAPIVideoMuteLocalStream = "muteLocalVideoStream";
    String kLiteSDKAPIVideoSubscribeRemoteStream = "subscribeRemoteVideoStream";

    String kLiteSDKAPIVideoSetExternalSource = "setExternalVideoSource";

    String kLiteSDKAPIVideoStartPreview = "startVideoPreview";
    String kLiteSDKAPIVideoStopPreview = "stopVideoPreview";

    /**
     * The value is "setScalingType" while the constant name says ScalingMode; matching must use
     * the value.
     */
    String kLiteSDKAPIVideoSetScalingMode = "setScalingType";

    String kLiteSDKAPIVideoSetupLocalCanvas = "setupLocalVideoCanvas";
    String kLiteSDKAPIVideoSetupRemoteCanvas = "setupRemoteVideoCanvas";

    String kLiteSDKAPIVideoEnableCorrection = "enableVideoCorrection";
    String kLiteSDKAPIVideoSetCorrectionConfig = "setVideoCorrectionConfig";
    String kLiteSDKAPIVideoSetLocalWatermarkConfigs = "setLocalVideoWatermarkConfigs";
    String kLiteSDKAPIVideoEnableSuperResolution = "enableSuperResolution";
    String kLiteSDKAPIVideoEnableVirtualBackground = "enableVirtualBackground";
    String kLiteSDKAPIVideoSetVideoCallback = "setVideoCallback";

    /**
     * Substream video canvas and subscribe calls, the video counterparts of the audio substream
     * group.
     */
    String kLiteSDKAPIVideoSetupLocalSubstreamCanvas = "setupLocalSubStreamVideoCanvas";
    String kLiteSDKAPIVideoSetupRemoteSubstreamCanvas = "setupRemoteSubStreamVideoCanvas";
    String kLiteSDKAPIVideoSubscribeRemoteSubstream = "subscribeRemoteSubStreamVideo";

    // video screen
    String kLiteSDKAPIScreenCaptureStart = "startScreenCapture";
    String kLiteSDKAPIScreenCaptureStop = "stopScreenCapture";
    String kLiteSDKAPIScreenCapturePause = "pauseScreenCapture";
    String kLiteSDKAPIScreenCaptureResume = "resumeScreenCapture";

    // video device
    String kLiteSDKAPIVideoDeviceSwitchCamera = "switchCamera";
    String kLiteSDKAPIVideoDeviceSwitchCameraWithPosition = "switchCameraWithPosition";
    String kLiteSDKAPIVideoDeviceSetCameraZoomFactor = "setCameraZoomFactor";
    String kLiteSDKAPIVideoDeviceSetCameraFocusPosition = "setCameraFocusPosition";
    String kLiteSDKAPIVideoDeviceSetCameraExposurePosition = "setCameraExposurePosition";
    String kLiteSDKAPIVideoDeviceSetCameraTorchOn = "setCameraTorchOn";

    // video beauty
    String kLiteSDKAPIVideoBeautyStart = "startBeauty";
    String kLiteSDKAPIVideoBeautyStop = "stopBeauty";
    String kLiteSDKAPIVideoBeautyEnable = "enableBeauty";
    String kLiteSDKAPIVideoBeautyAddTemplate = "addBeautyTemplate";
    String kLiteSDKAPIVideoBeautySetEffect = "setBeautyEffect";
    String kLiteSDKAPIVideoBeautyAddFilter = "addBeautyFilter";
    String kLiteSDKAPIVideoBeautyRemoveFilter = "removeBeautyFilter";
    String kLiteSDKAPIVideoBeautyAddSticker = "addBeautySticker";
    String kLiteSDKAPIVideoBeautyRemoveSticker = "removeBeautySticker";
    String kLiteSDKAPIVideoBeautyAddMakeup = "addBeautyMakeup";
    String kLiteSDKAPIVideoBeautyRemoveMakeup = "removeBeautyMakeup";

    // live stream api
    String kLiteSDKAPILiveStreamAddTask = "addLiveStreamTask";
    String kLiteSDKAPILiveStreamUpdateTask = "updateLiveStreamTask";
    String kLiteSDKAPILiveStreamRemoveTask = "removeLiveStreamTask";

    // data api
    String kLiteSDKAPIDataEnableLocalStream = "enableLocalData";
    String kLiteSDKAPIDataSubscribeRemoteStream = "subscribeRemoteData";

    // relay api
    String kLiteSDKAPIMediaRelayStart = "startChannelMediaRelay";
    String kLiteSDKAPIMediaRelayUpdate = "updateChannelMediaRelay";
    String kLiteSDKAPIMediaRelayStop = "stopChannelMediaRelay";

    // stats api
    String kLiteSDKAPIMediaStatsAddObserver = "addMediaStatsObserver";
    String kLiteSDKAPIMediaStatsRemoveObserver = "removeMediaStatsObserver";
    String kLiteSDKAPIMediaStatsClearupObserver = "clearupMediaStatsObserver";

    // probe api
    String kLiteSDKAPIProbeTestStart = "startLastmileProbeTest";
    String kLiteSDKAPIProbeTestStop = "stopLastmileProbeTest";

    // link sdk api
    String kLiteLinkSDKAPIDirectCallInitialize = "setUpEngineWithContextInLinkEngine";
    String kLiteLinkSDKAPIDirectCallStart = "directCallStartCallWithParam";
    String kLiteLinkSDKAPIDirectCallHangUp = "directCallHangupCall";

    /**
     * External video renderer calls for local and remote video sit after the link group without a
     * heading of their own.
     */
    String kLiteSDKAPISetLocalExternalVideoRenderer = "setLocalExternalVideoRenderer";
    String kLiteSDKAPISetRemoteExternalVideoRenderer = "setRemoteExternalVideoRenderer";

    // Lite SDK callback event list
    // engine common callback list
    String kLiteSDKCallbackAPIOnChannelStateChanged = "OnChannelStateChanged";
    String kLiteSDKCallbackAPIOnJoin = "OnJoin";

    // audio callback list
    String kLiteSDKCallbackAPIOnAudioHasHowling = "OnAudioHasHowling";
    String kLiteSDKCallbackAPIOnAudioDeviceStateChanged = "OnAudioDeviceStateChanged";

    // video callback list
    String kLiteSDKCallbackAPIOnVideoDeviceStateChanged = "OnVideoDeviceStateChanged";
}
