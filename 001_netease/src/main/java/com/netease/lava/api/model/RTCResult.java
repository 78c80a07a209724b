/*
 * Defines the integer result codes used across the API, with 0 for success and a negative value
 * for each failure. The groups sit in separate numeric ranges: general, device, connection, dump,
 * proxy, desktop, SEI and ASL codes run from -1 to -25. Room and session codes run from -100 to
 * -108, connection and stream codes from -200 to -207, and the not-initialized code stands alone
 * at -100000. Each value must stay unique, since a duplicate would make two failures
 * indistinguishable to a caller comparing the returned int.
 */
package com.netease.lava.api.model;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit modifiers
 * change nothing. Zero is the only success value and each failure code is negative, so a check for
 * result < 0 catches every code listed here.
 */
public interface RTCResult {
    /**
     * 公共错误
     */
    public static final int kNoError = 0;
    // 未初始化
    public static final int kErrorNotInitialized            = -100000;
    // 未知错误
    public static final int kErrorFatal                     = -1;
    // 内存不足
    public static final int kErrorOutOfMemory               = -2;
    // 参数非法
    public static final int kErrorInvalidParam              = -3;
    // 操作不支持
    public static final int kErrorNotSupported              = -4;
    // 非法的操作状态
    public static final int kErrorInvalidState              = -5;
    // 资源不足
    public static final int kErrorLackOfResource            = -6;
    // 非法索引
    public static final int kErrorInvalidIndex              = -7;

    /**
     * 设备相关
     */
    // 设备不存在
    public static final int kDeviceNotFound                 = -8;
    // 非法的设备ID
    public static final int kErrorInvalidDeviceSourceID     = -9;
    // 无效的视频参数
    public static final int kErrorInvalidVideoProfile       = -10;
    // 创建设备失败
    public static final int kErrorCreateDeviceSourceFail    = -11;
    // 不存在的渲染器
    public static final int kErrorInvalidRender             = -12;
    // 设备已经启动预览
    public static final int kErrorDevicePreviewAlreadyStarted = -13;
    // 上次操作未执行完毕
    public static final int kErrorTransmitPendding          = -14;

    /**
     * 连接相关
     */
    // 连接失败
    public static final int kErrorConnectFail               = -15;

    /**
     * 收发包（debug）相关
     */
    // dump录制相关
    public static final int kErrorCreateDumpFileFail        = -16;
    /**
     * This code (-17) follows the dump file creation failure (-16), so a caller can tell whether
     * the file could not be created or whether starting the dump failed afterwards.
     */
    public static final int kErrorStartDumpFail             = -17;

    /**
     * 其他错误
     */
    // 非预期错误，用于兜底
    public static final int kErrorUnexpected                = -18;
    // Socks Proxy相关
    public static final int kErrorSocksProxyInvalidParam    = -19;

    /**
     * 桌面共享
     */
    // 桌面共享非法状态
    public static final int kErrorDesktopCaptureInvalidState = -20;
    // 桌面共享接口调用参数非法
    public static final int kErrorDesktopCaptureInvalidParam = -21;
    // 桌面共享未就绪
    public static final int kErrorDesktopCaptureNotReady     = -22;

    /**
     * SEI
     */
    // 超过SEI数据包的最大值
    public static final int kErrorBeyondSEIMaxBufferSize   = -23;
    // 超过SEI的外部输入数据的最大值
    public static final int kErrorBeyondSEIMaxDataLimit    = -24;

    /**
    * 语音分析
    */
    // ASL未启用
    public static final int kErrorASLNotEnable             = -25;
    /**
     * 房间相关
     */
    // 已经在房间中
    public static final int kErrorRoomAlreadyJoined         = -100;
    // 还没有在通话房间中
    public static final int kErrorRoomNotJoined             = -101;
    // 不可以重复离开房间或不是创建者不可关闭房间
    public static final int kErrorRoomRepleatedlyLeave      = -102;
    // 申请加入房间失败
    public static final int kErrorRequestJoinRoomFail       = -103;
    // 未找到会话
    public static final int kErrorSessionNotFound           = -104;
    // 未找到用户
    public static final int kErrorUserNotFound              = -105;
    // 无效的UserID错误
    public static final int kErrorInvalidUserID             = -106;
    // 媒体信息并没有发布入会
    public static final int kErrorMediaNotStarted           = -107;
    // 未发现源
    public static final int kErrorSourceNotFound            = -108;
    // 未发现会话信息错误
    public static final int kErrorConnectionNotFound        = -200;
    // 未发现Stream信息
    public static final int kErrorStreamNotFound            = -201;
    // AddTrack错误
    public static final int kErrorAddTrackFail              = -202;
    // 未发现Track信息错误
    public static final int kErrorTrackNotFound             = -203;
    // 媒体连接断开
    public static final int kErrorMediaConnectionDisconnected = -204;
    // 已经断网，或者信令断线
    public static final int kErrorSignalDisconnected        = -205;
    // 被服务器踢下线
    public static final int kErrorServerKicked              = -206;
    // 被踢出由于房间关闭
    public static final int kErrorKickedForRoomClosed       = -207;
}
