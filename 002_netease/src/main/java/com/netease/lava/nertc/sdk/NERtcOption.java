/*
 * Mutable option holder: logLevel defaults to 2 and areaCodeType to 0, while the object and String
 * fields stay null until assigned.
 */
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    /**
     * 设置日志打印等级
     */
    public int logLevel = 2;

    /**
     * 设置EGL渲染上下文,一般不需要设置
     */
    public Object eglContext;

    /**
     * 日志文件的路径。
     */
    public String logDir;

    /**
     * 指定服务器地址。
     */
    public NERtcServerAddresses serverAddresses;

    public int areaCodeType = 0;
}
