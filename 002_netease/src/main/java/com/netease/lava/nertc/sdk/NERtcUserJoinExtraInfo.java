/*
 * Carries an application-defined string attached to a user joining; customInfo starts as an empty
 * string, not null.
 */
package com.netease.lava.nertc.sdk;

/**
 * 用户入会信息类
 *
 */
public class NERtcUserJoinExtraInfo {

    /**
     * 应用自定义信息
     */
    public String customInfo = "";

    @Override
    public String toString() {
        return "NERtcUserJoinExtraInfo{" +
                "customInfo='" + customInfo + '\'' +
                '}';
    }
}
