package com.netease.lava.nertc.sdk.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.util.HashMap;

/**
 * NERtcChannel 频道通话类
 */
public abstract class NERtcChannel {
    /**
     * 设置频道通话回调
     **/
    public abstract void setChannelCallback(NERtcChannelCallback callback);

    /**
     * Takes an android.os.Handler, which is bound to a single Looper thread. It is set separately
     * from setChannelCallback, and like that setter it returns void, so neither call reports a
     * failure code.
     */
    public abstract void setChannelCallbackHandler(Handler callbackHandler);

    /**
     * 设置NERtcStatsObserver回调
     **/
    public abstract void setStatsObserver(NERtcStatsObserver observer);

    /**
     * 设置频道场景.
     *
     * @param profileType 频道场景
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int setChannelProfile(int profileType);

    /**
     * 加入音视频通话频道.
     *
     * @param channelName  频道名
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int joinChannel(String channelName);

    /**
     * 加入音视频通话频道.
     *
     * @param channelName  频道名
     * @param userID 用户的uid
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int joinChannel(String channelName, long userID);

    /**
     * 加入音视频通话频道.
     *
     * @param channelName  频道名
     * @param userID 用户的uid
     * @param channelOptions 房间级别配置选项。{@link NERtcJoinChannelOptions}
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int joinChannel(String channelName, long userID, NERtcJoinChannelOptions channelOptions);

    /**
     * 获取当前频道名
     *
     * @return channelName 频道名
     **/
    public abstract String getChannelName();

    /**
     * 更新权限密钥
     *
     * @param permissionKey 权限密钥
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int updatePermissionKey(String permissionKey);

    /**
     * 离开音视频通话频道.
     *
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int leaveChannel();

    /**
     * 启动或停止采集本地音频
     *
     * @param enable true :启动采集设备<br>
     *               false：关闭采集设备
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int enableLocalAudio(boolean enable);

    /**
     * 设置是否发布本地媒体流
     *
     * @param mediaType 媒体流类型
     * @param enabled   true  ：打开<br>
     *                  false ：关闭
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int enableMediaPub(int mediaType, boolean enabled);

    /**
     * 静音/取消静音本地音频流.
     *
     * @param mute true ：静音<br>
     *             false：取消静音
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int muteLocalAudioStream(boolean mute);

    /**
     * 订阅/取消订阅指定的远端音频流.
     *
     * @param userID    远端用户的 uid
     * @param subscribe true  ：订阅<br>
     *                  false ：取消订阅
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int subscribeRemoteAudioStream(long userID, boolean subscribe);

    /**
     * 订阅/取消订阅所有远端用户的音频流.
     *
     * @param subscribe true  ：订阅<br>
     *                  false ：取消订阅
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int subscribeAllRemoteAudioStreams(boolean subscribe);

    /**
     * 设置视频采集配置参数
     *
     **/
    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig config);

    /**
     * This overload of setCameraCaptureConfig(config) adds a NERtcVideoStreamType, so the capture
     * settings can target one stream rather than leaving the stream unspecified.
     */
    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig config,NERtcVideoStreamType streamType);
    /**
     * 设置本地视频显示参数.
     *
     * @param config 本地视频显示参数 {@link NERtcVideoConfig}
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    /**
     * 设置指定视频流的编码配置
     */
    public abstract int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType);

    /**
     * 开启或关闭双流模式
     *
     * @param enable true：开启； false：关闭
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int enableDualStreamMode(boolean enable);

    /**
     * 设置本地视频渲染 surface.
     *
     * @param rendererVideoID  视频渲染视图,传null时将会停止预览画面
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int setupLocalVideoCanvas(IVideoRender rendererVideoID);

    /**
     * 设置远端视频渲染 surface.
     *
     * @param rendererVideoID        视频渲染视图,传null时将会停止预览画面
     * @param remoteVideoID 指定远端用户的uid<br>
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int setupRemoteVideoCanvas(IVideoRender rendererVideoID, long remoteVideoID);

    /**
     * 启动或停止本地视频
     *
     * @param enabled true ：启动<br>
     *                false：停止
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int enableLocalVideo(boolean enabled);

    /**
     * 启动或停止指定类型的本地视频
     *
     * @param enabled true ：启动<br>
     *                false：停止
     * @param streamType VIDEO_STREAM_LARGE：主流，VIDEO_STREAM_SUB：子流
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int enableLocalVideo(NERtcVideoStreamType streamType, boolean enabled);


    /**
     * 停止或恢复发送本地视频流
     *
     * @param mute true, 停止发送；false，恢复发送
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int muteLocalVideoStream(boolean mute);

    /**
     * 停止或恢复发送指定类型的本地视频流
     *
     * @param mute true, 停止发送；false，恢复发送
     * @param streamType VIDEO_STREAM_LARGE：主流，VIDEO_STREAM_SUB：子流
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int  muteLocalVideoStream(boolean mute, NERtcVideoStreamType streamType);

    /**
     * 设置本地屏幕共享的渲染 view.
     *
     * @param rendererVideoID 视频渲染视图 传null将会停止预览画面
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setupLocalSubStreamVideoCanvas(IVideoRender rendererVideoID);

    /**
     * 设置远端屏幕共享的渲染 view
     *
     * @param rendererVideoID 视频渲染视图,传null将会停止预览画面
     * @param remoteScreenSharingID 需要渲染这一路屏幕共享视频流的用户 uid
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setupRemoteSubStreamVideoCanvas(IVideoRender rendererVideoID, long remoteScreenSharingID);

    /**
     * 设置本地视频的外部渲染器，由外部接收视频数据并自行渲染
     *
     * @param streamType    视频流类型 {@link NERtcVideoStreamType}
     * @param videoRenderer 视频流渲染回调接口
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer videoRenderer);

    /**
     * 设置远端视频的外部渲染器，由外部接收视频数据并自行渲染
     *
     * @param streamType    视频流类型 {@link NERtcVideoStreamType}
     * @param uid           远端用户 uid
     * @param videoRenderer 视频流渲染回调接口
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long uid, NERtcExternalVideoRenderer videoRenderer);

    /**
     * 切换前置/后置摄像头
     *
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int switchCamera();

    /**
     * 切换到指定位置的摄像头
     *
     * @param position 摄像头位置
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int switchCameraWithPosition(int position);

    /**
     * 开始屏幕共享功能
     *
     * @param screenConfig 屏幕共享编码参数
     * @param permissionIntent 录屏权限Intent
     * @param callback 录屏权限回调
     *
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int startScreenCapture(NERtcScreenConfig screenConfig,Intent permissionIntent, final MediaProjection.Callback callback);

    /**
     * 结束屏幕共享
     **/
    public abstract void stopScreenCapture();

    /**
     * 启动/关闭录屏内录功能。开启录屏内录功能后，对方可以听到当前设备的屏幕声音
     * @param enabled true，开启；false，停止
     * @param permissionIntent 录屏权限Intent
     * @param callback 录屏权限回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int enableLoopbackRecording(boolean enabled , Intent permissionIntent, final MediaProjection.Callback callback);

    /**
     * 调节内录音量
     * @param volume 音量值
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int adjustLoopBackRecordingSignalVolume(int volume);

    /**
     * 设置是否订阅远端视频流。
     *
     * @param userID    远端用户ID
     * @param type      视频流类型 {@link NERtcRemoteVideoStreamType}
     * @param subscribe true ：订阅<br>
     *                  false：取消订阅
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int subscribeRemoteVideoStream(long userID, NERtcRemoteVideoStreamType type, boolean subscribe);
    /**
     * 订阅/取消订阅远端屏幕共享视频流.
     *
     * @param userID 远端用户 ID
     * @param subscribe   true ：订阅<br>
     *                    false：取消订阅
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int subscribeRemoteSubStreamVideo(long userID, boolean subscribe);

    /**
     * 设置是否开启外部视频源
     *
     * @param enable 是否开启外部视频源<br>
     *               true：开启<br>
     *               false：关闭
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setExternalVideoSource(boolean enable);

    /**
     * 设置指定视频流是否开启外部视频源
     *
     * @param type 视频流类型 VIDEO_STREAM_LARGE, VIDEO_STREAM_SUB
     * @param enable 是否开启外部视频源
     *               true：开启<br>
     *               false：关闭
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setExternalVideoSource(NERtcVideoStreamType type, boolean enable);

    /**
     * 推送外部视频帧，需要先开启外部视频源
     *
     * @param data   视频帧
     * @return true: 方法调用成功<br>
     * false: 方法调用失败
     **/
    public abstract boolean pushExternalVideoFrame(NERtcVideoFrame data);

    /**
     * 向指定视频流推送外部视频帧，需要先开启外部视频源
     *
     * @param type 视频流类型
     * @param data  视频帧
     * @return true: 方法调用成功<br>
     * false: 方法调用失败
     **/
    public abstract boolean pushExternalVideoFrame(NERtcVideoStreamType type, NERtcVideoFrame data);


    /**
     * 设置用户角色.
     *
     * @param role 用户角色
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setClientRole(int role);

    /**
     * 获取当前频道连接状态
     *
     * @return 频道连接状态<br>
     **/
    public abstract int getConnectionState();

    /**
     * 添加直播推流任务
     *
     * @param taskInfo   直播推流参数 {@link NERtcLiveStreamTaskInfo}<br>
     * @param result     结果回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback result);

    /**
     * 更新直播推流任务
     *
     * @param taskInfo   直播推流参数 {@link NERtcLiveStreamTaskInfo}
     * @param result     结果回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback result);

    /**
     * 删除直播推流任务
     *
     * @param taskId 推流任务ID，需要与添加时保持一致
     * @param result 结果回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback result);

    /**
     * 通过指定视频流发送流内消息 <br>
     * 发送成功后，远端会回调 {@link NERtcChannelCallback#onRecvSEIMsg}
     *
     * @param msg        发送的SEI消息内容
     * @param streamType 视频流类型
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int sendSEIMsg(String msg, NERtcVideoStreamType streamType);

    /**
     * 发送流内消息
     *
     * @param msg 发送的 SEI消息内容
     * @return 0: 方法调用成功. 其他: 方法调用失败<br>
     **/
    public abstract int sendSEIMsg(String msg);

    /**
     * 本地截图
     *
     * @param type 本地视频流类型 VIDEO_STREAM_LARGE , VIDEO_STREAM_SUB
     * @param result 截图回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int takeLocalSnapshot(NERtcVideoStreamType type, NERtcTakeSnapshotCallback result);

    /**
     * 远端截图
     *
     * @param uid 截图目标 uid
     * @param type 远端视频流类型 VIDEO_STREAM_LARGE , VIDEO_STREAM_SUB
     * @param result 截图回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int takeRemoteSnapshot(long uid, NERtcVideoStreamType type, NERtcTakeSnapshotCallback result);

    /**
     * 设置本地媒体流优先级.
     *
     * @param media_priority 优先级
     * @param high_priority  是否优先抢占
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setLocalMediaPriority(int media_priority, boolean high_priority);

    /**
     * 开始跨房间媒体流转发<br>
     * 转发状态通过 {@link NERtcChannelCallback#onMediaRelayStatesChange} 回调
     *
     * @param configuration 目标房间的转发参数设置 {@link NERtcMediaRelayParam.ChannelMediaRelayConfiguration}
     *
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration configuration);

    /**
     * 更新跨房间媒体流转发参数<br>
     * 更新过程中的事件通过 {@link NERtcChannelCallback#onMediaRelayReceiveEvent} 回调
     *
     * @param configuration 目标房间的转发参数设置 {@link NERtcMediaRelayParam.ChannelMediaRelayConfiguration}
     *
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration configuration);

    /**
     * 停止跨房间媒体流转发<br>
     *
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int stopChannelMediaRelay();

    /**
     * 启用说话者音量提示
     *
     * @param enable      设置是否启用音量回调
     * @param interval    期望sdk多少毫秒回调一次
     * @param enableVadCallback  是否开启人声检测，结果通过 onLocalAudioVolumeIndication 回调
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVadCallback);


    /**
     * 调节本地播放的指定远端用户的音量
     *
     * @param uid                  远端用户 uid
     * @param signalVolume         音量数值
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int adjustUserPlaybackSignalVolume(long uid, int signalVolume);

    /**
     * 调节本地播放的当前频道内所有远端用户的音量
     *
     * @param volume 音量数值
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int adjustChannelPlaybackSignalVolume(int volume);

    /**
     * 设置发送端回退选项，当上行网络较弱或性能不足以支持发布音视频流时，可备选的回退选项
     *
     * @param option 回退选项
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setLocalPublishFallbackOption(int option);

    /**
     * 设置订阅端回退选项，当下行网络较弱时，可备选的回退选项
     *
     * @param option 回退选项
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setRemoteSubscribeFallbackOption(int option);

    /**
     * 设置订阅端指定音频流为高优先级
     *
     * @param enable 设置或取消，true/false
     * @param uid    指定的音频流用户id
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int setRemoteHighPriorityAudioStream(boolean enable, long uid);

    /**
     * 设置指定频道内的音频订阅白名单<br>
     * 设置后，只会订阅白名单内用户的音频流
     *
     * @param uids uid数组
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败<br>
     **/
    public abstract int setAudioSubscribeOnlyBy(long[] uids);
    /**
     * 开启/关闭本地音频辅流
     *
     * @param enable true 开启<br>
     *               false 关闭<br>
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int enableLocalSubStreamAudio(boolean enable);

    /**
     * 静音/取消静音本地音频辅流
     *
     * @param mute true  ：静音<br>
     *             false ：取消静音
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int muteLocalSubStreamAudio(boolean mute);

    /**
     * 订阅/取消订阅远端用户的音频辅流.
     *
     * @param userID    远端用户 uid
     * @param subscribe true  ：订阅<br>
     *                  false ：取消订阅
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     **/
    public abstract int subscribeRemoteSubStreamAudio(long userID, boolean subscribe);

    /**
     * 开启/关闭媒体数据通道
     * @param enable true 开启媒体数据通道<br>
     *               false 关闭媒体数据通道<br>
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int enableLocalData(boolean enable);

    /**
     * 订阅/取消订阅指定远端用户数据通道数据
     * @param subscribe true 订阅<br>
     *                  false 取消订阅
     * @param uid 用户ID
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int subscribeRemoteData(boolean subscribe,long uid);

    /**
     * 通过数据通道发送数据消息
     * @param msg   数据消息对象{@link NERtcDataExternalFrame}
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */

    public abstract int sendData(NERtcDataExternalFrame msg);

    /**
     * 事件埋点
     * @param type 事件自定义分组
     * @param eventName 事件id
     * @param scenario 事件附加参数
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int reportCustomEvent(String type, String eventName, HashMap<String,Object> scenario);

    /**
     * 释放当前 NERtcChannel 对象
     */
    public abstract void release();

    /////////////////////////////////////// 空间音频 ////////////////////////////////////////////////////////////////

    /**
     * 范围语音作用范围设置
     * @param finiteRange 交流范围
     * @param maxRange 最大可听范围
     * @param rolloffModel 范围衰减模式
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int setAudioRecvRange(int finiteRange, int maxRange, NERtcDistanceRolloffModel rolloffModel);

    /**
     * 更新本地位置与朝向信息
     * @param selfPositionInfo 本地位置与朝向信息
     * @return 方法调用失败返回错误码，成功返回0
     */

    public abstract int updateSelfPosition(NERtcPositionInfo selfPositionInfo);

    /**
     * 开启/关闭房间音效
     * @param enable true:开启，false:关闭
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int enableSpatializerRoomEffects(boolean enable);

    /**
     * 设置房间音效参数
     * @param roomProperty 房间属性设置
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty);

    /**
     * 设置3d渲染方式
     * @param mode 渲染模式
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int setSpatializerRenderMode(NERtcSpatializerRenderMode mode);

    /**
     * 开启/关闭3d音频
     * @param enabled true:开启，false:关闭
     * @param applyToTeam 是否对队伍生效
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int enableSpatializer(boolean enabled, boolean applyToTeam);

    /**
     * 初始化空间音频
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int initSpatializer();

    /**
     * 设置作用范围模式
     * @param mode 作用范围模式
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int setRangeAudioMode(NERtcRangeAudioMode mode);

    /**
     * 设置队伍ID
     * @param teamID 队伍ID，整数
     * @return 方法调用失败返回错误码，成功返回0
     */
    public abstract int setRangeAudioTeamID(int teamID);
    /**
     * 设置指定频道内的音频订阅黑名单<br>
     * 设置后，不会订阅黑名单内用户的音频流
     *
     * @param uids uid数组
     * @param streamType 音频流类型
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int setSubscribeAudioBlocklist(long[] uids, NERtcAudioStreamType streamType);

    /**
     * 设置指定频道内的音频订阅白名单<br>
     * 设置后，只会订阅白名单内用户的音频流
     *
     * @param uids uid数组
     * @return 0: 方法调用成功<br>
     * 其他: 方法调用失败
     */
    public abstract int setSubscribeAudioAllowlist(long[] uids);

}
