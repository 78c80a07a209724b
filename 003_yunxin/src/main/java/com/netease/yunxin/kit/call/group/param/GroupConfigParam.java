/*
 * Holds the setup for group calls: app key, RTC safe mode, signalling timeout, the current user's
 * account ID and RTC user ID, and an RTC call extension. Builder collects these through chained
 * setters, and build() passes them to the constructor, which stores each one in a final field. The
 * builder starts safe mode at 1 and timeout at 30, and leaves the other fields null or 0.
 */
package com.netease.yunxin.kit.call.group.param;

import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;

/**
 * 配置群组通话参数，目前支持：
 * 1、AppKey
 * 2、RTC安全模式
 * 3、RTC扩展
 * 4、以及呼叫信令超时时间
 */
public class GroupConfigParam {

    public final String appKey;

    public final int rtcSafeMode;

    public final int timeout;

    public final String currentUserAccId;

    public final long currentUserRtcUid;

    public final CallExtension rtcExtension;

    /**
     * The parameter order differs from the field order: account ID comes before RTC UID, then
     * timeout, then extension, so callers must follow this sequence.
     */
    public GroupConfigParam(
            String appKey,
            int rtcSafeMode,
            String currentUserAccId,
            long currentUserRtcUid,
            int timeout,
            CallExtension rtcExtension) {
        this.appKey = appKey;
        this.rtcSafeMode = rtcSafeMode;
        this.currentUserRtcUid = currentUserRtcUid;
        this.currentUserAccId = currentUserAccId;
        this.timeout = timeout;
        this.rtcExtension = rtcExtension;
    }

    /**
     * 群组通话参数构造类
     */
    public static class Builder {
        private String appKey;

        private int rtcSafeMode = 1;

        private int timeout = 30;

        // rtc info
        private String currentUserAccId;
        private long currentUserRtcUid;
        private CallExtension rtcExtension;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder rtcSafeMode(int rtcSafeMode) {
            this.rtcSafeMode = rtcSafeMode;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder currentUserAccId(String userAccId) {
            currentUserAccId = userAccId;
            return this;
        }

        public Builder currentUserRtcUid(long userRtcUid) {
            currentUserRtcUid = userRtcUid;
            return this;
        }

        public Builder rtcCallExtension(CallExtension rtcExtension) {
            this.rtcExtension = rtcExtension;
            return this;
        }

        /**
         * May be called more than once; each call builds a new object from the builder's current
         * values.
         */
        public GroupConfigParam build() {
            return new GroupConfigParam(
                    appKey,
                    rtcSafeMode,
                    currentUserAccId,
                    currentUserRtcUid,
                    timeout,
                    rtcExtension);
        }
    }
}
