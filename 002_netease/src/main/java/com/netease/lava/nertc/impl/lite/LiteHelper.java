/*
 * Translates the public SDK's option objects and enum values into the lite engine's model objects
 * and integer codes, and turns a few engine codes back into SDK values. Every method is static and
 * reads only its arguments, so calls need no setup and no particular order. Config converters
 * build a new lite object, copy fields across, map enums either by ordinal or by an explicit
 * switch, and fill in a default when an input is null. A few steps call out to other code:
 * LiteEngineCenter fills in a resolution for a video profile, FileUtil converts audio file paths,
 * and Logging receives the debug-output level.
 */
package com.netease.lava.nertc.impl.lite;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.NERtcVideoCorrectionConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkImageConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkTextConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkTimestampConfig;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKAudioEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameRequestFormat;
import com.netease.yunxin.lite.model.LiteSDKCameraCaptureConfiguration;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioEffectOption;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKMediaCryptoConfig;
import com.netease.yunxin.lite.model.LiteSDKMediaRelayItem;
import com.netease.yunxin.lite.model.LiteSDKServerAddresses;
import com.netease.yunxin.lite.model.LiteSDKSpatializerRoomProperty;
import com.netease.yunxin.lite.model.LiteSDKVideoCorrectionConfiguration;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodedFrame;
import com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil;
import com.netease.yunxin.lite.model.LiteSDKVirtualBackgroundSource;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.FileUtil;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkImageConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkTextConfig;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkTimestampConfig;

import java.util.Iterator;
import java.util.Map;

/**
 * Has no fields and is used only through its static methods.
 */
public class LiteHelper {
    // Maps lite engine connection states onto SDK connection states
    public static int liteChannelStateToSDK(int state) {
        // Any lite state outside 0..6 stays 0, so an unexpected code such as 7 maps to SDK state
        // 0.
        int usedState = 0;
        // Lite states 0, 3 and 4 all become SDK state 1. The others move by one step: 1 becomes 2,
        // 2 becomes 3, 5 becomes 4 and 6 becomes 5, so lite 2 maps to SDK 3.
        switch (state) {
            case 0:
            case 3:
            case 4:
                usedState = 1;
                break;
            case 1:
                usedState = 2;
                break;
            case 2:
                usedState = 3;
                break;
            case 5:
                usedState = 4;
                break;
            case 6:
                usedState = 5;
                break;
        }
        return usedState;
    }

    /**
     * The user name is the decimal text of the uid, so uid 12345 gives userName "12345". When
     * channelOptions is null, customInfo and permissionKey keep the defaults of a new
     * LiteSDKJoinParameter.
     */
    public static LiteSDKJoinParameter getLiteJoinParameter(String token, String channelName, long uid,
                                                            NERtcJoinChannelOptions channelOptions) {
        LiteSDKJoinParameter parameter = new LiteSDKJoinParameter();
        parameter.channelName = channelName;
        parameter.userId = uid;
        parameter.userName = String.valueOf(uid);
        parameter.token = token;
        if (channelOptions != null) {
            parameter.customInfo = channelOptions.customInfo;
            parameter.permissionKey = channelOptions.permissionKey;
        }
        return parameter;
    }

    /**
     * Builds the parameter for switching channels. Unlike getLiteJoinParameter it sets no userId
     * or userName, so those fields keep their defaults.
     */
    public static LiteSDKJoinParameter getLiteSwitchParameter(String token, String channelName,
                                                              NERtcJoinChannelOptions channelOptions) {
        LiteSDKJoinParameter parameter = new LiteSDKJoinParameter();
        parameter.token = token;
        parameter.channelName = channelName;
        if (channelOptions != null) {
            parameter.customInfo = channelOptions.customInfo;
            parameter.permissionKey = channelOptions.permissionKey;
        }
        return parameter;
    }

    /**
     * cameraCaptureConfig must be non-null because it is read without a check. The rotation is the
     * enum ordinal times 90, so ordinals 0, 1 and 2 give 0, 90 and 180 degrees, and a null
     * rotation gives 0.
     */
    public static LiteSDKCameraCaptureConfiguration getLiteCameraConfig(NERtcCameraCaptureConfig cameraCaptureConfig) {
        LiteSDKCameraCaptureConfiguration captureConfiguration = new LiteSDKCameraCaptureConfiguration();
        captureConfiguration.captureWidth = cameraCaptureConfig.captureWidth;
        captureConfiguration.captureHeight = cameraCaptureConfig.captureHeight;
        captureConfiguration.extraRotation = (cameraCaptureConfig.extraRotation == null ? 0 : cameraCaptureConfig.extraRotation.ordinal() * 90);
        return captureConfiguration;
    }

    /**
     * An explicit width and height are kept as given. If either is 0, the size comes from
     * videoProfile through the engine. For example, width 640 with height 0 has both values
     * replaced by the profile's resolution.
     */
    public static LiteSDKVideoEncodeConfig getLiteVideoConfig(NERtcVideoConfig videoConfig) {
        LiteSDKVideoEncodeConfig config = new LiteSDKVideoEncodeConfig();
        config.width = videoConfig.width;
        config.height = videoConfig.height;
        if (config.width == 0 || config.height == 0) {
            LiteSDKVideoProfileUtil resolution = new LiteSDKVideoProfileUtil();
            resolution.profile = videoConfig.videoProfile;
            resolution.cropMode = 0;
            // The engine writes the resolution into the same object, which is why getWidth and
            // getHeight are read from it afterwards. If either result is 0, the original, possibly
            // zero, width and height stay.
            LiteEngineCenter.getResolutionWithProfileType(resolution);
            if (resolution.getWidth() != 0 && resolution.getHeight() != 0) {
                config.width = resolution.getWidth();
                config.height = resolution.getHeight();
            }
        }

        config.colorFormat = videoConfig.colorFormat;
        // degradationPrefer, mirrorMode and orientationMode are sent by ordinal, with 0 for null.
        // Reordering the constants of those SDK enums would change the codes the engine receives.
        config.degradationPreference = (videoConfig.degradationPrefer == null ? 0 : videoConfig.degradationPrefer.ordinal());
        config.cropMode = videoConfig.videoCropMode;
        config.mirrorMode = (videoConfig.mirrorMode == null ? 0 : videoConfig.mirrorMode.ordinal());
        config.orientationMode = (videoConfig.orientationMode == null ? 0 : videoConfig.orientationMode.ordinal());
        // frameRate has no null check, unlike the enum fields above, so videoConfig.frameRate must
        // be set.
        config.frameRate = videoConfig.frameRate.getValue();
        config.minFrameRate = videoConfig.minFramerate;
        config.bitrate = videoConfig.bitrate;
        config.minBitrate = videoConfig.minBitrate;
        return config;
    }

    /**
     * Builds the encode config for the screen-share sub stream. intent and callback are copied
     * even when screenConfig is null; in that case every other field keeps the default of a new
     * LiteSDKVideoEncodeConfig.
     */
    public static LiteSDKVideoEncodeConfig getLiteSubStreamConfig(NERtcScreenConfig screenConfig,
                                                                  Intent intent, MediaProjection.Callback callback) {
        LiteSDKVideoEncodeConfig subStreamEncodeConfig = new LiteSDKVideoEncodeConfig();
        subStreamEncodeConfig.intent = intent;
        subStreamEncodeConfig.callback = callback;

        if (screenConfig != null) {
            subStreamEncodeConfig.preference = screenConfig.contentPrefer == null ? 0 : screenConfig.contentPrefer.ordinal();

            // This test reads the new object's own width and height, which this method has not set
            // yet. Whether the profile lookup runs therefore depends on the defaults of
            // LiteSDKVideoEncodeConfig. Unlike the main-stream path, cropMode is not set before
            // the lookup.
            if (subStreamEncodeConfig.width == 0 || subStreamEncodeConfig.height == 0) {
                LiteSDKVideoProfileUtil resolution = new LiteSDKVideoProfileUtil();
                resolution.profile = screenConfig.videoProfile;
                LiteEngineCenter.getResolutionWithProfileType(resolution);
                if (resolution.getWidth() != 0 && resolution.getHeight() != 0) {
                    subStreamEncodeConfig.width = resolution.getWidth();
                    subStreamEncodeConfig.height = resolution.getHeight();
                }
            }

            // screenConfig.frameRate is read without a check, so it must be non-null whenever
            // screenConfig is.
            subStreamEncodeConfig.frameRate = screenConfig.frameRate.getValue();
            subStreamEncodeConfig.minFrameRate = screenConfig.minFramerate;
            subStreamEncodeConfig.bitrate = screenConfig.bitrate;
            subStreamEncodeConfig.minBitrate = screenConfig.minBitrate;
            subStreamEncodeConfig.degradationPreference = (screenConfig.degradationPrefer == null ? 0 : screenConfig.degradationPrefer.ordinal());
        }
        return subStreamEncodeConfig;
    }

    /**
     * A null request gives an object with reset set to true and channels, sampleRate and mode at
     * their defaults. A non-null request copies those three values and leaves reset unset.
     */
    public static LiteSDKAudioFrameRequestFormat getLiteAudioFrameRequestFormat(NERtcAudioFrameRequestFormat requestFormat) {
        LiteSDKAudioFrameRequestFormat configFormat = new LiteSDKAudioFrameRequestFormat();
        if (requestFormat != null) {
            configFormat.channels = requestFormat.getChannels();
            configFormat.sampleRate = requestFormat.getSampleRate();
            configFormat.mode = requestFormat.getOpMode();
        } else {
            configFormat.reset = true;
        }
        return configFormat;
    }

    /**
     * A null roomProperty gives a default lite object. Otherwise roomCapacity and material must be
     * non-null. They are converted through getType() rather than ordinal, so their codes do not
     * depend on the order of the enum constants.
     */
    public static LiteSDKSpatializerRoomProperty getLiteSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty) {
        LiteSDKSpatializerRoomProperty liteRoomProperty = new LiteSDKSpatializerRoomProperty();
        if (roomProperty != null) {
            liteRoomProperty.roomCapacity = roomProperty.roomCapacity.getType();
            liteRoomProperty.material = roomProperty.material.getType();
            liteRoomProperty.reverbBrightness = roomProperty.reverbBrightness;
            liteRoomProperty.reflectionScalar = roomProperty.reflectionScalar;
            liteRoomProperty.reverbGain = roomProperty.reverbGain;
            liteRoomProperty.reverbTime = roomProperty.reverbTime;
        }
        return liteRoomProperty;
    }

    /**
     * option must be non-null. Before the path reaches the engine, it goes through
     * FileUtil.getContentFileFDForNative together with the application context from ContextUtils.
     */
    public static LiteSDKCreateAudioMixingOption getLiteAudioMixingOption(NERtcCreateAudioMixingOption option) {
        LiteSDKCreateAudioMixingOption liteSDKCreateAudioMixingOption = new LiteSDKCreateAudioMixingOption();
        liteSDKCreateAudioMixingOption.path = FileUtil.getContentFileFDForNative(ContextUtils.getContext(), option.path);
        liteSDKCreateAudioMixingOption.loopCount = option.loopCount;
        liteSDKCreateAudioMixingOption.enableSend = option.sendEnabled;
        liteSDKCreateAudioMixingOption.sendVolume = option.sendVolume;
        liteSDKCreateAudioMixingOption.enablePlayback = option.playbackEnabled;
        liteSDKCreateAudioMixingOption.playbackVolume = option.playbackVolume;
        liteSDKCreateAudioMixingOption.startTimestamp = option.startTimeStamp;

        // Only the sub audio stream gives 1. The main stream and a null sendWithAudioType both
        // give 0.
        liteSDKCreateAudioMixingOption.sendWithAudioType = option.sendWithAudioType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub ? 1 : 0;
        liteSDKCreateAudioMixingOption.progressInterval = option.progressInterval;
        return liteSDKCreateAudioMixingOption;
    }

    /**
     * Follows the same mapping as getLiteAudioMixingOption, but the lite field names differ: the
     * stream flag is sendWithType, and the source timestamp field is spelled startTimestamp
     * instead of startTimeStamp.
     */
    public static LiteSDKCreateAudioEffectOption getLiteAudioEffectOption(NERtcCreateAudioEffectOption option) {
        LiteSDKCreateAudioEffectOption liteSDKCreateAudioEffectOption = new LiteSDKCreateAudioEffectOption();
        liteSDKCreateAudioEffectOption.path = FileUtil.getContentFileFDForNative(ContextUtils.getContext(), option.path);
        liteSDKCreateAudioEffectOption.loopCount = option.loopCount;
        liteSDKCreateAudioEffectOption.enableSend = option.sendEnabled;
        liteSDKCreateAudioEffectOption.sendVolume = option.sendVolume;
        liteSDKCreateAudioEffectOption.enablePlayback = option.playbackEnabled;
        liteSDKCreateAudioEffectOption.playbackVolume = option.playbackVolume;
        liteSDKCreateAudioEffectOption.startTimestamp = option.startTimestamp;
        liteSDKCreateAudioEffectOption.sendWithType = option.sendWithAudioType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub ? 1 : 0;
        liteSDKCreateAudioEffectOption.progressInterval = option.progressInterval;
        return liteSDKCreateAudioEffectOption;
    }

    /**
     * enable is copied whatever the value of config. When config is null, mode and key keep their
     * defaults. Otherwise mode is the ordinal, or 0 when config.mode is null, and key is copied as
     * it is.
     */
    public static LiteSDKMediaCryptoConfig getLiteMediaCryptoConfig(boolean enable, NERtcEncryptionConfig config) {
        LiteSDKMediaCryptoConfig mediaCryptoConfig = new LiteSDKMediaCryptoConfig();
        mediaCryptoConfig.enable = enable;
        if (null != config) {
            mediaCryptoConfig.mode = config.mode == null ? 0 : config.mode.ordinal();
            mediaCryptoConfig.key = config.key;
        }
        return mediaCryptoConfig;
    }

    /**
     * Returns null for a missing config or one that fails isValid(), so callers must handle null.
     * watermarkType is read without a check, so it must be set on any config that passes
     * isValid().
     */
    public static LiteSDKVideoWatermarkConfig getLiteVideoWatermarkConfig(NERtcVideoWatermarkConfig config) {
        if (null == config || false == config.isValid()) {
            return null;
        }

        LiteSDKVideoWatermarkConfig liteConfig = new LiteSDKVideoWatermarkConfig();
        liteConfig.watermarkType = config.watermarkType.ordinal();

        // Only the sub-config matching watermarkType is converted; the other two lite sub-configs
        // stay unset. An image-type config never reads textWatermark or timestampWatermark.
        if (config.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeImage) {
            NERtcVideoWatermarkImageConfig imgCfg = config.imageWatermark;
            liteConfig.imageWatermark = new LiteSDKVideoWatermarkImageConfig(imgCfg.wmAlpha, imgCfg.wmWidth, imgCfg.wmHeight,
                    imgCfg.offsetX, imgCfg.offsetY, imgCfg.imagePaths, imgCfg.fps, imgCfg.loop);
        }


        if (config.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeText) {
            NERtcVideoWatermarkTextConfig txtCfg = config.textWatermark;
            liteConfig.textWatermark = new LiteSDKVideoWatermarkTextConfig(txtCfg.content, txtCfg.fontNameOrPath,
                    txtCfg.fontColor, txtCfg.fontSize, txtCfg.wmAlpha, txtCfg.wmWidth, txtCfg.wmColor,
                    txtCfg.wmHeight, txtCfg.offsetX, txtCfg.offsetY);
        }

        if (config.watermarkType == NERtcVideoWatermarkConfig.WatermarkType.kNERtcWatermarkTypeTimestamp) {
            NERtcVideoWatermarkTimestampConfig timeCfg = config.timestampWatermark;
            liteConfig.timestampWatermark = new LiteSDKVideoWatermarkTimestampConfig(timeCfg.fontNameOrPath,
                    timeCfg.fontColor, timeCfg.fontSize, timeCfg.wmColor, timeCfg.wmAlpha,
                    timeCfg.wmWidth, timeCfg.wmHeight, timeCfg.offsetX, timeCfg.offsetY);

        }

        return liteConfig;

    }

    /**
     * The sub video stream gives 3. Any other constant, and null, gives 2.
     */
    public static int getLiteMediaStreamType(NERtcVideoStreamType streamType) {
        if (streamType == null) {
            return 2;
        }
        int type = 2;
        switch (streamType) {
            case kNERtcVideoStreamTypeSub:
                type = 3;
                break;
        }
        return type;
    }

    /**
     * The sub audio stream gives 1. Any other constant, and null, gives 0.
     */
    public static int getLiteAudioStreamType(NERtcAudioStreamType streamType) {
        if (streamType == null) {
            return 0;
        }
        int type = 0;
        switch (streamType) {
            case kNERtcAudioStreamTypeSub:
                type = 1;
                break;
        }
        return type;
    }

    /**
     * Linear gives 1, LinearOnly gives 3 and Logarithmic gives 0. Null and any constant not listed
     * give 2.
     */
    public static int getLiteDistanceRolloffModel(NERtcDistanceRolloffModel distanceRolloffModel) {
        if (distanceRolloffModel == null) {
            return 2;
        }
        int model = 2;
        switch (distanceRolloffModel) {
            case kNERtcDistanceRolloffLinear:
                model = 1;
                break;
            case kNERtcDistanceRolloffLinearOnly:
                model = 3;
                break;
            case kNERtcDistanceRolloffLogarithmic:
                model = 0;
                break;
        }
        return model;
    }

    /**
     * Levels 0 and 1 both give LS_ERROR, and each step after that raises the severity one notch: 2
     * is warning, 3 is info, 4 is detail info, 5 is verbose and 6 is sensitive. Any level outside
     * 0..6 keeps LS_NONE.
     */
    public static void enableLogToDebugOutput(int level) {
        Logging.Severity severity = Logging.Severity.LS_NONE;
        switch (level) {
            case 0:
            case 1:
                severity = Logging.Severity.LS_ERROR;
                break;
            case 2:
                severity = Logging.Severity.LS_WARNING;
                break;
            case 3:
                severity = Logging.Severity.LS_INFO;
                break;
            case 4:
                severity = Logging.Severity.LS_DETAIL_INFO;
                break;
            case 5:
                severity = Logging.Severity.LS_VERBOSE;
                break;
            case 6:
                severity = Logging.Severity.LS_SENSITIVE;
                break;
        }
        // The new severity is applied before the info line below is written, so that line is
        // itself filtered by the chosen level. At LS_ERROR or LS_WARNING it may not appear in the
        // debug output.
        Logging.enableLogToDebugOutput(severity);
        Logging.i("LiteHelper", "enableLogToDebugOutput:" + severity + ", level:" + level);
    }

    /**
     * Unlike the converters that return a default object, this returns null for a null input, so
     * callers must check the result. Each address field is copied across one by one.
     */
    public static LiteSDKServerAddresses getLiteServerAddress(NERtcServerAddresses neRtcServerAddresses) {
        if (null == neRtcServerAddresses) {
            return null;
        }
        LiteSDKServerAddresses addresses = new LiteSDKServerAddresses();
        addresses.channelServer = neRtcServerAddresses.channelServer;
        addresses.compatServer = neRtcServerAddresses.compatServer;
        addresses.roomServer = neRtcServerAddresses.roomServer;

        addresses.statisticsServer = neRtcServerAddresses.statisticsServer;
        addresses.statisticsDispatchServer = neRtcServerAddresses.statisticsDispatchServer;
        addresses.statisticsBackupServer = neRtcServerAddresses.statisticsDispatchServer;
        addresses.nosLbsServer = neRtcServerAddresses.nosLbsServer;
        addresses.nosUploadSever = neRtcServerAddresses.nosUploadSever;
        addresses.nosTokenServer = neRtcServerAddresses.nosTokenServer;

        addresses.cloudProxyServer = neRtcServerAddresses.cloudProxyServer;
        addresses.webSocketProxyServer = neRtcServerAddresses.webSocketProxyServer;
        addresses.quicProxyServer = neRtcServerAddresses.quicProxyServer;
        addresses.mediaProxyServer = neRtcServerAddresses.mediaProxyServer;
        addresses.useIPv6 = neRtcServerAddresses.useIPv6;
        return addresses;
    }

    /**
     * Returns null for a null or empty map rather than an empty array. The map keys are ignored,
     * and the items follow the order in which the map iterates its values. A map with two entries
     * gives a two-element array.
     */
    public static LiteSDKMediaRelayItem[] getLiteMediaRelay(Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> dstConfig) {
        if (dstConfig == null || dstConfig.isEmpty()) {
            return null;
        }

        int count = dstConfig.size();
        LiteSDKMediaRelayItem[] configs = new LiteSDKMediaRelayItem[count];
        Iterator<NERtcMediaRelayParam.ChannelMediaRelayInfo> iterator = dstConfig.values().iterator();

        int index = 0;
        while (iterator.hasNext()) {
            NERtcMediaRelayParam.ChannelMediaRelayInfo info = iterator.next();
            LiteSDKMediaRelayItem item = new LiteSDKMediaRelayItem();
            item.channelName = info.getChannelName();
            item.channelToken = info.getChannelToken();
            item.userId = info.getChannelUid();
            // index stays inside the array because count was taken from the same map, and this
            // loop does not change the map.
            configs[index++] = item;
        }
        return configs;
    }

    /**
     * A null input gives a default object. A missing corner sets both of its coordinates to 0f.
     * The canvas sizes are cast to int, which drops any fractional part.
     */
    public static LiteSDKVideoCorrectionConfiguration getLiteVideoCorrection(NERtcVideoCorrectionConfiguration neRtcConfig) {
        LiteSDKVideoCorrectionConfiguration config = new LiteSDKVideoCorrectionConfiguration();
        if (null == neRtcConfig) {
            return config;
        }

        config.topLeftX = neRtcConfig.topLeft == null ? 0f : neRtcConfig.topLeft.x;
        config.topLeftY = neRtcConfig.topLeft == null ? 0f : neRtcConfig.topLeft.y;
        config.topRightX = neRtcConfig.topRight == null ? 0f : neRtcConfig.topRight.x;
        config.topRightY = neRtcConfig.topRight == null ? 0f : neRtcConfig.topRight.y;
        config.bottomLeftX = neRtcConfig.bottomLeft == null ? 0f : neRtcConfig.bottomLeft.x;
        config.bottomLeftY = neRtcConfig.bottomLeft == null ? 0f : neRtcConfig.bottomLeft.y;
        config.bottomRightX = neRtcConfig.bottomRight == null ? 0f : neRtcConfig.bottomRight.x;
        config.bottomRightY = neRtcConfig.bottomRight == null ? 0f : neRtcConfig.bottomRight.y;
        config.canvasWidth = (int) neRtcConfig.canvasWidth;
        config.canvasHeight = (int) neRtcConfig.canvasHeight;
        config.enableMirror = neRtcConfig.enableMirror;
        return config;
    }

    /**
     * A null input gives a default object. Otherwise the source type, color, source and
     * blur_degree are copied without change.
     */
    public static LiteSDKVirtualBackgroundSource getLiteVirtualBackgroundSource(NERtcVirtualBackgroundSource neSource) {
        LiteSDKVirtualBackgroundSource source = new LiteSDKVirtualBackgroundSource();
        if (null == neSource) {
            return source;
        }
        source.backgroundSourceType = neSource.backgroundSourceType;
        source.color = neSource.color;
        source.source = neSource.source;
        source.blur_degree = neSource.blur_degree;
        return source;
    }

    /**
     * Five public parameter keys are renamed to their "sdk.private.api" forms; for example,
     * "sdk.getChannelInfo.request" becomes "sdk.private.api.get.channel.info.request". Any other
     * key passes through unchanged, and so does null, because equals on a literal returns false
     * for null.
     */
    public static String getLitePrivateParamKey(String key) {
        if ("sdk.disable.getChannelInfo".equals(key)) {
            return "sdk.private.api.disable.get.channel.info";
        }
        if ("sdk.getChannelInfo.custom.data".equals(key)) {
            return "sdk.private.api.get.channel.info.custom.data";
        }
        if ("sdk.getChannelInfo.request".equals(key)) {
            return "sdk.private.api.get.channel.info.request";
        }
        if ("sdk.getChannelInfo.response".equals(key)) {
            return "sdk.private.api.get.channel.info.response";
        }
        if ("sdk.new.channel.scenario.type".equals(key)) {
            return "sdk.private.api.new.channel.scenario.type";
        }

        return key;
    }

    /**
     * A missing codecType defaults to 3 and a missing frameType defaults to 1. Otherwise each
     * enum's intValue is sent. The NAL data, lengths, timestamp and size are assigned field by
     * field, and videoEncodedFrame must be non-null.
     */
    public static LiteSDKVideoEncodedFrame getLiteVideoEncodedFrame(NERtcVideoEncodedFrame videoEncodedFrame) {
        LiteSDKVideoEncodedFrame encodedFrame = new LiteSDKVideoEncodedFrame();
        encodedFrame.codecType = videoEncodedFrame.codecType == null ? 3 : videoEncodedFrame.codecType.intValue;
        encodedFrame.frameType = videoEncodedFrame.frameType == null ? 1 : videoEncodedFrame.frameType.intValue;
        encodedFrame.nalData = videoEncodedFrame.nalData;
        encodedFrame.nalLengths = videoEncodedFrame.nalLengths;
        encodedFrame.timestampUs = videoEncodedFrame.timestampUs;
        encodedFrame.height = videoEncodedFrame.height;
        encodedFrame.width = videoEncodedFrame.width;
        return encodedFrame;
    }

    /**
     * A null payloadType defaults to 111; otherwise its intValue is used. The other fields pass
     * through without conversion, and the argument must be non-null.
     */
    public static LiteSDKAudioEncodedFrame getLiteAudioEncodedFrame(NERtcAudioEncodedFrame videoEncodedFrame) {
        LiteSDKAudioEncodedFrame encodedFrame = new LiteSDKAudioEncodedFrame();
        encodedFrame.payloadType = videoEncodedFrame.payloadType == null ? 111 : videoEncodedFrame.payloadType.intValue;
        encodedFrame.data = videoEncodedFrame.data;
        encodedFrame.timeStampUs = videoEncodedFrame.timeStampUs;
        encodedFrame.sampleRate = videoEncodedFrame.sampleRate;
        encodedFrame.channels = videoEncodedFrame.channels;
        encodedFrame.samplesPerChannel = videoEncodedFrame.samplesPerChannel;
        encodedFrame.encodedLen = videoEncodedFrame.encodedLen;
        encodedFrame.encodedTimestamp = videoEncodedFrame.encodedTimestamp;
        encodedFrame.rmsLevel = videoEncodedFrame.rmsLevel;
        return encodedFrame;
    }

    /**
     * Binaural low, medium and high quality give 1, 2 and 3, and room effects only gives 4. Null
     * and any other constant give 0.
     */
    public static int getLiteSpatializerRenderMode(NERtcSpatializerRenderMode mode) {
        if (mode == null) {
            return 0;
        }
        int model = 0;
        switch (mode) {
            case kNERtcSpatializerRenderBinauralLowQuality:
                model = 1;
                break;
            case kNERtcSpatializerRenderBinauralMediumQuality:
                model = 2;
                break;
            case kNERtcSpatializerRenderBinauralHighQuality:
                model = 3;
                break;
            case kNERtcSpatializerRenderRoomEffectsOnly:
                model = 4;
                break;
        }
        return model;
    }

    /**
     * Team mode gives 1. Default mode, null and any other constant give 0.
     */
    public static int getLiteRangeAudioMode(NERtcRangeAudioMode mode) {
        if (mode == null) {
            return 0;
        }
        int model = 0;
        switch (mode) {
            case kNERtcRangeAudioModeTeam:
                model = 1;
                break;
            case kNERtcRangeAudioModeDefault:
                model = 0;
                break;
        }
        return model;
    }

    /**
     * Returns the text "null" for a null type, "VideoStreamTypeSub" for the sub stream, and
     * "VideoStreamTypeMain" for any other constant.
     */
    public static String getVideoStreamTypeString(NERtcVideoStreamType streamType) {
        if (streamType == null) {
            return "null";
        }
        String type =
                "VideoStreamTypeMain";
        switch (streamType) {
            case kNERtcVideoStreamTypeSub:
                type = "VideoStreamTypeSub";
                break;
        }
        return type;
    }

    /**
     * A null renderer counts as not external.
     */
    public static boolean isExternalRender(IVideoRender iVideoRender) {
        return iVideoRender == null ? false : iVideoRender.isExternalRender();
    }

    /**
     * A texture buffer gives 1. A null renderer and any other buffer type give 0.
     */
    public static int getBufferType(IVideoRender iVideoRender) {
        if (iVideoRender == null) {
            return 0;
        }
        int type = 0;
        switch (iVideoRender.getVideoBufferType()) {
            case VIDEO_BUFFER_TYPE_TEXTURE:
                type = 1;
                break;
        }
        return type;
    }

    /**
     * Reverses the int overload above: 1 gives TEXTURE and any other value gives RAW_DATA. A
     * texture renderer therefore round-trips as texture, 1, texture, and a raw one as raw data, 0,
     * raw data.
     */
    public static IVideoRender.VideoBufferType getBufferType(int bufferType) {
        IVideoRender.VideoBufferType type = IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
        switch (bufferType) {
            case 1:
                type = IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE;
                break;
        }
        return type;
    }


}
