/*
 * Holds push notification settings for a group call: mode, content, payload and sound, all set by
 * the constructor.
 */
package com.netease.yunxin.kit.call.group.param;

import java.io.Serializable;

/**
 * 推送相关参数
 */
public class GroupPushParam implements Serializable {
    /**
     * 推送模式
     */
    public final int pushMode;
    /**
     * 推送内容
     */
    public String pushContent;
    /**
     * 推送载荷
     */
    public final String payload;
    /**
     * 通知音
     */
    public final String sound;

    /**
     * pushContent is the only field that is not final, so it can be changed after construction;
     * the other three stay fixed.
     */
    public GroupPushParam(int pushMode, String pushContent, String payload, String sound) {
        this.pushMode = pushMode;
        this.pushContent = pushContent;
        this.payload = payload;
        this.sound = sound;
    }

    @Override
    public String toString() {
        // String values are printed inside quotes, so a null one shows as 'null'.
        return "GroupPushParam{"
                + "pushMode="
                + pushMode
                + ", pushContent='"
                + pushContent
                + '\''
                + ", payload='"
                + payload
                + '\''
                + ", sound='"
                + sound
                + '\''
                + '}';
    }
}
