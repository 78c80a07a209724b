package com.netease.lava.nertc.pstn;

/**
 * 直拨--通话被踢原因
 */
public interface NERtcLinkKickOutReason {
    /**
     * 因用户主动登录被踢出
     */
    int kNERtcLinkKickOutLogin = 1;

    /**
     * 因管理员主动操作被踢出
     */
    int kNERtcLinkKickAdminOperate = 2;
}
