package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.nio.ByteBuffer;

/**
 * 扩展回调，包括错误回调和警告回调等
 * */
public interface NERtcCallbackEx extends NERtcCallback {

    /**
     * 远端用户开启辅流视频
     * @param userId 用户ID
     * @param maxProfile 用户开启视频最大Profile, 参考 NERtcVideoProfile
     * */
    void onUserSubStreamVideoStart(long userId, int maxProfile);

    /**
     * 远端用户停止视频 辅流
     * @param userId 用户ID
     * */
    void onUserSubStreamVideoStop(long userId);

    /**
     * 远端用户静音大流音频
     * @param userId 用户ID
     * @param mute true： 关闭音频 false:开启音频
     * */
    void onUserAudioMute(long userId, boolean mute);

    /**
     * 远端用户大流视频静音
     * @param userId 用户ID
     * @param mute true： 关闭视频 false:开启视频
     * */
    void onUserVideoMute(long userId, boolean mute);

    /**
     * 远端用户多流视频静音
     * @param streamType 视频流类型，参考 NERtcVideoStreamType
     * @param userId 用户ID
     * @param mute true： 关闭视频 false:开启视频
     * */
    void onUserVideoMute(NERtcVideoStreamType streamType, long userId, boolean mute);

    /**
     * 收到远端的第一帧音频数据，默认解码播放
     * @param userId 用户ID
     * */
    void onFirstAudioDataReceived(long userId);

    /**
     * 收到远端的第一帧视频数据，默认解码播放
     * @param userId 用户ID
     * */
    void onFirstVideoDataReceived(long userId);

    /**
     * 收到远端的多流第一帧视频数据，默认解码播放
     * @param streamType 视频流类型，参考 NERtcVideoStreamType
     * @param userId 用户ID
     * */
    void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long userId);

    /**
     * 收到远端用户的音频流后，完成了第一帧音频解码
     * @param userId 用户ID
     * */
    void onFirstAudioFrameDecoded(long userId);

    /**
     * 收到远端用户的视频流后，完成了第一帧视频解码
     * @param userId 用户ID
     * @param width 图像宽度 单位px
     * @param height 图像高度 单位px
     * */
    void onFirstVideoFrameDecoded(long userId, int width, int height);

    /**
     * 收到远端用户的视频流后，完成了第一帧视频解码渲染
     * @param uid 用户id，本地为：0
     * @param type 用户推流类型，参考 NERtcVideoStreamType
     * @param width 图像宽度 单位px
     * @param height 图像高度 单位px
     * @param elapsed 从onJoinChannel 回调到该回调经历的时间(ms)，包括开启视频模块的必要环节以及从服务器接收到视频所经历的网络时间
     * */
    void onFirstVideoFrameRender(long uid, NERtcVideoStreamType type, int width, int height, long elapsed);

    /**
     * 收到远端用户的多流视频流后，完成了第一帧视频解码
     * @param streamType 视频流类型，参考 NERtcVideoStreamType
     * @param userId 用户ID
     * @param width 图像宽度 单位px
     * @param height 图像高度 单位px
     * */
    void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long userId, int width, int height);

    /**
     * 远端用户视频大小流流发生切换。如果发送端关闭大流，仅发送小流，会自动切换为小流，同时触发此回调。
     * @param uid 用户ID
     * @param video 发送端所发送的视频流变化后的用户视频
     * */
    void onUserVideoProfileUpdate(long uid, int video);

    /**
     * 音频路由改变回调，当使用蓝牙耳麦，使用远程音频时候收到次通知
     * @param devicetype 设备类型，参考 NERtcAudioRoute
     *                   <Pre>当使用穿戴设备连接手机时候，由于接触不良或者接触良好 频繁收到此通知 可忽略</Pre>
     * */
    void onAudioDeviceChanged(int devicetype);

    /**
     * 音频路由状态改变回调
     * @param deviceType 设备类型 参考 NERtcAudioRoute
     * @param deviceState 设备状态 参考 NERtcAudioRouteDeviceState
     * */
    void onAudioDeviceStateChange(int deviceType, int deviceState);

    /**
     * 视频设备状态改变回调回调
     * @param deviceStage 设备状态
     * <li>0 设备成功打开</li>
     * <li>2 设备启动成功</li>
     * <li>6 设备占用中，需要释放此设备</li>
     * <li>7 设备已移除，没有找到此设备</li>
     * <li>8 设备预览中，意味着无数据回调</li>
     * */
    void onVideoDeviceStageChange(int deviceStage);

    /**
     * 网络连接类型改变回调
     * @param type 连接类型
     * <li>0 没有网络连接</li>
     * <li>1 IPv4 连接</li>
     * <li>2 IPv6 连接</li>
     * */
    void onConnectionTypeChanged(int type);

    /**
     * 与 Netease Lava NERtc 服务器的网络连接断开超过 4 秒后可以收到此回调,之后可以根据结果走重新加入频道流程
     * */
    void onReconnectingStart();

    /**
     * 如果 onDisconnect 和 onReconnectingStart 都收到,SDK 会自动进行重连,重连成功会收到 onReJoinChannel
     * @param result 0成功 -1未成功
     * @param cid 房间ID
     * */
    void onReJoinChannel(int result,long cid);

    /**
     * 音乐开始播放/播放暂停/播放错误的回调
     * @param reason 结果代码
     * <li>0-播放开始</li>
     * <li>1-播放结束</li>
     * <li>2-打开音乐文件错误|网络播放音乐地址不存在</li>
     * <li>3-解码音乐文件错误</li>
     * <li>9-停止播放成功</li>
     * */
    void onAudioMixingStateChanged(int reason);

    /**
     * 混音当前播放音乐时间的回调
     * @param timestampMs 播放音乐位置,单位ms
     * */
    void onAudioMixingTimestampUpdate(long timestampMs);

    /**
     * 音效播放进度回调
     * @param effectId 音效ID
     * @param timestampMs 对应音效当前播放位置，单位ms
     * */
    void onAudioEffectTimestampUpdate(long effectId, long timestampMs);

    /**
     * 报告已完成的本地音频混音/音效文件的次数。
     * @param soundId 文件ID。本地音频文件或音效文件的ID
     * */
    void onAudioEffectFinished(int soundId);

    /**
     * 通话音量
     * @param volume 音量大小 (0~10)
     * */
    void onLocalAudioVolumeIndication(int volume);

    /**
     * 本地通话音量
     * @param volume 通话音量
     * @param vad 过滤前or过滤后 true=过滤后音量 false=过滤前音量
     * */
    void onLocalAudioVolumeIndication(int volume, boolean vad);

    /**
     * 通话音量回调
     * @param info 远端用户静音检测结果
     *             0 未检测
     *             1 正常音量
     *             2 静音
     * @param totalVolume  总远端音量
     * */
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] info,int totalVolume);

    /**
     * 旁路直播状态通知回调
     * @param type 任务类型: 目前暂时只有RTMP
     * @param url 推流地址或IDs
     * @param state 错误码
     *             2000—旁路推流已存在。对应“旁路CMD”中 AddImageTask 失败，URL 已存在。
     *             2001—旁路推流已恢复。SDK 内部断流后重连成功或后台任务由构建状态。进入恢复运行状态。
     *             2002—旁路推流协议不支持。对应“旁路CMD”中 AddImageTask 失败，协议不支持。
     *             2003—旁路服务器联接失败。SDK 内部与旁路服务器连接失败。 2004—旁路推流创建请求已发送。SDK 内部接收到 createStreamWithMixConfig 请求事件，开始发送HTTP 请求到网易直播 CDN 服务器。
     *             3002—后台 HTTP 请求错误。SDK 内部发送给后台的 HTTP 请求出错
     *             3003—混音格式无效：对应"旁路CMD"中                             AddImageTask                                 失败，图片格式不支持。
     *             3004—混音图片无效：对应“旁路CMD”中 AddImageTask 失败，图片下载失败。
     *             3005—混音分辨率无效：对应“旁路CMD”中 AddImageTask 失败，分辨率不支持。
     *             3008—混音容器无效：对应“旁路CMD”中 AddImageTask 失败，布局出错。 SDK 内部执行旁路操作的任务类型并未在服务器中开启
     *             3301—混音请求错误：SDK 内部旁路请求中解析 json 失败
     *             3302—混音参数无效：对应“旁路CMD”中 AddImageTask 失败，参数无效。
     *             3303—混音内部错误：对应“旁路CMD”中 AddImageTask 失败，内部错误。
     *             3304—视频解码失败：对应“旁路CMD”中 AddImageTask 失败，视频解码失败。
     *             3305—视频编码失败：对应“旁路CMD”中 AddImageTask 失败，视频编码失败
     * */
    void onLiveStreamState(String type, String url, int state);

    /**
     * SDK 与Lava服务器的连接状态回调
     * @param state 连接状态
     *               2 已连接  1 重连中   0 断连
     *
     * @param reason 状态改变的原因
     *               0   内部原因或无法判断
     *               100  代表连接切出；例如断网、切后台，重入房间
     *               200  表示会议结束，比如房间被关闭，用户被踢出，当前用户账号在另外一台设备登录
     * */
    void onConnectionStateChanged(int state,int reason);

    /**
     * 摄像头对焦完成前后会触发此事件
     * @param focusRect 对焦区域 单位:px
     * */
    void onCameraFocusChanged(Rect focusRect);

    /**
     * 当前摄像头曝光点区域发生变化时触发
     * @param exposureRect 曝光点区域 单位:px
     * */
    void onCameraExposureChanged(Rect exposureRect);

    /**
     * 接收到SEI消息
     * @param uid SEI发送者ID，本地为：0
     * @param message SEI发送的消息
     * */
    void onRecvSEIMsg(long uid,String message);

    /**
     * 录音状态和错误码的回调
     * @param code 错误码
     *            0       录制和保存正常（此时可通过 status 参数收到录制的状态）
     *            1000    录音设备正常（如果此前出现录音设备移除信号，收到此信号可认为录音已恢复）
     *            2000    无可用的录音设备（录制正在进行中，如果设备移除且无可用设备，当前录制会停止）
     *            2001    创建音频文件失败（请确认路径存在且可写）
     *            2003    音频编码失败
     *            2004    音频 IO 错误
     *            2005    录音录制已达到设置的最大时长，录制会停止，已有录制文件会正常保存
     *            2007    录音录制已达到设置的录制文件最大大小，录制会停止，已有录制文件会正常保存
     * @param path 录音文件的绝对路径
     * */
    void onAudioRecording(int code,String path);

    /**
     * 错误码描述
     * 1. 401：参数错误，请检查必要参数是否填入或填入取值是否有效
     * 2. 30002：没有视频设备权限，请检查相应权限是否开启
     * 3. 30008：已经在房间中或者已经入房，解决方案： 请检查是否已经在房间中，或者重复入房
     * 4. 30101：当前房间不存在，解决方案： 请使用creatRoom()创建房间，并检查是否频道ID合法
     * 5. 30106：传入的频道ID非法，解决方案： 请检查是否频道ID合法
     * 6. 30112：房间不存活，解决方案： 请检查传入的频道ID与其他接口调用顺序是否异常
     * 7. 30113：已在房间内，解决方案： 请勿重复进入房间
     * 7. 80016：尚未调用 initialize 接口进行初始化，解决方案： 请使用 initialize 接口进行初始化
     * 9. 30003：APP_KEY错误，请到管理后台检查正式包APP_KEY
     * */
    void onError(int code);

    /**
     * 妥善处理即可
     * 错误码描述
     * 1. 10005：重复开启麦克风，解决方案： 首次开启成功后再次开启，会返回错误码10005，
     * */
    void onWarning(int code);

    /**
     * API执行结果回调
     * @param apiName api名称
     * @param result 0成功 其他错误码
     * @param message 提示信息
     * */
    void onApiCallExecuted(String apiName,int result,String message);

    /**
     * 媒体流转发服务运行状态
     * @param state 状态码
     * @param channelName 房间
     * */
    void onMediaRelayStatesChange(int state,String channelName);

    /**
     * 媒体流转发过程中，监听到相关事件后的回调
     * @param event 事件标识码
     * @param code 错误码
     * @param channelName 房间
     * */
    void onMediaRelayReceiveEvent(int event,int code,String channelName);

    /**
     * 发布流回退音频通知
     * @param fallback 本地流音视频是否回退。
     * @param type 视频流类型，参考 NERtcVideoStreamType
     * */
    void onLocalPublishFallbackToAudioOnly(boolean fallback, NERtcVideoStreamType type);

    /**
     * 订阅的远端流回退通知
     * @param uid 用户ID
     * @param fallback 是否回退 true-回退
     * @param type 视频流类型，参考 NERtcVideoStreamType
     * */
    void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean fallback, NERtcVideoStreamType type);

    /**
     * 最后一英里质量的通知
     * @param quality 最后一英里质量 范围 1～6
     * */
    void onLastmileQuality(int quality);

    /**
     * 最后一英里探测结果的通知
     * @param probeResult 探测结果。参考LastmileProbeResult
     * */
    void onLastmileProbeResult(LastmileProbeResult probeResult);

    /**
     * 通话中媒体权限发送变化回调
     * @param audio 音频权限，值为 true 表示有，值为 false 表示无
     * @param video 视频权限，值为 true 表示有，值为 false 表示无
     * */
    void onMediaRightChange(boolean audio, boolean video);

    /**
     * 远端用户视频信息发生变更，如分辨率等
     * @param userId 用户ID
     * @param videoStreamType 视频流类型，参考 NERtcVideoStreamType
     * @param width 图像宽度 单位px
     * @param height 图像高度 单位px
     * */
    void onRemoteVideoSizeChanged(long userId, NERtcVideoStreamType videoStreamType, int width, int height);

    /**
     * 本地视频渲染尺寸发生变更回调
     * @param videoStreamType 视频流类型，参考 NERtcVideoStreamType
     * @param width 图像宽度 单位px
     * @param height 图像高度 单位px
     * */
    void onLocalVideoRenderSizeChanged(NERtcVideoStreamType videoStreamType, int width, int height);

    /**
     * 虚拟背景权限通知
     * @param enabled true 表示有权限，false 表示无权限。SDK 默认是无权限状态
     * @param reason 原因，有权限或无权限的原因。
     * 1: 默认状态
     * 2: 图片不存在
     * 3: 图片格式不支持
     * 4: 图片解码失败
     * 5: GPU 不支持
     * 6: SDK 内部原因
     * 7: 打开白名单
     * 8: 关闭白名单
     * 9: EglContext 错误
     * */
    void onVirtualBackgroundSourceEnabled(boolean enabled, int reason);

    /**
     * 远端用户开启共享流音频
     * @param userId 用户ID
     * */
    void onUserSubStreamAudioStart(long userId);

    /**
     * 远端用户停止共享流音频
     * @param userId 用户ID
     * */
    void onUserSubStreamAudioStop(long userId);

    /**
     * 远端用户共享流静音
     * @param userId 用户ID
     * @param mute true： 关闭音频 false: 开启音频
     * */
    void onUserSubStreamAudioMute(long userId, boolean mute);

    /**
     * 当您业务服务器颁发的权限码即将到期时，SDK 会在本回调中通知您及时更新权限码
     * */
    void onPermissionKeyWillExpire();

    /**
     * 调用 updatePermissionKey 更新权限码后，您会收到该回调，通知您更新操作的结果。
     * @param permissionKey 更新操作对应的权限码
     * @param error 更新操作对应的错误码
     * @param timeOut 权限码的过期时间戳，单位为毫秒
     * */
    void onUpdatePermissionKey(String permissionKey, int error, int timeOut);

    /**
     * 本地视频水印添加状态回调
     * @param streamType  视频流类型，参考 NERtcVideoStreamType
     * @param status 水印添加状态
     * 0: 水印添加成功
     * 1: 水印输入文字的编码格式非 UTF-8
     * 2: 水印输入的图片格式不支持
     * 3: 水印图片不存在
     * 4: 水印图片解析失败
     * 5: GPU 不支持
     * 6: SDK 内部原因
     * */
    void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int status);

    /**
     * 建立 WebRTC DataChannel 成功
     * @param uid 用户 id； 本地用户则为 0
     * */
    void onUserDataStart(long uid);

    /**
     * 异常断开或已停止发送消息
     * @param uid 用户 id； 本地用户则为 0
     * */
    void onUserDataStop(long uid);

    /**
     * 收到对端发来的消息
     * @param uid 用户 id； 本地用户则为 0
     * @param buffer 发送的 ByteBuffer 格式二进制数据
     * @param size 数据大小，单位为字节
     * */
    void onUserDataReceiveMessage(long uid, ByteBuffer buffer, long size);

    /**
     * DataChannel 通道状态发生改变
     * @param uid 用户 id； 本地用户则为 0
     * 连接状态：
     * 0-初始化状态。访问 DataChannel 通道时状态；
     * 1-连接状态。建立 DataChannel 时状态；
     * 2-断开状态。执行 onDisconnect 时状态；
     * 3-关闭状态。指关闭 DataChannel 时状态；
     * 4-断开连接。指断开 DataChannel 连接时状态。
     * */
    void onUserDataStateChanged(long uid);

    /**
     * 发送的数据已被安全处理
     * @param uid 用户 id； 本地用户则为 0
     * @param size 缓冲区待发送的数据大小，单位为字节
     * */
    void onUserDataBufferedAmountChanged(long uid, long size);

    /**
     * 未正式开放的实验性功能回调
     * @param eventName 回调的事件名称
     * @param param 事件内容
     * */
    void onLabFeatureCallback(String eventName, Object param);

    /**
     * 远端用户开启视频（主流或辅流）
     * @param uid 用户 ID
     * @param streamType 视频流类型
     * @param maxProfile 最大分辨率档位
     * */
    void onUserVideoStart(long uid, NERtcVideoStreamType streamType, int maxProfile);

    /**
     * 远端用户关闭视频（主流或辅流）
     * @param uid 用户 ID
     * @param streamType 视频流类型
     * */
    void onUserVideoStop(long uid, NERtcVideoStreamType streamType);

    /**
     * 语音识别字幕状态变化
     * @param asrState 状态
     * @param code 错误码
     * @param message 说明
     * */
    void onAsrCaptionStateChanged(int asrState, int code, String message);

    /**
     * 语音识别字幕结果
     * @param result 结果
     * @param resultCount 结果个数
     * */
    void onAsrCaptionResult(NERtcAsrCaptionResult[] result, int resultCount);

    /**
     * 拉流播放状态变化
     * @param streamId 拉流 ID
     * @param state 状态
     * @param reason 原因
     * */
    void onPlayStreamingStateChange(String streamId, int state, int reason);

    /**
     * 拉流收到 SEI 消息
     * */
    void onPlayStreamingReceiveSeiMessage(String streamId, String message);

    /**
     * 拉流首帧音频播放
     * */
    void onPlayStreamingFirstAudioFramePlayed(String streamId, long timeMs);

    /**
     * 拉流首帧视频渲染
     * */
    void onPlayStreamingFirstVideoFrameRender(String streamId, long timeMs, int width, int height);
}
