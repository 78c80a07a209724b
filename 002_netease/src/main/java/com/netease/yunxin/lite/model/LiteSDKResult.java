/*
 * Result and error codes, grouped by numeric range. 0 means no error. Codes from 403 to 4003 are
 * server errors, and 30001 to 30300 are SDK errors. The 40000–40008 block covers the kLiteSDKADM
 * codes, and 50000–50400 covers the kLiteSDKVDM codes, including camera and screen capture. Some
 * numbers inside the SDK range, such as 30018–30019 and 30023–30026, have no constant. The nested
 * LiteSDKWarning holds a separate, smaller set of warning codes.
 */
package com.netease.yunxin.lite.model;

/**
 * These are compile-time int constants in an interface, so Java code that reads them inlines the
 * number when it is compiled. Changing a value means recompiling every user, or they keep the old
 * number.
 */
public interface LiteSDKResult {
    /**
     * Zero is the only success value here, and every other code in this interface is positive.
     * Test for success with this constant rather than a sign check.
     */
    int kLiteSDKNoError = 0;

    /* 服务器错误码 */
    /** 没有权限 */
    int kLiteSDKServerPermissionDenied = 403;
    /** 请求超时 */
    int kLiteSDKServerRequestTimeout = 408;
    /** 非法参数 */
    int kLiteSDKServerInvalidParameters = 414;
    /** 非法的应用key */
    int kLiteSDKServerInvalidAppKey = 417;
    /** 服务器未知错误 */
    int kLiteSDKServerUnknownError = 500;
    /** 只支持两个用户 */
    int kLiteSDKServerOnlySupportTwoUsers = 600;
    /** 应用服务器 PermissionKey 错误码 */
    int kLiteSDKServerPermissionKeyError = 901;
    /** 应用服务器 PermissionKey 过期 */
    int kLiteSDKServerPermissionKeyTimeout = 902;

    /** 推流非法操作 */
    int kLiteSDKServerLiveStreamInvaildRequest = 1301;
    /** 推流参数不正确 */
    int kLiteSDKServerLiveStreamInvaildParameters = 1400;
    /** 推流服务器房间已经退出 */
    int kLiteSDKServerLiveStreamRoomHasExited = 1401;
    /** 推流超过限制 */
    int kLiteSDKServerLiveStreamExceedLimit = 1402;
    /** 同一个房间中流重复 */
    int kLiteSDKServerLiveStreamDuplicateId = 1403;
    /** 无效的streamtaskid */
    int kLiteSDKServerLiveStreamNotFound = 1404;
    /** 调用设置布局或重设布局接口失败 */
    int kLiteSDKServerLiveStreamRequestFailed = 1417;
    /** 设置的布局不合法 */
    int kLiteSDKServerLiveStreamInvalidLayout = 1501;
    /** 用户头像错误 */
    int kLiteSDKServerLiveStreamUserPictureError = 1502;

    /** 没有发布权限 */
    int kLiteSDKServerPermissionKeyNoPublishPermission = 1620;

    /** 无订阅权限 */
    int kLiteSDKServerPermissionKeyNoSubscribePermission = 2803;

    /** 超过房间允许的最大上行人数 */
    int kLiteSDKServerBroadcasterReachedTheLimit = 4001;

    /** 超过房间允许的最大上线人数 */
    int kLiteSDKServerPersonsInRoomReachedTheLimit = 4003;


    /* SDK错误码 */

    int kLiteSDKFatalError = 30001;
    /** 内存不足 */
    int kLiteSDKOutOfMemory = 30002;
    /** 无效的参数 */
    int kLiteSDKInvalidParameters = 30003;
    /** 目前不支持的操作 */
    int kLiteSDKNotSupport = 30004;
    /** 无效的状态 */
    int kLiteSDKInvalidState = 30005;
    /** 缺少资源 */
    int kLiteSDKLackOfResource = 30006;
    /** 无效的索引 */
    int kLiteSDKInvalidIndex = 30007;
    /** 设备未发现 */
    int kLiteSDKDeviceNotFound = 30008;
    /** 设备 sourceID 不合法 */
    int kLiteSDKInvalidDeviceSourceID = 30009;
    /** 视频配置参数不合法 */
    int kLiteSDKInvalidVideoProfile = 30010;
    /** 创建设备源失败 */
    int kLiteSDKCreateDeviceSourceFailed = 30011;
    /** 渲染 view 为空或者其他渲染错误 */
    int kLiteSDKInvalidRender = 30012;
    /** 设备预览已开启 */
    int kLiteSDKDevicePreviewAlreadyStarted = 30013;
    /* 转发请求有冲突 */
    int kLiteSDKTransmitPendding = 30014;
    /** 连接失败 */
    int kLiteSDKConnectFailed = 30015;

    /** 创建dump文件失败 */
    int kLiteSDKCreateDumpFileFailed = 30016;
    /** 启动dump文件失败 */
    int kLiteSDKStartDumpFailed = 30017;



    /** 桌面共享模块状态错误 */
    int kLiteSDKInvalidDesktopCaptureState = 30020;
    /** 桌面共享模块参数错误 */
    int kLiteSDKInvalidDesktopCaptureParameters = 30021;
    /** 桌面共享模块未初始化。 */
    int kLiteSDKDesktopCaptureNotReady = 30022;

    /* 摄像头被占用 */
    int kLiteSDKCameraOccupied = 30027;

    /* 加入过程被离开或销毁操作中断 */
    int kLiteSDKJoinInterruptedDueToLeaveAction = 30028;
    /**
     * Sits between 30028, the leave case, and 30030, app termination. The comment above 30028
     * covers interruption by both leaving and destroying.
     */
    int kLiteSDKJoinInterruptedDueToDestroyAction = 30029;

    /* 应用终止 */
    int kLiteSDKJoinInterruptedDueToAppTermination = 30030;

    /** 已加入 channel */
    int kLiteSDKChannelAlreadyJoined = 30100;

    /** 未加入 channel */
    int kLiteSDKChannelNotJoined = 30101;

    /** channel 已退出 */
    int kLiteSDKChannelRepleatedlyLeave = 30102;

    /** channel 加入失败 */
    int kLiteSDKJoinChannelFailed = 30103;

    /** session 不存在 */
    int kLiteSDKSessionNotFound = 30104;

    /** 用户不存在 */
    int kLiteSDKUserNotFound = 30105;

    /** 无效的用户 ID */
    int kLiteSDKInvalidUserId = 30106;

    /** 媒体未打开 */
    int kLiteSDKMediaNotStarted = 30107;

    /** devicesource 不存在 */
    int kLiteSDKSourceNotFound = 30108;
    /** 切换频道的状态无效 */
    int kLiteSDKInvalidSwitchChannelState = 30109;

    /** 媒体转发无效的状态迁移 */
    int kLiteSDKInvalidMediaRelayState = 30110;

    /** 媒体转发的权限不够 */
    int kLiteSDKMediaRelayPermissionDenied = 30111;

    /** 停止媒体转发失败 */
    int kLiteSDKMediaRelayStopFailed = 30112;


    /** 加密算法不支持当前的场景 */
    int kLiteSDKEncryptNotSuitable = 30113;

    /**
     * user permission key验证失败
     **/
    int kLiteSDKUserPermissionKeyAuthFailed = 30121;

    /** sei数据超过限制大小 */
    int kLiteSDKSEIExceedMaxDataLimit = 30122;

    /** 通过datachannel发送的数据超过限制大小 */
    int kLiteSDKDataChannelExceedMaxDataLimit = 30123;


    /** 连接不存在 */
    int kLiteSDKConnectionNotFound = 30200;

    /** stream 不存在 */
    int kLiteSDKStreamNotFound = 30201;

    /** 添加 track 失败 */
    int kLiteSDKAddTrackFailed = 30202;

    /** track 不存在 */
    int kLiteSDKTrackNotFound = 30203;

    /** MediaConnection 断开连接 */
    int kLiteSDKMediaConnectionDisconnected = 30204;

    /** 信令通道断开连接 */
    int kLiteSDKSignalDisconnected = 30205;

    /** 被踢出房间 */
    int kLiteSDKKickedByServer = 30206;

    /** 房间被关闭 */
    int kLiteSDKKickedByRoomClosed = 30207;

    /** 因为切换离开房间 */
    int kLiteSDKLeaveChannelForSwitch = 30208;

    /** 因为相同用户ID登录被踢 */
    int kLiteSDKKickedDueToSameUserId = 30209;

    /**
     * 系统授权失败
     */
    int kLiteSDKOSAuthorizeFailed = 30300;

    /** 音频设备未授权 */
    int kLiteSDKADMNoAuthorize = 40000;

    /** 初始化音频录制失败 */
    int kLiteSDKADMInitRecordingFailed = 40001;

    /** 开始音频录制失败 */
    int kLiteSDKADMStartRecordingFailed = 40002;

    /** 停止音频录制失败 */
    int kLiteSDKADMStopRecordingFailed = 40003;

    /** 初始化音频播放失败 */
    int kLiteSDKADMInitPlayoutFailed = 40004;

    /** 启动音频播放失败 */
    int kLiteSDKADMStartPlayoutFailed = 40005;

    /** 停止播放失败 */
    int kLiteSDKADMStopPlayoutFailed = 40006;

    /** 录制失败 */
    int kLiteSDKADMRecordingFailed = 40007;

    /** 播放失败 */
    int kLiteSDKADMPlayoutFailed = 40008;

    /** 视频设备未授权 */
    int kLiteSDKVDMNoAuthorize = 50000;

    /** 非屏幕分享不可以用辅流 */
    int kLiteSDKVDMNotScreenUseSubstream = 50001;

    /** 摄像头断开连接 */
    int kLiteSDKVDMCameraDisconnect = 50303;

    /** 摄像头冻结 */
    int kLiteSDKVDMCameraFreezed = 50304;

    /** 摄像头未知错误 */
    int kLiteSDKVDMCameraUnknownError = 50305;

    /** 摄像头无帧 */
    int kLiteSDKVDMCameraNoFrame = 50306;

    /** 摄像头创建失败 */
    int kLiteSDKVDMCameraCreateFailed = 50307;

    /**
     * Sits in the 50xxx block with the other kLiteSDKVDM codes, but at 50400, apart from the
     * camera codes 50303–50307.
     */
    int kLiteSDKVDMScreenCaptureNoAuthorize = 50400;

    /**
     * A nested interface, so its values are referenced as LiteSDKResult.LiteSDKWarning.
     * kLiteSDKNoWarning shares the value 0 with kLiteSDKNoError. 406 matches no result code in
     * this interface, so keep warnings and results apart when comparing a raw int.
     */
    interface LiteSDKWarning {
        /**
         * 没有warning
         */
        int kLiteSDKNoWarning = 0;

        /**
         * channel能力不支持
         */
        int KLiteSDKWarningChannelAbilityNotMatch = 406;
    }

}
