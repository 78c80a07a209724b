/*
 * Turns the channel server's JSON reply into an RtcConfig during construction, so getCode,
 * getError, getConfig and serverRecord only read stored results. parse checks code first: any
 * value other than 200 keeps desc as the error and leaves the config at its defaults. On 200 it
 * reads cid and token, then the ips object through parseServer, the optional config object through
 * parseConfig, the optional time object and multiMediaConfig. A missing required key throws out of
 * the constructor, while the proxy, detect and config sections catch their own errors and keep
 * what was set before the error.
 */
package com.netease.lava.nertc.interact;

import com.netease.lava.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtcServerConfigParser {
    private int code;
    private String error = "";
    /**
     * Created up front, so getConfig returns a default RtcConfig rather than null after a non-200
     * reply.
     */
    private RtcConfig config = new RtcConfig();
    /**
     * Read from config.net.record and kept here, not in RtcConfig.
     */
    private boolean serverRecord = false;

    private static final String KEY_CODE = "code";
    private static final String KEY_DESC = "desc";
    private static final String KEY_CID = "cid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_SERVER = "ips";
    private static final String KEY_SOURCE = "source";

    private static final String KEY_TIME = "time";
    private static final String KEY_TIME_1 = "t1";
    private static final String KEY_TIME_2 = "t2";
    private static final String KEY_TIME_3 = "t3";
    private static final String KEY_COMPAT  = "multiMediaConfig";

    // server ip key
    private static final String KEY_SERVER_TURN = "turnaddrs";
    private static final String KEY_SERVER_TURN_IPV6 = "turnaddrsV6";
    private static final String KEY_SERVER_STUN = "stun";
    private static final String KEY_SERVER_PROXY = "proxyaddrs";
    private static final String KEY_SERVER_DETECT = "detectTurnAddrs";
    private static final String KEY_SERVER_TOKEN = "token";
    private static final String KEY_SERVER_GREY = "grey";
    private static final String KEY_SERVER_LOGTRACE = "logtrace";
    private static final String KEY_SERVER_RELAY_ADDRS = "relayaddrs";
    private static final String KEY_SERVER_RELAY_TOKEN = "relaytoken";
    private static final String KEY_SERVER_SIGNAL_PROXY = "signalproxy";


    // config key
    private static final String KEY_CONFIG_NET = "net";
    private static final String KEY_CONFIG_SDK = "sdk";
    private static final String KEY_CONFIG_QUALITY_LIMIT = "quality_level_limit";
    private static final String KEY_CONFIG_FEATURE = "feature";

    // feature config key
    private static final String KEY_CONFIG_FEATURE_SRTP = "srtp";
    private static final String KEY_CONFIG_FEATURE_SWITCHCHANNEL = "switchchannel_on";


    // net config element key
    private static final String KEY_CONFIG_ELEMENT_P2P = "p2p";
    private static final String KEY_CONFIG_ELEMENT_DTUNNEL = "dtunnel";
    private static final String KEY_CONFIG_ELEMENT_SERVER_RECORD = "record";

    // sdk config element key
    private static final String KEY_CONFIG_ELEMENT_GPL = "gpl";
    /**
     * Read from the ips object in parseServer, not from the sdk section.
     */
    private static final String KEY_CONFIG_UID = "uid";


    /**
     * Empty or null text throws IllegalArgumentException; malformed JSON or a missing required key
     * throws from parse, so no parser object is produced.
     */
    public RtcServerConfigParser(String json) throws Exception {
        if (StringUtils.isEmpty(json)) {
            throw new IllegalArgumentException("config json is empty!");
        }

        parse(json);
    }

    public boolean serverRecord() {
        return serverRecord;
    }

    public RtcConfig getConfig() {
        return config;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    private void parse(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        // Required; a reply without an integer code throws.
        code = object.getInt(KEY_CODE);

        if (code != 200) {
            // error stays "" when desc is missing or null.
            if (!object.isNull(KEY_DESC)) {
                error = object.getString(KEY_DESC);
            }

            // Returning here skips cid, token and ips, so an error reply does not need them.
            return;
        }

        config.appKeyChannel = object.optInt(KEY_SOURCE, 0);
        // cid, token and ips are required in a 200 reply; if one is missing, the exception leaves
        // the constructor.
        config.channel = object.getLong(KEY_CID);
        config.token = object.getString(KEY_TOKEN);

        // parse server
        parseServer(object.getJSONObject(KEY_SERVER));

        // parse config
        if(!object.isNull(KEY_CONFIG)) {
            parseConfig(object.getJSONObject(KEY_CONFIG));
        }

        parseTime(object);

        // optString gives "" when multiMediaConfig is absent.
        config.compat = object.optString(KEY_COMPAT);
    }

    private void parseTime(JSONObject object) throws Exception {
        // time is optional, but once it is present, t1, t2 and t3 must all be there or the whole
        // parse fails.
        if (!object.isNull(KEY_TIME)) {
            JSONObject tObj = object.getJSONObject(KEY_TIME);
            config.t1 = tObj.getLong(KEY_TIME_1);
            config.t2 = tObj.getLong(KEY_TIME_2);
            config.t3 = tObj.getLong(KEY_TIME_3);
        }
    }

    private void parseServer(JSONObject object) throws Exception {
        // turn server 设置
        JSONArray turnArray = object.getJSONArray(KEY_SERVER_TURN);
        List<List<String>> list = new ArrayList<>();

        for (int i = 0; i < turnArray.length(); i++) {
            List<String> l = new ArrayList<>();
            JSONArray array = turnArray.getJSONArray(i);

            for (int m = 0; m < array.length(); m++) {
                l.add(array.getString(m));
            }

            // Empty groups are dropped, e.g. [["a","b"],[]] keeps only ["a","b"]; if every group
            // is empty, turn stays null.
            if (l.size() > 0) {
                list.add(l);
            }
        }

        if (list.size() > 0) {
            config.turn = list;
        }

        // 获取cid 的时候返回
        config.userId = object.optLong(KEY_CONFIG_UID);

        // turn server ipv6 地址设置
        JSONArray turnIPv6Array = object.optJSONArray(KEY_SERVER_TURN_IPV6);
        if(turnIPv6Array != null) {
            List<String> listIpv6 = new ArrayList<>();
            for (int i = 0; i < turnIPv6Array.length(); i++) {
                // Each element must be an object; a missing ip or port gives "" or 0, so
                // {"ip":"::1","port":3478} becomes "[::1]:3478" and {"port":3478} becomes
                // "[]:3478".
                JSONObject ipv6Object = turnIPv6Array.getJSONObject(i);
                String ip = ipv6Object.optString("ip");
                int port = ipv6Object.optInt("port");
                String url = "["+ip+"]:"+port;
                listIpv6.add(url);
            }

            if(listIpv6.size() > 0) {
                config.turnIpv6 = listIpv6;
            }
        }

        // stun server 设置
        JSONArray stunArray = object.optJSONArray(KEY_SERVER_STUN);
        if (stunArray != null) {
            List<String> stunList = new ArrayList<>();
            for (int i = 0; i < stunArray.length(); i++) {
                String url = stunArray.getString(i);
                stunList.add(url);
            }
            // Unlike turn, proxy and detect, stun is set even when the array is empty.
            config.stun = stunList;
        }

        // relay server 设置
        if(!object.isNull(KEY_SERVER_RELAY_ADDRS)) {
            // relaytoken is read only when relayaddrs is present and not null; the null default
            // leaves relayToken null when relaytoken is missing.
            config.relayToken = object.optString(KEY_SERVER_RELAY_TOKEN, null);

            JSONArray relayArray = object.optJSONArray(KEY_SERVER_RELAY_ADDRS);
            if (relayArray != null) {
                List<String> relayList = new ArrayList<>();
                for (int i = 0; i < relayArray.length(); i++) {
                    String url = relayArray.getString(i);
                    relayList.add(url);
                }
                config.relayAddrs = relayList;
            }
        }

        // signalproxy quic server 设置
        if(!object.isNull(KEY_SERVER_SIGNAL_PROXY)) {
            JSONArray signalProxy = object.optJSONArray(KEY_SERVER_SIGNAL_PROXY);
            if(signalProxy != null) {
                List<String> proxyList = new ArrayList<>();
                for(int i=0; i<signalProxy.length(); i++) {
                    String url = signalProxy.getString(i);
                    proxyList.add(url);
                }
                config.signalQuicList = proxyList;
            }
        }

        // 代理 server 设置
        try {
            // 预防多类型解析
            if (!object.isNull(KEY_SERVER_PROXY)) {
                List<String> serverProxyList = new ArrayList<>();
                JSONArray proxyArray = object.getJSONArray(KEY_SERVER_PROXY);

                for (int i = 0; i < proxyArray.length(); i++) {
                    String url = proxyArray.getString(i);
                    serverProxyList.add(url);
                }

                if (serverProxyList.size() > 0) {
                    config.proxy = serverProxyList;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 探测 server 设置
        try {
            // 预防多类型解析
            if (!object.isNull(KEY_SERVER_DETECT)) {
                List<String> detectList = new ArrayList<>();
                JSONArray detectArray = object.getJSONArray(KEY_SERVER_DETECT);

                for (int i = 0; i < detectArray.length(); i++) {
                    String url = detectArray.getString(i);
                    detectList.add(url);
                }

                if (detectList.size() > 0) {
                    config.detect = detectList;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // optJSONObject ignores a logtrace value that is not an object.
        JSONObject logtraceObj = object.optJSONObject(KEY_SERVER_LOGTRACE);
        if (logtraceObj != null) {
            config.logTrace = RtcLogTrace.fromJson(logtraceObj);
        }

        if (!object.isNull(KEY_SERVER_GREY)) {
            // Outside any try, so a grey value that cannot be read as a boolean throws out of the
            // constructor.
            config.grayReleased = object.getBoolean(KEY_SERVER_GREY);
        }

        if (!object.isNull(KEY_SERVER_TOKEN)) {
            // The ips object's token, separate from the top-level token stored in config.token.
            config.roomServerToken = object.getString(KEY_SERVER_TOKEN);
        }
    }

    private void parseConfig(JSONObject object) {
        // Only JSONException is caught, so a bad section stops the remaining reads while keeping
        // the values already set.
        try {
            if (object != null) {
                if (!object.isNull(KEY_CONFIG_NET)) {
                    JSONObject netJson = object.getJSONObject(KEY_CONFIG_NET);

                    // isNull skips explicit nulls, and passing the current value as the optBoolean
                    // default keeps it when the entry cannot be read as a boolean.
                    if (!netJson.isNull(KEY_CONFIG_ELEMENT_P2P)) {
                        config.p2p = netJson.optBoolean(KEY_CONFIG_ELEMENT_P2P, config.p2p);
                    }

                    if (!netJson.isNull(KEY_CONFIG_ELEMENT_DTUNNEL)) {
                        config.dTunnel = netJson.optBoolean(KEY_CONFIG_ELEMENT_DTUNNEL, config.dTunnel);
                    }

                    if (!netJson.isNull(KEY_CONFIG_ELEMENT_SERVER_RECORD)) {
                        serverRecord = netJson.optBoolean(KEY_CONFIG_ELEMENT_SERVER_RECORD, serverRecord);
                    }
                }

                if (!object.isNull(KEY_CONFIG_SDK)) {
                    JSONObject sdkJson = object.getJSONObject(KEY_CONFIG_SDK);

                    if (!sdkJson.isNull(KEY_CONFIG_ELEMENT_GPL)) {
                        config.gpl = sdkJson.optBoolean(KEY_CONFIG_ELEMENT_GPL, config.gpl);
                    }
                }

                if(!object.isNull(KEY_CONFIG_FEATURE)) {
                    JSONObject featureJson = object.getJSONObject(KEY_CONFIG_FEATURE);

                    // getBoolean throws on a non-boolean value; the exception is caught below and
                    // switchchannel_on is then never read.
                    if(!featureJson.isNull(KEY_CONFIG_FEATURE_SRTP)) {
                        config.srtp = featureJson.getBoolean(KEY_CONFIG_FEATURE_SRTP);
                    }

                    if(!featureJson.isNull(KEY_CONFIG_FEATURE_SWITCHCHANNEL)) {
                        config.switchChannelOn = featureJson.getBoolean(KEY_CONFIG_FEATURE_SWITCHCHANNEL);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
