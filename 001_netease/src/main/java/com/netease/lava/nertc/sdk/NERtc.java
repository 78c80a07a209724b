package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;

import java.util.List;

/**
 * NERtc SDK 工作入口类<br/>
 * 主要功能包括：<br/>
 * 1. {@link #init(Context, String, NERtcCallback, NERtcOption)} 引擎初始化<br/>
 * 2. {@link #joinChannel(String, String, long)} 加入频道，只能加入一个频道<br/>
 * 3. {@link #leaveChannel()} 离开频道<br/>
 * 4. {@link #release()} 释放sdk资源<br/>
 * 5. {@link #enableLocalAudio(boolean)} 是否启用本地音频<br/>
 * 6. {@link #subscribeRemoteAudioStream(long, boolean)} 停止订阅某人的音频流<br/>
 * 7. {@link #subscribeAllRemoteAudioStreams(boolean)} 停止订阅所有语音信号<br/>
 * 8. {@link #setAudioProfile(int, int)} 设置音频profile，scenario<br/>
 * 9. {@link #setLocalVideoConfig(NERtcVideoConfig)} 设置视频配置<br/>
 * 10. {@link #startVideoPreview()} 开启视频预览<br/>
 * 11. {@link #stopVideoPreview()} 停止视频预览<br/>
 * 12. {@link #setupLocalVideoCanvas(IVideoRender)} 设置本地视频预览画布<br/>
 * 13. {@link #setupRemoteVideoCanvas(IVideoRender, long)} 设置远端画布<br/>
 * 14. {@link #enableLocalVideo(boolean)} 关闭/打开本人的视频<br/>
 * 15. {@link #subscribeRemoteVideoStream(long, NERtcRemoteVideoStreamType, boolean)} 停止获取某人视频图像<br/>
 * 16. {@link #setParameters(NERtcParameters)} 设置SDK内部私有参数<br/>
 */
public abstract class NERtc {

    /**
     * Static entry point. Every call is forwarded to NERtcImpl, so this abstract class keeps no
     * instance of its own.
     */
    public static NERtc getInstance() {
        return NERtcImpl.getInstance();
    }

    /**
     * 引擎初始化
     *
     * @param context  ApplicationContext
     * @param appKey   应用appKey
     * @param callback SDK回调
     * @param option   SDK初始化参数，非必需
     * @throws IllegalArgumentException 参数值有误时抛出
     */
    public abstract void init(
            Context context,
            String appKey,
            NERtcCallback callback,
            NERtcOption option) throws Exception;

    /**
     * 释放 nertc sdk 资源
     */
    public abstract void release();

    /**
     * 创建并加入通话房间
     *
     * @param token       安全认证token
     * @param channelName 频道名
     * @param uid         用户唯一标识
     * @return 错误码 NERtcConstants.ErrorCode
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int joinChannel(String token, String channelName, long uid);

    /**
     * 离开频道，挂断
     * 调用该函数后，会离开频道，释放会话相关的所有资源
     *
     * @return 错误码，NERtcConstants.ErrorCode
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int leaveChannel();

    /**
     * 调用该函数后，会关闭/打开本地麦克风采集并广播到线上频道。
     * 没有静音逻辑。
     *
     * @param enabled true 打开采集 ; false 关闭采集
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int enableLocalAudio(boolean enabled);

    /**
     * 设置是否启用指定的音频流。
     *
     * @param userId      指定进行设置的音频流的 userId。
     * @param unsubscribe true不接收该用户语音流，false接收该用户语音流
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int subscribeRemoteAudioStream(long userId, boolean unsubscribe);

    /**
     * 调用该函数后，会设置是否接受所有的远端用户的音频流。
     *
     * @param unsubscribe true停止，false启动
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int subscribeAllRemoteAudioStreams(boolean unsubscribe);

    /**
     * 设置音频的配置参数。包括 音频采样率、音频编码码率、音频模式的具体参数。通常用默认值就可以。
     *
     * @param profile  NERtcAudioProfile 音频编码格式
     * @param scenario NERtcAudioScenario 音频场景
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.AudioProfile
     * @see com.netease.lava.nertc.sdk.NERtcConstants.AudioScenario
     */
    public abstract int setAudioProfile(int profile, int scenario);

    /**
     * 设置本地视频流的编码属性，视频编码属性有分辨率，码率等。
     *
     * @param config 编码配置参数
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.video.NERtcVideoConfig
     */
    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    /**
     * 启动视频采集预览，在加入语音频道前调用。
     *
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int startVideoPreview();

    /**
     * 停止视频采集预览。
     *
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int stopVideoPreview();

    /**
     * 设置本地画布
     *
     * @param canvas 用来渲染本地视频数据的渲染器，实现了IVideoRender接口
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.api.IVideoRender
     */
    public abstract int setupLocalVideoCanvas(IVideoRender canvas);

    /**
     * 设置远端画布
     *
     * @param canvas 用来渲染远端视频数据的渲染器，实现了IVideoRender接口
     * @param uid    远端用户
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.api.IVideoRender
     */
    public abstract int setupRemoteVideoCanvas(IVideoRender canvas, long uid);

    /**
     * 是否启动本地视频，当前未加入时，只修改内部标志位，将在加入时生效，加入成功后，启动/关闭本地视频推流。
     *
     * @param enable ture:打开本地视频，false:关闭本地视频
     * @return 错误码，NERtcConstants.ErrorCode
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode
     */
    public abstract int enableLocalVideo(boolean enable);

    /**
     * 获取或取消指定用户的视频流，进入房间后调用，在退出房间后不生效。
     *
     * @param userId  指定进行设置的视频流的 user ID。
     * @param type    视频流类型，主流或辅流
     * @param receive true:接收该用户视频流，false:取消接收该用户视频流
     * @return 错误码 {@link NERtcConstants.ErrorCode}
     * <p/><ul>
     * <li>0: 方法调用成功</li>
     * </ul>
     * @see NERtcRemoteVideoStreamType
     * @see NERtcConstants.ErrorCode
     */
    public abstract int subscribeRemoteVideoStream(long userId, NERtcRemoteVideoStreamType type, boolean receive);

    /**
     * 设置各种配置信息，主要是生僻参数。
     * 如果加入房间后修改某些参数，SDK会根据配置重新生成相应的音视频设备对象，建议在加入前设置完成
     *
     * @param parameters 配置项
     * @throws IllegalArgumentException 参数值有误时抛出
     * @see com.netease.lava.nertc.sdk.NERtcParameters
     */
    public abstract void setParameters(NERtcParameters parameters) throws IllegalArgumentException;

    /**
     * 获取当前 NERtc SDK 的版本号
     */
    public static NERtcVersion version() {
        // A new NERtcVersion is built on each call, so a caller that changes its fields does not
        // affect what later calls return.
        NERtcVersion version = new NERtcVersion();
        // Every field is set from a fixed literal in this method and nothing is read at run time,
        // so each call returns equal values.
        version.versionCode = 2318;
        version.versionName = "4.2.205";
        version.buildRevision = "9d500bf60d";
        version.buildDate = "Mon Dec 20 14:09:17 2021";
        version.buildType = "release";
        version.buildHost = "builder@buildhost.example";
        version.serverEnv = "rel";
        version.buildBranch = "HEAD";
        version.engineRevision = "rev_unknown";

        return version;
    }


    /**
     * 检查 nertc 相关权限
     *
     * @param context ApplicationContext
     * @return 未包含的权限{@link android.Manifest.permission} 列表
     */
    public static List<String> checkPermission(Context context) {
        // Static and forwarded to NERtcImpl, so it needs no engine instance and can be called
        // before init.
        return NERtcImpl.checkPermission(context);
    }
}
