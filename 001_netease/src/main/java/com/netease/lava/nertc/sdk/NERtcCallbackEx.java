package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;

/**
 * 由 NERtc 引擎主动通知使用方的回调接口。
 */
public interface NERtcCallbackEx extends NERtcCallback {

    /**
     * 指定的远端流是否开启视频，用于通知app进行子流ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅视频流<br/>
     *
     * @param uid     指定用户
     * @param format  NERtcVideoFormat 所示视频宽高
     */
    void onUserSubStreamVideoStart(long uid, int format);

    /**
     * 指定的远端用户是否关闭视频，用于通知app进行子流ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅视频流<br/>
     *
     * @param uid     指定用户
     */
    void onUserSubStreamVideoStop(long uid);

    /**
     * 指定的远端用户音频禁音回调，用于通知app进行ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅音频流<br/>
     *
     * @param uid      指定用户
     * @param mute     true:禁音, false:解除禁音
     * @see #onUserAudioStart(long)
     * @see #onUserAudioStop(long)
     */
    void onUserAudioMute(long uid, boolean mute);

    /**
     * 指定的远端用户视频禁画回调，用于通知app进行ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅视频流<br/>
     *
     * @param uid      指定用户
     * @param mute     true:禁画, false:解除禁画
     */
    void onUserVideoMute(long uid, boolean mute);

    /**
     * sdk回调本地或者远端用户第一帧音频数据已经接收到<br/>
     * 注意 调用此方之前需要 调用enableLocalAudio 且 subscribeRemoteAudioStream<br/>
     *
     * @param uid   指定用户 为0时，代表本地用户
     */
    void onFirstAudioDataReceived(long uid);

    /**
     * sdk回调本地视频或远端用户第一帧视频数据已经接收到<br/>
     * 注意 获取本地和远端视频第一帧的接口不同：<br/>
     * 获取远端视频第一帧调用 enableLocalVideo 和 subscribeRemoteVideoStream<br/>
     * 获取本地视频第一帧 调用 enableLocalVideo<br/>
     * 如仅实现subscribeRemoteVideoStream 不实现 enableLocalVideo 只能接收远端的第一帧<br/>
     * 同时实现subscribeRemoteVideoStream 和 enableLocalVideo 则既能收到远端又能收到本地的第一帧<br/>
     *
     * @param uid      指定用户 为0时，代表本地用户
     */
    void onFirstVideoDataReceived(long uid);

    /**
     * 首帧音频解码完成回调<br/>
     * 注意 调用此方之前需要 调用enableLocalAudio 且 subscribeRemoteAudioStream<br/>
     *
     * @param uid      指定用户 为0时，代表本地用户
     */
    void onFirstAudioFrameDecoded(long uid);

    /**
     * 首帧视频解码完成回调<br/>
     * 注意 获取远端视频第一帧调用 enableLocalVideo 和 subscribeRemoteVideoStream<br/>
     * 如仅实现subscribeRemoteVideoStream 不实现 enableLocalVideo 只能接收远端的第一帧<br/>
     * 同时实现subscribeRemoteVideoStream 和 enableLocalVideo 则能收到远端<br/>
     *
     * @param uid     指定用户 为0时，代表本地用户
     * @param width   首帧视频宽
     * @param height  首帧视频高
     */
    void onFirstVideoFrameDecoded(long uid, int width, int height);

    /**
     * 用户视频画质改变
     *
     * @param uid        指定用户
     * @param maxProfile 当前视频配置
     */
    void onUserVideoProfileUpdate(long uid, int maxProfile);

    /**
     * 设备相关回调，主要应用于耳机插拔事件<br/>
     *
     * @param device {@link NERtcConstants.AudioOutputDevice}
     */
    void onAudioDeviceChanged(int device);

    /**
     * 设备相关回调，主要应用于蓝牙状态改变事件<br/>
     *
     * @param deviceType {@link NERtcConstants.AudioOutputDevice}
     * @param deviceState 设备状态 <br/>
     * <ul>
     * <li>0：连接已激活</li>
     * <li>1：连接已断开</li>
     * <li>2：未连接（未开启蓝牙或未连接蓝牙设备，并且之前也没有蓝牙设备连接。）</li>
     * </ul>
     */
    void onAudioDeviceStateChange(int deviceType, int deviceState);

    /**
     * 设备相关回调，主要应用于摄像头采集状态回调<br/>
     *
     * @param deviceState {@link NERtcConstants.VideoCaptureDevice}
     */
    void onVideoDeviceStageChange(int deviceState);

    /**
     * WIFI切换到4G网络或者4G切换到WIFI 回调
     */
    void onConnectionTypeChanged(int newConnectionType);

    /**
     * 开始重连
     */
    void onReconnectingStart();

    /**
     * 重连加入房间回调
     *
     * @param result          详见Nertc::ErrorCode
     * @param rejoin_elapsed  从 joinChannel 开始到发生此事件过去的时间（毫秒）
     */
    void onReJoinChannel(int result, long rejoin_elapsed);

    /**
     * 混音状态回调
     *
     * @param reason NERtcConstants.AudioMixingReason
     * @see com.netease.lava.nertc.sdk.NERtcConstants.AudioMixingReason
     */
    void onAudioMixingStateChanged(int reason);

    /**
     * 混音时间戳更新
     *
     * @param timeStampMS 当前时间戳
     */
    void onAudioMixingTimestampUpdate(long timeStampMS);

    /**
     * 音效播放完成回调
     *
     * @param effectId 音效id
     */
    void onAudioEffectFinished(int effectId);

    /**
     * 本地采集音量回调
     *
     * @param volume 本地采集音量 范围为 0~255
     */
    void onLocalAudioVolumeIndication(int volume);

    /**
     * 房间内正在说话检测回调<br/>
     * 包括远端音频音量，本地音频音量，本地混音和播放文件音量
     *
     * @param speakers NERtcAudioVolumeInfo[] 正在说话的人的信息列表
     * @param totalVolume 音量总大小，范围是 [0,255]
     */
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalVolume);

    /**
     * 旁路推流状态回调<br/>
     * @param taskId taskId
     * @param pushUrl 推流地址
     * @param code 状态码 NERtcConstants.LiveStreamState
     * @see com.netease.lava.nertc.sdk.NERtcConstants.LiveStreamState
     */
    void onLiveStreamState(String taskId, String pushUrl, int code);

    /**
     * sdk 连接状态回调<br/>
     *
     * @param state NERTCCallbackProxyState
     * @param reason 状态改变原因
     */
    void onConnectionStateChanged(int state,int reason);

    /**
     * 本地摄像头对焦区域改变，查询对焦区域结果<br/>
     *
     * @param rect 区域 <br/>
     */
    void onCameraFocusChanged(Rect rect);

    /**
     * 本地摄像头曝光区域改变，查询曝光区域结果<br/>
     *
     * @param rect 区域 <br/>
     */
    void onCameraExposureChanged(Rect rect);

    /**
     * 本地接收收到SEI信息回调，异步,信息较多时，阻塞导致丢失
     *
     * @param uid 用户id <br/>
     * @param data 具体信息 <br/>
     */
    void onRecvSEIMsg(long uid, String data);

    /**
     * 本地录制回调<br/>
     *
     * @param  code < 0 failed<br/>
     * @param filePath 录制文件路径<br/>
     */
    void onAudioRecording(int code, String filePath);

    /**
     * 发生内部错误通知回调<br/>
     *
     * @param error 错误码<br/>
     */
    void onError(int error);

    /**
     * 发生内部警告通知回调<br/>
     *
     * @param warn 警告码<br/>
     */
    void onWarning(int warn);

    /**
     * 跨房间转发状态回调
     * @param state NERtcConstants.ForwardState
     * @param why 描述信息
     */
    void onMediaRelayStatesChange(int state, String why);

    /**
     * 跨房间接收数据回调
     * @param event NERtcConstants.ForwardEvent
     * @param code sdk中遇到的异常信息 NERtcConstants.ErrorCode
     * @param why 描述信息
     */
    void onMediaRelayReceiveEvent(int event, int code, String why);
}
