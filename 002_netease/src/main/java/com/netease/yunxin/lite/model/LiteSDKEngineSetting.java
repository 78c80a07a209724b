/*
 * String keys that name engine settings, each a dotted lowercase name beginning with "sdk.". The
 * comments above the keys give the value type each expects, such as SwitchState or a LiteSDK code
 * interface. The groups are creation-time settings, audio processing, recording, server and
 * encryption options, and keys under sdk.private.api for private API calls. A setting is
 * identified by its string value, not by the constant's name, so two constants holding the same
 * text refer to one setting.
 */
package com.netease.yunxin.lite.model;

/**
 * Fields in an interface are implicitly public static final, and string constants are inlined into
 * callers at compile time. Changing a value therefore requires the callers to be recompiled.
 */
public interface LiteSDKEngineSetting {

    // For set engine creation time setting

    String kLiteSDKSettingEnable1V1Mode = "sdk.enable.1v1.Mode";
    //key:PreferEncodeMode,LiteSDKVideoMode
    String kLiteSDKSettingPreferEncodeMode = "sdk.prefer.encode.mode";
    //key:PreferDecodeMode,LiteSDKVideoMode
    String kLiteSDKSettingPreferDecodeMode = "sdk.prefer.decode.mode";
    //key:EnableVideoCaptureObserver,SwitchState
    String kLiteSDKSettingEnableVideoCaptureObserver = "sdk.enable.video.capture.observer";
    //key:mirrorWithFrontCamera,SwitchState
    String kLiteSDKSettingMirrorWithFrontCamera = "sdk.mirror.with.front.camera";
    //key:disableVideoDecoder,SwitchState
    String kLiteSDKSettingDisableVideoDecoder = "sdk.disable.video.decoder";
    //key:startVideoWithBackCamera,SwitchState
    String kLiteSDKSettingStartVideoWithBackCamera = "sdk.start.video.with.back.camera";
    //key:cameraType,LiteSDKCameraOutputPreference
    String kLiteSDKSettingSetCameraType = "sdk.set.camera.type";
    //key:setUseMetalRender,SwitchState
    String kLiteSDKSettingPreferMetalRender = "sdk.prefer.metal.render";
    //key:PublishVideoMode,LiteSDKPublishVideoMode
    String kLiteSDKSettingPublishVideoMode = "sdk.publish.video.mode";
    //key:AutoSubscribeVideo,SwitchState
    String kLiteSDKSettingAutoSubscribeVideo = "sdk.auto.subscribe.video";
    //key:AutoSubscribeData,SwitchState
    String kLiteSDKSettingAutoSubscribeData = "sdk.auto.subscribe.data";
    //key:AutoSubscribeAudio,SwitchState
    String kLiteSDKSettingAutoSubscribeAudio = "sdk.auto.subscribe.audio";

    //key:disable_audio_route_override_media,SwitchState
    String KLiteSDKDisableAudioRoute = "sdk.audio.disable.route";
    //key:audio.ains,SwitchState
    String kLiteSDKSettingEnableAudioAINS = "sdk.enable.audio.ains";
    /**
     * This key and the next have no comment stating their value type. As with every key here, only
     * the name is defined, and the value travels separately.
     */
    String kLiteSDKSettingDisableOverrideSpeakerOnReceiver = "sdk.disable.override.speaker.on.receiver";
    String kLiteSDKSettingDisableSoftwareAecOnHeadset = "sdk.disable.software.aec.on.headset";
    //key:double earphone AEC ,SwitchState
    String kLiteSDKSettingEnableEarphone = "sdk.enable.earphone";
    /**
     * Unlike the enable and disable keys around it, this one names a selection type. Its value
     * type is not given here.
     */
    String kLiteSDKSettingSetAudioDeviceAutoSelectType = "sdk.set.audio.device.auto.select.type";
    /**
     * The segment order is "audio.enable" here, unlike most keys, which start "sdk.enable".
     * Lookups must use this exact text.
     */
    String kLiteSDKSettingAudioEnableBluetoothSCO = "sdk.audio.enable.bluetooth.sco";
    /**
     * Sits among the audio switches; the key text is all this interface defines for it.
     */
    String kLiteSDKSettingEnableReportVolumeWithMute = "sdk.enable.report.volume.with.mute";
    //key:disableFirstUserCreateChannel,SwitchState
    String kLiteSDKSettingDisableFirstUserCreateChannel = "sdk.disable.first.user.create.channel";

    //key:kRecordHostKey,SwitchState
    String kLiteSDKSettingEnableRecordHost = "sdk.enable.record.host";
    //key:kRecordAudioKey,SwitchState
    String kLiteSDKSettingEnableRecordAudio = "sdk.enable.record.audio";
    //key:kRecordVideoKey,SwitchState
    String kLiteSDKSettingEnableRecordVideo = "sdk.enable.record.video";
    //key:kRecordTypeKey,LiteSDKRecordType
    String kLiteSDKSettingSetRecordType = "sdk.set.record.type";
    //key:enablePushSelfStream,SwitchState
    String kLiteSDKSettingEnablePushSelfStream = "sdk.enable.push.self.stream";
    //key:set LOG_LEVEL,LiteSDKLogLevel
    String kLiteSDKSettingSetLogLevel = "sdk.set.log.level";
    //key:setExtraInfo,String
    String kLiteSDKSettingSetExtraInfo = "sdk.set.extra.info";
    //key:enable.debug.environment,SwitchState
    String kLiteSDKSettingEnableDebugEnvironment = "sdk.enable.debug.environment";
    //key:set.forward.server
    String kLiteSDKSettingSetForwardServer = "sdk.set.forward.server";
    //key:set.tune.server
    String kLiteSDKSettingSetTuneServer = "sdk.set.tune.server";
    //key:set.signal.proxy.server
    String kLiteSDKSettingSetSignalProxyServer = "sdk.set.signal.proxy.server";

    //key:enableEncryptMedia,int
    String kLiteSDKSettingEnableEncryptMedia = "sdk.enable.encrypt.media";

    //key:setPreferH265,SwitchState
    String kLiteSDKSettingPreferH265 = "sdk.prefer.h265";
    //key:setPreferNevc,SwitchState
    String kLiteSDKSettingPreferNevc = "sdk.prefer.nevc";
    /**
     * The VP8 mode key sits with the H.265 and NEVC preference keys, but no value type is given
     * for it.
     */
    String kLiteSDKSettingSetVP8Mode = "sdk.set.vp8.mode";

    //key:set.enableAec,SwitchState
    String kLiteSDKSettingEnableAec = "sdk.enable.aec";
    /**
     * A separate key from sdk.enable.aec above, so each of the two settings is addressed on its
     * own.
     */
    String kLiteSDKSettingEnableLowLevelAec = "sdk.enable.lowlevel.aec";
    //key:set.enableAgc,SwitchState
    String kLiteSDKSettingEnableAgc = "sdk.enable.agc";
    //key:set.enableNs,SwitchState
    String kLiteSDKSettingEnableNs = "sdk.enable.ns";
    //key:set.enableAudioMix,SwitchState
    String kLiteSDKSettingEnableAudioMix = "sdk.enable.audio.mix";
    //key:set.audioCodecBitrate,1000-510000
    String kLiteSDKSettingSetAudioCodecBitrate = "sdk.audio.codec.bitrate";

    //  api setPrivate
    String kLiteSDKSettingApiResetAudioSession = "sdk.private.api.reset.audio.session";
    /**
     * This key and the four after it extend the sdk.private.api group, which names private API
     * calls rather than creation-time settings.
     */
    String kLiteSDKSettingApiDisableGetChannelInfo = "sdk.private.api.disable.get.channel.info";
    /**
     * The request, response and custom data keys share the sdk.private.api.get.channel.info prefix
     * and differ only in the last segment.
     */
    String kLiteSDKSettingApiGetChannelInfoRequest = "sdk.private.api.get.channel.info.request";
    String kLiteSDKSettingApiGetChannelInfoResponse = "sdk.private.api.get.channel.info.response";
    String kLiteSDKSettingApiGetChannelInfoCustomData = "sdk.private.api.get.channel.info.custom.data";
    /**
     * The value reads new.channel.scenario.type, which differs from the constant's "Set" wording.
     * Anything matching on the text must use the value, not the name.
     */
    String kLiteSDKSettingApiSetChannelScenarioType = "sdk.private.api.new.channel.scenario.type";

    /**
     * Falls outside the private API group: its value begins sdk.enable, not sdk.private.api.
     */
    String kLiteSDKSettingEnableEncryptLog = "sdk.enable.encrypt.log";
    //伴音轨道与麦克风独立编码发布开关，true表示独立轨道发布
    String kLiteSDKSettingEnableAudioMixingPubStandalone = "sdk.enable.audio.mixing.pub.standalone";
    /**
     * The value has no private.api segment, despite "Api" in the constant's name.
     */
    String kLiteSDKSettingApiJoinMaxTimeOut = "sdk.join.max.time.out";
    /**
     * Holds the same string as KLiteSDKDisableAudioRoute above, so both constants address one
     * setting.
     */
    String KLiteSDKSettingApiDisableAudioRoute = "sdk.audio.disable.route";
}
