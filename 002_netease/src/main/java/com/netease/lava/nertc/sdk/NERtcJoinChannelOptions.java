/*
 * Holds two public String fields and is passed to NERtcEx.switchChannel; toString quotes both, and
 * a null field prints as 'null'.
 */
package com.netease.lava.nertc.sdk;

public class NERtcJoinChannelOptions {

    /**自定义信息**/
    public String customInfo;

    public String permissionKey;

    @Override
    public String toString() {
        return "NERtcJoinChannelOptions{" +
                "customInfo='" + customInfo + '\'' +
                ", permissionKey='" + permissionKey + '\'' +
                '}';
    }
}
