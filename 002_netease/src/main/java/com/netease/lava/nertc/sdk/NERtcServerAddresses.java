/*
 * Groups the server addresses for the SDK's services, plus an IPv6 switch, as public mutable
 * fields that callers fill in directly. The class has no methods and checks nothing, so any field
 * left unset stays null.
 */
package com.netease.lava.nertc.sdk;

/**
 * Every address field starts as null and useIPv6 starts false, so only the addresses a caller
 * assigns carry a value.
 */
public class NERtcServerAddresses {

    /**
     * LBS服务器地址
     */
    public String lbsServer;

    /**
     * 频道服务器地址
     */
    public String channelServer;

    /**
     * 房间服务器地址
     */
    public String roomServer;

    /**
     * 兼容服务地址
     */
    public String compatServer;

    /**
     * LBS服务器地址
     */
    public String nosLbsServer;

    /**
     * NOS上传地址
     */
    public String nosUploadSever;

    /**
     * NOS TOKEN地址
     */
    public String nosTokenServer;

    /**
     * 控制服务器地址
     */
    public String sdkConfigServer;

    /**
     * 加速代理服务地址
     */
    public String cloudProxyServer;

    /**
     * 加速代理WebSocket服务地址
     */
    public String webSocketProxyServer;

    /**
     * 加速代理QUIC服务地址
     */
    public String quicProxyServer;

    /**
     * 代理服务地址
     */
    public String mediaProxyServer;

    /**
     * 统计服务器地址
     */
    public String statisticsServer;

    /**
     * 指定了分配服务器，客户端则不通过Global/config接口，直接获取到对应的分配服务器地址
     */
    public String statisticsDispatchServer;

    /**
     * 指定了备份服务器地址，如果有统计数据提交失败，切换到这里作为备份上报
     */
    public String statisticsBackupServer;

    /**
     * 是否使用IPV6
     */
    public boolean useIPv6 = false;
}
