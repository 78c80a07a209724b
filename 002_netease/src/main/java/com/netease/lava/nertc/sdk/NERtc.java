package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.yunxin.lite.util.SystemPermissionUtils;

import java.util.List;

/**
 * NERtc：NERtc SDK提供的一个核心的类，是NERtc SDK 功能特性的入口，比如初始化，加入房间，开启摄像头等功能。
 * */
public abstract class NERtc {
    /**
     * sdk对象
     * @return sdk对象
     */
    public static NERtc getInstance(){
        // The public abstract type hands out the implementation from NERtcCore, so callers depend
        // only on the methods declared here. Whether repeated calls share one object, and what
        // happens before init, is decided in NERtcCore and not in this class.
        return NERtcCore.getInstance();
    }

    /**
     * 初始化sdk
     * @param applicationContext Android上下文 [确认]
     * @param appKey 应用appKey 在管理控制台创建应用后系统生成 [确认]
     * @param callback Sdk回调 参见接口定义 [确认]
     * @param option 全局配置 比如日志回掉打开本地日志文件打开 SDK其他配置 [确认]
     * @exception Exception 异常
     * */
    public abstract void init(Context applicationContext, String appKey,NERtcCallback callback, NERtcOption option) throws Exception;

    /**
     * 释放sdk资源
     * */
    public abstract void release();

    /**
     * 加入房间
     * @param token NERtc服务器颁发的动态key 开启安全认证模式，必须传入 [传null]
     * @param channelName 要加入音视频房间名 [确认]
     * @param myUid 用户的ID [确认]
     *
     * @return 错误码
     *           0:  成功
     *           30500：媒体引擎未加载
     *           30503：creator 出错，入会失败
     *           30451：频道的状态异常，比如正在入会
     * */
    public abstract int joinChannel(String token,String channelName,long myUid);

    /**
     * 加入房间
     * @param token NERtc服务器颁发的动态key 开启安全认证模式，必须传入 [传null]
     * @param channelName 要加入音视频房间名 [确认]
     * @param myUid 用户的ID [确认]
     * @param joinChannelOptions 入会配置 需要配置用户角色 包括模式身份和直播身份 [传null]
     *
     * @return 错误码
     *           0：成功
     *           30500：媒体引擎未加载
     *           30503: creator 出错，入会失败
     *           30451：频道的状态异常，比如正在入会
     * */
    public abstract int joinChannel(String token, String channelName, long myUid, NERtcJoinChannelOptions joinChannelOptions);

    /**
     * 离开房间
     * 若已经在房间内，调用离开房间。结果通过异步接口@onLeaveChannel(int)通知，如果在SDK尚未离开房间或调用此接口之前，销毁SDK，则不会收到离开结果的回调
     * @return 错误码
     *           0：成功
     *          30508：没有初始化
     *          30501：不在房间
     * */
    public abstract int leaveChannel();

    /**
     * 发布本地音频
     * @param enabled true：开启本地音频 false：关闭本地音频
     * @return 错误码
     *           0：成功
     *           30508：未初始化
     * */
    public abstract int enableLocalAudio(boolean enabled);

    /**
     * 订阅或禁止订阅指定远端用户的音频流
     * @param uid 用户ID [确认]
     * @param subscribe true 订阅此用户音频流 false 不订阅此用户音频 [确认]
     *
     * @return 错误码
     *          0:成功
     *          30508：未初始化
     * */
    public abstract int subscribeRemoteAudioStream(long uid, boolean subscribe);

    /**
     * 订阅或禁止订阅所有远端用户的音频流
     * @param subscribe 决定是否订阅所有远端用户的音频流 true 订阅所有远端用户接收到的音频数据，内部默认值 false 不接收所有远端用户接收到的音频数据 [确认]
     * @return 错误
     *          0: 成功
     *          30508：未初始化
     * */
    public abstract int subscribeAllRemoteAudioStreams(boolean subscribe);

    /**
     * 设置通话音质音频参数
     * @param profile profile 音频 Profile，请参考 NERtcAudioProfile。
     *                  默认值为 HIGH_QUALITY_STEREO(44.1kHz, 立体双声道音乐编码，实测 56kbps，码率峰值 100kbps)
     * @param scenario 音频应用场景，参考 NERtcAudioScenario。
     *                 默认值为 NERtcAudioScenarioSpeech(语音场景)
     * @return 错误码
     *           0:成功
     *           30508：未初始化
     *            1200 : 设置失败
     * */
    public abstract int setAudioProfile(int profile, int scenario);

    /**
     * 本地视频流编码参数设置
     * @param config 本地视频编码参数 NERtcVideoConfig
     * @return 错误
     *           0:成功
     *           30501：未加入房间
     *           30508：引擎未打开
     * */
    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    /**
     * 本地多流视频编码参数设置
     * @param config 本地视频编码参数 NERtcVideoConfig
     * @param streamType 本地视频流类型，参考 NERtcVideoStreamType
     * @return 错误
     *           0:成功
     *           30501：未加入房间
     *           30508：引擎未打开
     * */
    public abstract int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType);

    /**
     * 设置摄像头采集参数
     * @param config 摄像头采集参数，用来采集回调图像的宽和高，参考 NERtcCameraCaptureConfig
     * @return 错误码
     *           0: 成功
     *           1200/1003: 失败
     * */
    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig config);

    /**
     * 设置多流摄像头采集参数
     * @param config 摄像头采集参数，用来采集回调图像的宽和高，参考 NERtcCameraCaptureConfig
     * @param streamType 本地视频流类型，参考 NERtcVideoStreamType
     * @return 错误码
     *           0: 成功
     *           1200/1003: 失败
     * */
    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig config, NERtcVideoStreamType streamType);

    /**
     * 开启视频采集及本地视频预览
     * 此接口内部默认执行startCameraCapture开启摄像头采集事件：如果用户尚未调用 enableLocalVideo 开启视频功能，视频预览画面仅在本地显示。如果调用过 enableLocalVideo 开启视频功能，SDK 向房间内其他用户发送本地视频流。
     * @return 错误码
     *           0：成功
     * */
    public abstract int startVideoPreview();

    /**
     * 开启多流视频采集及多流本地视频预览
     * 如开启大小流并指定去默认流。此接口内部默认执行startCameraCapture开启摄像头采集事件：如果用户尚未调用 enableLocalVideo 开启视频功能（开启摄像头对应流的发送，可以不开启），视频预览画面仅在本地显示。如果调用过 enableLocalVideo 开启视频功能，SDK 向房间内其他用户发送本地视频流。
     * @param streamType 本地视频流类型，参考 NERtcVideoStreamType。
     * @return 错误码
     *           0：成功
     * */
    public abstract int startVideoPreview(NERtcVideoStreamType streamType);

    /**
     * 停止视频采集以及本地视频预览,同时会执行stopCameraCapture事件，关闭摄像头采集
     * @return 错误码
     *           0：成功
     * */
    public abstract int stopVideoPreview();

    /**
     * 停止多流视频采集以及多流本地视频预览,同时会执行stopCameraCapture事件，关闭摄像头采集
     * @param streamType 本地视频流类型，参考 NERtcVideoStreamType。
     * @return 错误码
     *           0：成功
     * */
    public abstract int stopVideoPreview(NERtcVideoStreamType streamType);

    /**
     * 设置本地视频画布，即本地视频渲染模块 NERtcVideoView
     * @param render 本地图像画布 参考IVideoRender [确认]
     * @return 错误码
     *           0：成功
     *           1002：失败
     * */
    public abstract int setupLocalVideoCanvas(IVideoRender render);

    /**
     * 设置远端视频画布，即远端视频渲染模块 NERtcVideoView
     * @param render 远端图像画布 参考IVideoRender [确认]
     * @param uid 订阅用户的ID [确认]
     * @return 错误码
     *           0：成功
     *           1002：失败
     * */
    public abstract int setupRemoteVideoCanvas(IVideoRender render, long uid);

    /**
     * 开启或关闭本地视频采集和发送
     * 此接口用于开启或关闭本地视频采集和发送。本地视频默认是关闭状态，开启后房间内其他人可以看到本人，同时本人可以看到房间内其他已经开启视频的人。因为本地视频发送和接收是双向的所以选择是否开启关闭本地视频发送是一个常用功能。
     * @param enable true：启动本地视频采集并发送 false：关闭本地视频采集并发送
     * @return 错误码
     *           0：成功
     *           1002：失败
     * */
    public abstract int enableLocalVideo(boolean enable);

    /**
     * 打开或关闭本地多流视频采集和发送
     * 此接口用于开启或关闭本地视频采集和发送。本地视频默认是关闭状态，开启后房间内其他人可以看到本人，同时本人可以看到房间内其他已经开启视频的人。因为本地视频发送和接收是双向的所以选择是否开启关闭本地视频发送是一个常用功能。
     * @param streamType 本地视频流类型，参考 NERtcVideoStreamType。
     * @param enable true：启动本地视频采集并发送 false：关闭本地视频采集并发送
     * @return 错误码
     *           0：成功
     *           1002：失败
     * */
    public abstract int enableLocalVideo(NERtcVideoStreamType streamType, boolean enable);

    /**
     * 订阅或禁止订阅指定远端用户的视频流
     * @param uid 订阅用户的ID [确认]
     * @param streamType 远端视频流类型，参考 NERtcRemoteVideoStreamType
     * @param subscribe true: 订阅此用户视频流 false: 不订阅/取消订阅此用户视频录流 [确认]
     * @return 错误码
     *          0: 成功
     *          30508：未初始化
     * */
    public abstract int subscribeRemoteVideoStream(long uid,NERtcRemoteVideoStreamType streamType, boolean subscribe);

    /**
     * 设置参数插件
     * @param params 参数字段 详见类
     *
     * @throws IllegalArgumentException 参数不合法
     * */
    public abstract void setParameters(NERtcParameters params) throws IllegalArgumentException;

    /**
     * 获取参数
     * @param key 参数键
     * @param value 参数值，详见类
     * @return 参数值
     * */
    public abstract String getParameter(String key, String value);

    /**
     * 获取版本信息
     *
     * @return 版本信息
     * */
    public static NERtcVersion version(){
        // A new NERtcVersion is built on every call, so a caller that changes its fields cannot
        // affect what later calls return. This method is static and never touches the instance
        // from getInstance, so it can be called before init or after release.
        NERtcVersion nertcVersion = new NERtcVersion();
        // versionCode and versionName are independent literals. Nothing here derives one from the
        // other, so both must be updated together when either changes.
        nertcVersion.versionCode = 2600;
        nertcVersion.versionName = "5.5.11";
        // The build fields from here down are fixed strings reported as they stand. None of them
        // is read back or checked inside this class.
        nertcVersion.buildRevision = "9d679f0a5d";
        // buildDate is kept as display text in a locale-dependent form. Nothing here parses or
        // validates it, so it is not a reliable timestamp to compare or sort on.
        nertcVersion.buildDate = "星期六 十二月 2 22:19:21 2023";
        nertcVersion.buildType = "release";
        nertcVersion.buildHost = "builder@build-host.example";
        nertcVersion.serverEnv = "rel";
        nertcVersion.buildBranch = "feature/dev5511";
        nertcVersion.engineRevision = "rev_unknown";
        return nertcVersion;
    }

    /**
     * 获取权限检查列表
     *
     * @param context 上下文
     *
     * @return 权限列表
     * */
    public static List<String> checkPermission(Context context) {
        // This is static and independent of init, so permissions can be checked before the SDK is
        // initialized. The list comes from SystemPermissionUtils unchanged, with no filtering,
        // copying or null check here. Its contents and mutability are whatever that utility
        // returns.
        return SystemPermissionUtils.checkPermission(context);
    }

    /**
     * 更新权限密钥
     *
     * @param permissionKey 密钥，详见类
     *
     * @return 成功返回0，其他错误码详见类
     * */
    public abstract int updatePermissionKey(String permissionKey);
}
