/*
 * Holds channel settings as public mutable fields, which RtcServerConfigParser fills in from the
 * server reply; any key the reply lacks leaves the default written here.
 */
package com.netease.lava.nertc.interact;

import java.util.List;

public class RtcConfig {
    /**
     * Taken from the reply's "source" field; stays 0 when that field is absent.
     */
    public int appKeyChannel = 0;

    public String compat;
    public long userId;

    // 代理信息
    public List<String> proxy;

    // turn 信息
    public List<List<String>> turn;

    /**
     * Each entry has the form "[ip]:port", built by the parser from the reply's ip and port
     * objects.
     */
    public List<String> turnIpv6;

    // stun 信息
    public List<String> stun;

    public String relayToken;

    public List<String> relayAddrs;

    public List<String> signalQuicList;

    // 探测信息
    public List<String> detect;

    public String token;

    public long channel;

    public int encrypt_type = 0;

    public boolean p2p = true;
    public boolean dTunnel = true;

    public NetworkProxy networkProxy = null;

    public boolean gpl = false;

    public String roomServerToken = "";

    public boolean grayReleased = false;

    public RtcLogTrace logTrace = null;

    /**
     * Null means the reply gave no srtp flag; it becomes true or false only when the reply has
     * one.
     */
    public Boolean srtp = null;

    public boolean switchChannelOn = false;

    //服务器请求时间戳
    public long t1;
    //服务器接受时间戳
    public long t2;
    //服务器响应时间戳
    public long t3;

    public static class NetworkProxy {
        public static final String SOCKS5 = "socks5";

        public String scheme;
        public String host;
        public int port;
        public String userName;
        public String userPassword;
    }

    /**
     * Leaves out the tokens, the relay, stun and IPv6 lists, and the proxy settings.
     */
    @Override
    public String toString() {
        return "RtcConfig{" +
                "userId=" + userId +
                ", proxy=" + proxy +
                ", turn=" + turn +
                ", detect=" + detect +
                ", channel=" + channel +
                ", p2p=" + p2p +
                ", dTunnel=" + dTunnel +
                ", gpl=" + gpl +
                ", grayReleased=" + grayReleased +
                ", srtp=" + srtp +
                '}';
    }
}
