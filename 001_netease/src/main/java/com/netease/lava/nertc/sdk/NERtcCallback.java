package com.netease.lava.nertc.sdk;

/**
 * 由 NERtc 引擎主动通知使用方的回调接口。
 */
public interface NERtcCallback {

    /**
     * 加入频道回调
     *
     * @param result       0成功 ,其他详见Nertc::ErrorCode
     * @param channelId    频道ID
     * @param elapsed      从 joinChannel 开始到发生此事件过去的时间（毫秒）
     * @param joinedUserId 加入成功的用户id
     */
    void onJoinChannel(int result, long channelId, long elapsed, long joinedUserId);

    /**
     * 离开频道回调
     *
     * @param result 详见 NERtcConstants.ErrorCode
     */
    void onLeaveChannel(int result);

    /**
     * 已经有用户加入频道回调
     *
     * @param uid 加入的用户id
     */
    void onUserJoined(long uid);

    /**
     * 已经有用户离开频道回调
     *
     * @param uid    离开的用户id
     * @param reason 原因: 0 正常, 1 超时掉线
     */
    void onUserLeave(long uid, int reason);

    /**
     * 指定的远端用户是否开启音频，用于通知app进行ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅音频流<br/>
     *
     * @param uid 指定用户
     */
    void onUserAudioStart(long uid);

    /**
     * 指定的远端用户是否关闭音频，用于通知app进行ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅音频流<br/>
     *
     * @param uid      指定用户
     */
    void onUserAudioStop(long uid);

    /**
     * 指定的远端主播是否开启视频，用于通知app进行ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅视频流<br/>
     *
     * @param uid        指定用户
     * @param maxProfile NERtcVideoProfile 所示视频的最大配置
     * @see com.netease.lava.nertc.sdk.video.NERtcVideoProfile#NERtcVideoProfileRegular
     */
    void onUserVideoStart(long uid, int maxProfile);

    /**
     * 指定的远端主播是否关闭视频，用于通知app进行ui显示<br/>
     * 注意 此回调不代表远端用户是否取消订阅视频流<br/>
     *
     * @param uid      指定用户
     */
    void onUserVideoStop(long uid);

    /**
     * 连接断开回调
     *
     * @param reason nertc内部错误 {@link com.netease.lava.nertc.sdk.NERtcConstants.ErrorCode}
     */
    void onDisconnect(int reason);

    /**
     * 用户角色改变回调
     *
     * @param oldRole 先前角色
     * @param newRole 当前角色
     */
    void onClientRoleChange(int oldRole, int newRole);
}
