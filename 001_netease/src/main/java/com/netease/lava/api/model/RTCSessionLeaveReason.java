/*
 * Integer reasons a session ended: 0 for a normal leave, and 1 to 5 for failover, update, kick,
 * timeout and illegal state.
 */
package com.netease.lava.api.model;

public interface RTCSessionLeaveReason {
    // 用户正常离开
    public static final int kRtcSessionLeaveNormal = 0;
    // 用户为了FailOver退出了
    public static final int kRtcSessionLeaveForFailOver = 1;
    // 用户为了更新数据退出了
    public static final int kRtcSessionLeaveUpdate = 2;
    // 用户被踢退出了
    public static final int kRtcSessionLeaveForKick = 3;
    // 用户超时退出了
    public static final int kRtcSessionLeaveTimeOut = 4;
    // 状态非法退出了
    public static final int kRtcSessionLeaveIllegalStats = 5;
}
