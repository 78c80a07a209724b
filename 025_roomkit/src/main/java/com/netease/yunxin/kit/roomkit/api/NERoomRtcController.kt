/*
 * Declares the contract a room uses to drive real-time audio and video: joining and leaving
 * channels, publishing and muting local media, subscribing to and rendering remote streams, screen
 * sharing, audio mixing and effects, audio frame observation, encryption, member bans, captions
 * and cross-room media relay. It holds only declarations, so all behaviour comes from whatever
 * class implements it. Calls come in two shapes: operations that report later through an optional
 * NECallback and return nothing, and direct calls that return a value at once, mostly an Int.
 * Remote users are addressed either by a userUuid string or by a numeric Long rtcUid.
 */
package com.netease.yunxin.kit.roomkit.api

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoSubStreamConfiguration
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamLayerCount
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * Callback parameters are nullable and default to null, so a caller may issue an asynchronous
 * request without listening for its outcome; passing a callback is the only way to learn whether
 * such a call succeeded. Many operations come as overload pairs, one without channelName and one
 * that names the channel, such as enableMediaPub, enableAudioVolumeIndication and joinRtcChannel.
 * Sibling defaults differ: the Boolean overload of muteMyAudio defaults enableMediaPub to false,
 * while unmuteMyAudio defaults it to true. The rtcUid subscribe calls take a subscribe flag
 * instead of separate subscribe and unsubscribe methods. enableEncryption defaults its mode to
 * NEEncryptionMode.GMCryptoSM4ECB.
 */
interface NERoomRtcController : NERoomRtcBaseController {

    /** 加入RTC频道 */
    fun joinRtcChannel(callback: NECallback<Unit>? = null)

    /** 离开RTC频道 */
    fun leaveRtcChannel(callback: NECallback<Unit>? = null)

    /** 加入指定RTC频道 */
    fun joinRtcChannel(channelName: String, callback: NECallback<Unit>? = null)

    /** 离开指定RTC频道 */
    fun leaveRtcChannel(channelName: String, callback: NECallback<Unit>? = null)

    // region 媒体/动作控制

    /** 设置录音设备是否静音
     * @param mute 是否静音
     * */
    fun setRecordDeviceMute(mute: Boolean): Int

    /** 静音我的音频 */
    fun muteMyAudio(callback: NECallback<Unit>? = null)

    /** 静音我的音频 */
    fun muteMyAudio(enableMediaPub: Boolean = false, callback: NECallback<Unit>? = null)

    /** 取消静音我的音频 */
    fun unmuteMyAudio(callback: NECallback<Unit>? = null)

    /** 取消静音我的音频 */
    fun unmuteMyAudio(enableMediaPub: Boolean = true, callback: NECallback<Unit>? = null)

    /** 关闭我的音频 */
    fun disconnectMyAudio(callback: NECallback<Unit>? = null)

    /** 打开我的音频 */
    fun reconnectMyAudio(callback: NECallback<Unit>? = null)

    /** 设置指定媒体流的发布状态
     * @param mediaType 媒体类型
     * @param enable 是否启用媒体流
     * @return 错误码
     */
    fun enableMediaPub(mediaType: Int, enable: Boolean): Int

    /** 设置指定频道指定媒体流的发布状态
     * @param channelName 频道名称
     * @param mediaType 媒体类型
     * @param enable 是否启用媒体流
     * @return 错误码
     */
    fun enableMediaPub(channelName: String, mediaType: Int, enable: Boolean): Int

    /** 是否开启智能降噪 */
    fun enableAudioAINS(enable: Boolean): Int

    /** 设置智能降噪模式 */
    fun enableAudioAINSMode(mode: NERoomAudioAINSMode): Int

    /** 暂停音频数据录制 */
    fun pauseLocalAudioRecording(): Int

    /** 继续音频数据录制 */
    fun resumeLocalAudioRecording(): Int

    /**
     * 屏蔽成员音频媒体流
     */
    fun muteMemberAudio(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 取消屏蔽成员音频媒体流
     */
    fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>? = null)

    /** 屏蔽我的视频媒体流 */
    fun muteMyVideo(callback: NECallback<Unit>? = null)

    /** 开启我的视频媒体流 */
    fun unmuteMyVideo(callback: NECallback<Unit>? = null)

    /** 暂停本地视频采集 */
    fun pauseLocalVideoCapture(): Int

    /** 继续本地视频采集 */
    fun resumeLocalVideoCapture(): Int

    /**  屏蔽成员视频媒体流 */
    fun muteMemberVideo(userUuid: String, callback: NECallback<Unit>? = null)

    /** 取消屏蔽成员视频媒体流 */
    fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>? = null)

    /** 启动屏幕共享 */
    fun startScreenShare(
        screenShareResultData: Intent,
        mediaProjectionCallback: MediaProjection.Callback,
        callback: NECallback<Unit>? = null
    )

    /** 启动屏幕共享 */
    fun startScreenShare(
        configuration: NERoomVideoSubStreamConfiguration?,
        screenShareResultData: Intent,
        mediaProjectionCallback: MediaProjection.Callback,
        callback: NECallback<Unit>? = null
    )

    /** 启动屏幕共享 */
    fun startScreenShare(
        configuration: NERoomVideoSubStreamConfiguration?,
        stopCurrentShare: Boolean,
        screenShareResultData: Intent,
        mediaProjectionCallback: MediaProjection.Callback,
        callback: NECallback<Unit>? = null
    )

    /** 停止屏幕共享 */
    fun stopScreenShare(callback: NECallback<Unit>? = null)

    /** 启动设备扬声器声音录制
     * @param mediaProjectionResultIntent 录制设备扬声器声音的媒体投影
     */
    fun enableLoopbackRecording(
        enable: Boolean,
        mediaProjectionResultIntent: Intent?,
        mediaProjectionCallback: MediaProjection.Callback?
    ): Int

    /**
     * 停止指定用户屏幕共享
     */
    fun stopMemberScreenShare(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 停止指定用户系统声音共享
     */
    fun stopMemberSystemAudioShare(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 设置远端视频流订阅状态
     */
    fun subscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int

    /**
     * 取消远端视频流订阅状态
     */
    fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int

    /**
     * 订阅远端音频流
     */
    fun subscribeRemoteAudioStream(userUuid: String): Int

    /**
     * 取消订阅远端音频流
     */
    fun unsubscribeRemoteAudioStream(userUuid: String): Int

    /**
     * 订阅远端成员屏幕共享音频流
     */
    fun subscribeRemoteAudioSubStream(userUuid: String): Int

    /**
     * 取消订阅远端成员屏幕共享音频流
     */
    fun unsubscribeRemoteAudioSubStream(userUuid: String): Int

    /**
     * 订阅远端成员屏幕共享视频流
     */
    fun subscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 取消订阅远端成员屏幕共享视频流
     */
    fun unsubscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 设置视频视图的远端用户
     *
     * @param userUuid 显示该摄像头视图的用户ID
     *
     */
    fun setupRemoteVideoCanvas(videoView: NERoomVideoView?, userUuid: String): Int

    /**
     *
     * 设置视频render的远端用户
     *
     * @param userUuid 显示该摄像头视图的用户ID
     *
     */
    fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int

    /**
     * 设置视频视图的远端成员屏幕共享流用户
     *
     * @param userUuid 显示该摄像头视图的用户ID
     */
    fun setupRemoteVideoSubStreamCanvas(videoView: NERoomVideoView?, userUuid: String): Int

    /**
     * 设置视频render的远端成员屏幕共享流用户
     */
    fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int

    /**
     * 根据rtcUid来订阅远端视频流
     * @param rtcUid 远端用户uid
     * @param streamType 视频流类型
     * @param subscribe true为订阅，false为取消订阅
     */
    fun subscribeRemoteVideoStreamByRtcUid(
        rtcUid: Long,
        streamType: NEVideoStreamType,
        subscribe: Boolean
    ): Int

    /**
     * 根据rtcUid来订阅远端屏幕流
     * @param rtcUid 远端用户uid
     * @param subscribe true为订阅，false为取消订阅
     */
    fun subscribeRemoteVideoSubStreamByRtcUid(rtcUid: Long, subscribe: Boolean): Int

    /** 设置视频render渲染远端视频流 */
    fun setupRemoteVideoRenderByRtcUid(videoRender: IVideoRender?, rtcUid: Long): Int

    /** 设置视频render渲染远端屏幕共享视频流 */
    fun setupRemoteVideoSubStreamRenderByRtcUid(videoRender: IVideoRender?, rtcUid: Long): Int

    /**
     * 调节播放音量
     * @param volume 音量
     */
    fun adjustPlaybackSignalVolume(volume: Int): Int

    /**
     * 调节指定频道的播放音量
     * @param channelName 频道名
     * @param volume 音量
     */
    fun adjustChannelPlaybackSignalVolume(channelName: String, volume: Int): Int

    /**
     * 调节指定用户的播放音量
     * @param userUuid 用户ID
     * @param volume 音量
     */
    fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int

    /**
     * 开启频道媒体转发
     * @param callback 回调
     */
    @Deprecated(
        message = "This method lacks roomUuid parameter and will be removed in future versions",
        replaceWith = ReplaceWith(
            "startChannelMediaRelay(roomUuid, callback)",
            "com.netease.yunxin.kit.roomkit.api.NERoomRtcController"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Deprecated at WARNING level, so existing calls still compile and only raise a warning. The
     * IDE suggests the roomUuid overload declared at the end of this interface as the replacement.
     * This form takes no room identifier, so which room is relayed is decided entirely by the
     * implementation. It reports through the same optional callback as its replacement, so
     * switching to the new overload keeps the same result handling apart from adding roomUuid.
     */
    fun startChannelMediaRelay(callback: NECallback<Unit>? = null)

    /**
     * 停止频道媒体转发
     */
    @Deprecated(
        message = "This method lacks roomUuid parameter and will be removed in future versions",
        replaceWith = ReplaceWith(
            "stopChannelMediaRelay(roomUuid, callback)",
            "com.netease.yunxin.kit.roomkit.api.NERoomRtcController"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Unlike its replacement stopChannelMediaRelay(roomUuid, callback), which returns nothing and
     * reports through a callback, this deprecated form returns an Int directly. Code that migrates
     * must move any check of that returned value into the callback, because the new call gives no
     * synchronous result. It is deprecated at WARNING level, so callers still compile and only see
     * a warning.
     */
    fun stopChannelMediaRelay(): Int

    /**
     * 推送外部视频帧
     */
    fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int

    /**
     * 启用/关闭外部视频源模式
     */
    fun setExternalVideoSource(enable: Boolean): Int

    /**
     * 获取当前屏幕共享用户uuid
     */
    fun getScreenSharingUserUuid(): String?

    /**
     * 是否打开扬声器
     */
    fun setSpeakerphoneOn(on: Boolean): Int

    /**
     * 是否开启扬声器
     */
    fun isSpeakerphoneOn(): Boolean

    /**
     * 停止音频dump任务
     */
    fun stopAudioDump(): Int

    /**
     * 开始音频dump任务
     */
    fun startAudioDump(type: NEAudioDumpType): Int

    /**
     * 音量提示开关
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int
    /**
     * Second of three enableAudioVolumeIndication overloads: the first takes only enable and
     * interval, this one adds enableVad, and the last also takes channelName. None has default
     * values, so a caller picks the overload by the arguments it passes, and only the channelName
     * form can target a named channel. Like the other Int-returning calls here, its result comes
     * back synchronously rather than through a callback.
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int

    /**
     * 音量提示开关,支持指定channel
     */
    fun enableAudioVolumeIndication(
        channelName: String,
        enable: Boolean,
        interval: Int,
        enableVad: Boolean
    ): Int

    /**
     * 开启耳返
     */
    fun enableEarBack(volume: Int): Int

    /**
     * 关闭耳返
     */
    fun disableEarBack(): Int

    /**
     * 开启混音
     */
    fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int

    /**
     * 暂停混音
     */
    fun pauseAudioMixing(): Int

    /**
     * 继续混音
     */
    fun resumeAudioMixing(): Int

    /**
     * 获取混音当前播放进度
     */
    fun getAudioMixingCurrentPosition(): Long

    /**
     * 开启音效
     */
    fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int

    /**
     * 设置音效的播放时间位置
     */
    fun setEffectPosition(effectId: Int, pos: Long): Int

    /**
     * 设置指定音效的播放时间位置
     */
    fun setEffectPositionWithId(effectId: Int, pos: Long): Int

    /**
     * 返回音效的当前播放时间位置
     */
    fun getEffectCurrentPositionWithId(effectId: Int): Long

    /**
     * 返回指定音效的总时长
     */
    fun getEffectDurationWithId(effectId: Int): Long

    /**
     * 关闭混音
     */
    fun stopAudioMixing(): Int

    /**
     * 关闭音效
     */
    fun stopEffect(effectId: Int): Int

    /**
     * 设置混音发送的音量
     */
    fun setAudioMixingSendVolume(volume: Int): Int

    /**
     * 设置混音播放的音量
     */
    fun setAudioMixingPlaybackVolume(volume: Int): Int

    /**
     * 设置指定音效的发送音量
     */
    fun setEffectSendVolume(effectId: Int, volume: Int): Int

    /**
     * 获取指定音效的发送音量
     */
    fun getEffectSendVolume(effectId: Int): Int

    /**
     * 设置指定音效的播放音量
     */
    fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int

    /**
     * 获取指定音效的播放音量
     */
    fun getEffectPlaybackVolume(effectId: Int): Int

    /**
     * 停止播放所有音效
     */
    fun stopAllEffects(): Int

    /**
     * 暂停音效
     */
    fun pauseEffect(effectId: Int): Int

    /**
     * 继续音效
     */
    fun resumeEffect(effectId: Int): Int

    /**
     * 设置音效音调
     */
    fun setEffectPitch(effectId: Int, pitch: Int): Int

    /**
     * 获取音效音调
     */
    fun getEffectPitch(effectId: Int): Int

    /**
     * 设置混音音调
     */
    fun setAudioMixingPitch(pitch: Int): Int

    /**
     * 获取混音音调
     */
    fun getAudioMixingPitch(): Int

    /**
     * 主动获取引擎参数
     */
    fun getParameter(parameterKey: String, extraInfo: String): String

    /**
     * 获取ntp时间偏移
     */
    fun getNtpTimeOffset(): Long

    /**
     * 设置音视频帧展示同步
     */
    fun setStreamAlignmentProperty(enable: Boolean)

    /**
     * 设置采集音频仅send指定的用户
     */
    fun setAudioSubscribeOnlyBy(uidList: List<String>)

    /**
     * 自定义私有信息
     */
    fun sendSEIMsg(seiMsg: String)

    /**
     * 本地音频特效处理，设置混响参数
     */
    fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int

    /**
     * 本地人声均衡设置
     */
    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int

    /**
     * 本地人声音调设置
     */
    fun setLocalVoicePitch(pitch: Double): Int

    /**
     * 调节录音信号量
     */
    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * 设置高清音质与场景参数
     */
    fun setAudioProfile(profile: Int, scenario: Int): Int

    /**
     * 设置音质参数
     */
    fun setAudioProfile(profile: Int): Int

    /**
     * 设置音频场景参数
     */
    fun setAudioScenario(scenario: Int): Int

    /**
     * 设置频道类型
     *
     * @param value 频道类型
     */
    fun setChannelProfile(value: Int): Int

    /**
     * 设置音频观测器录制数据参数
     */
    fun setRecordingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int

    /**
     * 设置音频观测器混音后数据回调参数
     */
    fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int

    /**
     * 设置音频观测器播放混音前数据参数
     */
    fun setPlaybackBeforeMixingAudioFrameParameters(
        format: NERoomRtcAudioFrameRequestFormat
    ): Int

    /**
     * 设置音频观测器
     *
     * @param observer 音频观测监听，null关闭监听
     */
    fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int

    /**
     * 启用本地屏幕共享音频流
     */
    fun enableLocalSubStreamAudio(): Int

    /**
     * 禁用本地屏幕共享音频流
     */
    fun disableLocalSubStreamAudio(): Int

    /**
     * 启用/禁用本地语音功能
     */
    fun enableLocalAudio(channelName: String, enable: Boolean): Int

    /**
     * 设置视频最大层数
     *
     * @param layerCount 视频最大层数
     */
    fun setVideoStreamLayerCount(layerCount: NEVideoStreamLayerCount): Int

    /**
     * 启用/禁用本地视频采集
     */
    fun enableLocalVideo(enable: Boolean): Int

    /**
     * 设置互动直播用户角色
     *
     * @param role 角色
     */
    fun setClientRole(role: Int): Int

    /**
     * 设置parameter参数
     *
     * @param parameter 参数key
     * @param value 参数值
     */
    fun setParameters(parameter: String, value: Any)

    /**
     * 开启加密
     */
    fun enableEncryption(
        gmEncryptKey: String,
        encryptionMode: NEEncryptionMode = NEEncryptionMode.GMCryptoSM4ECB
    ): Int

    /**
     * 关闭加密
     */
    fun disableEncryption(): Int

    /**
     * 打开闪光灯
     *
     * @param on 是否打开闪光灯
     */
    fun setCameraTorchOn(on: Boolean): Int

    /**
     * 对特定成员禁止音频
     */
    fun banMemberAudio(
        userUuid: String,
        duration: Long,
        notifyExt: String?,
        callback: NECallback<Unit>? = null
    )

    /**
     * 对特定成员禁止视频
     */
    fun banMemberVideo(
        userUuid: String,
        duration: Long,
        notifyExt: String?,
        callback: NECallback<Unit>? = null
    )

    /**
     * 对特定成员 解禁音频
     */
    fun unbanMemberAudio(userUuid: String, notifyExt: String?, callback: NECallback<Unit>? = null)

    /**
     * 对特定成员 解禁视频
     */
    fun unbanMemberVideo(userUuid: String, notifyExt: String?, callback: NECallback<Unit>? = null)

    /**
     * 获取音频黑名单列表
     */
    fun getAudioBannedMembers(callback: NECallback<List<NERoomMember>>)

    /**
     * 获取视频黑名单列表
     */
    fun getVideoBannedMembers(callback: NECallback<List<NERoomMember>>)

    /**
     * 打开/关闭字幕
     */
    fun enableCaption(enable: Boolean): Int

    /**
     * 设置字幕翻译语言
     */
    fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int

    /**
     * 设置字幕配置
     */
    fun setCaptionTranslationConfig(config: NERoomCaptionTranslationConfig): Int

    /**
     * 设置云代理类型
     */
    fun setCloudProxy(transportType: Int): Int

    /**
     * 开始跨房间媒体流转发
     */
    fun startChannelMediaRelay(roomUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 停止跨房间媒体流转发
     */
    fun stopChannelMediaRelay(roomUuid: String, callback: NECallback<Unit>? = null)
}
