package com.netease.lava.nertc.sdk;

/** NERtc 回调接口定义
 * */
public interface NERtcCallback {
    /**
     * 加入房间回调，调用joinChannel后触发
     * @param resultCode 0成功 其他错误码
     * @param channelId 房间的ID
     * @param elapsed dns+req
     * @param uid 用户的ID
     * */
    void onJoinChannel(int resultCode, long channelId, long elapsed, long uid);

    /**
     * SDK已经离开频道，使用leaveChannel后触法次回调 建议自己实现UI刷新内存释放等内务操作
     * @param reason 原因
     * */
    void onLeaveChannel(int reason);

    /**
     * 远端用户进入频道，
     * <p>有远端用户加入房间，且自己已经在房间内，会触发此回调。
     * 注意入会超过 300 个用户时，不会抛出此回调，但不影响正常的音视频通话。</p>
     * @param userId 用户Id
     * */
    @Deprecated
    void onUserJoined(long userId);

    /**
     * 远端用户进入频道，根据callbackExtension来判断用户入会类型
     * <p>有远端用户加入房间，且自己已经在房间内，会触发此回调，返回的是用户加入频道时的扩展信息
     * 注意入会超过 300 个用户时，不会抛出此回调，但不影响正常的音视频通话。</p>
     * @param userId 用户Id
     * @param extraInfo 用户加入的扩展信息，
     * */
    void onUserJoined(long userId, NERtcUserJoinExtraInfo extraInfo);

    /**
     * 远端用户离开频道
     * @param userId 用户Id
     * @param reason 离开原因，0: 正常离开 1： 超时掉线 2：身份变更导致房间关闭 3：身份变更由直播者变为观众
     * */
    @Deprecated
    void onUserLeave(long userId, int reason);

    /**
     * 远端用户离开频道，返回用户离开时的扩展信息
     * @param userId 用户Id
     * @param reason 离开原因，0: 正常离开 1： 超时掉线 2：身份变更导致房间关闭 3：身份变更由直播者变为观众
     * @param extraInfo 用户离开的扩展信息
     * */
    void onUserLeave(long userId, int reason, NERtcUserLeaveExtraInfo extraInfo);

    /**
     * 远端用户开启音频
     * @param userId 用户ID
     * */
    void onUserAudioStart(long userId);

    /**
     * 远端用户停止音频
     * @param userId 用户ID
     * */
    void onUserAudioStop(long userId);

    /**
     * 远端用户开启视频 大流
     * @param userId 用户的ID
     * @param maxProfile 此用户视频最大输出Profile
     * */
    void onUserVideoStart(long userId, int maxProfile);

    /**
     * 远端用户停止视频 大流
     * @param userId 用户的ID
     * */
    void onUserVideoStop(long userId);

    /**
     * SDK和服务器的网络终止回调，SDK会自动重连，重连成功会分别通过 onReJoinChannel ，onReconnectingStart 通知 App
     * @param reason 具体错误码 参见ErrorCode文档
     * */
    void onDisconnect(int reason);

    /**
     * 用户角色切换的回调 在上麦下麦成功会通知此回调
     * @param oldRole 0 主播 1 观众
     * @param newRole 0 主播 1 观众
     * */
    void onClientRoleChange(int oldRole, int newRole);
}
