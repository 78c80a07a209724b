/*
 * Builds and sends the form-encoded POST that asks the channel server for a channel's settings.
 * doPost calls buildPostParams, which has setupParam collect the request fields and log a masked
 * summary. getQueryString then puts appkey, checksum and curtime in front and URL-encodes every
 * value. With no token, the checksum is an MD5 of appKey, uid and the time in seconds, and
 * secureType tells the server which of the two it receives. setCustomServer changes the target
 * only for later doPost calls.
 */
package com.netease.lava.nertc.interact;

import android.content.Context;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.CompatDeviceInfo;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 频道请求
 */
public class ChannelRequest {
    private final String TAG = "ChannelRequest";

    private final long uid;
    private final String channelName;
    private final String token;
    private final String appKey;
    private final boolean multiMode;
    private final boolean liveMode;

    private final int audioProfile;
    /**
     * Always overwritten by the constructor; a negative value keeps videoProfile out of the
     * request.
     */
    private int channelProfile = -1;

    private String mServer = "https://nrtc.netease.im/nrtc/getChannelInfos.action";

    /**
     * When true, mode 3 is sent whatever multiMode says.
     */
    private boolean enable1V1Mode;


    public ChannelRequest(String token, String channelName, long uid, String appKey,
            boolean multiMode, boolean liveMode, int audioProfile, int channelProfile, boolean enable1V1Mode) {
        this.uid = uid;
        this.channelName = channelName;
        this.token = token;
        this.appKey = appKey;
        this.multiMode = multiMode;
        this.liveMode = liveMode;
        this.audioProfile = audioProfile;
        this.channelProfile = channelProfile;
        this.enable1V1Mode = enable1V1Mode;
    }

    /**
     * Any non-empty value starting with "http" (which also covers "https") replaces the target;
     * anything else is ignored and the previous URL stays.
     */
    public void setCustomServer(String server) {
        if (TextUtils.isEmpty(server) || (!server.startsWith("http") && !server.startsWith("https"))) {
            // nothing
        } else {
            this.mServer = server;
        }
    }

    public HttpStack.HttpStackResponse doPost(Context context, NetworkMonitorAutoDetect.ConnectionType connectionType, HashMap<String, String> header, int timeOutMs) {
        HashMap<String, String> hashMap = new HashMap<>();

        // Set before the caller's headers, so a caller-supplied Content-Type overrides this
        // default.
        hashMap.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        if (header != null && !header.isEmpty()) {
            hashMap.putAll(header);
        }

        String params = buildPostParams(context, connectionType);
        // Every value is URL-encoded and every key is a fixed ASCII name, so the body is plain
        // ASCII whatever the platform's default charset is.
        byte[] bytes = params.getBytes();
        HttpStack.HttpStackResponse httpStackResponse = HttpStack.doPost(mServer, hashMap, bytes, timeOutMs);
        return httpStackResponse;
    }

    private String buildPostParams(Context context, NetworkMonitorAutoDetect.ConnectionType connectionType) {
        // setupParam stamps t1 in milliseconds before getQueryString reads the clock again for
        // curtime in seconds, so the two come from separate readings.
        return getQueryString(appKey, uid, token, setupParam(context, connectionType));
    }

    /**
     * 请求参数
     */
    private Map<String, String> setupParam(Context context, NetworkMonitorAutoDetect.ConnectionType connectionType) {
        Trace.i(TAG, "connectionType: " + connectionType);

        Map<String, String> paramMap = new HashMap<>();
        // 命令发起时间
        paramMap.put("t1", System.currentTimeMillis() + "");
        // 设备信息
        paramMap.put("deviceInfo", getCompatDeveiceInfo(context));
        // 用户id
        paramMap.put("uid", uid + "");
        // 音频属性
        paramMap.put("audioProfile", String.valueOf(audioProfile));
        // 视频属性
        if (channelProfile >= 0)
            paramMap.put("videoProfile", String.valueOf(channelProfile));
        // 频道名字
        paramMap.put("channelName", channelName);
        paramMap.put("osType", "2");
        // 1 when the token itself is sent as checksum, 2 when getQueryString falls back to the MD5
        // signature.
        paramMap.put("secureType", (StringUtils.isEmpty(token) ? 2 : 1) + "");
        // 将sdk版本号和库版本号带上
        paramMap.put("version", NERtc.version().versionName + "." + NERtc.version().versionCode);
        // Any connection type not listed, including an unknown one, sends netType 0.
        switch (connectionType) {
            case CONNECTION_2G:
                paramMap.put("netType", "1");
                break;
            case CONNECTION_3G:
                paramMap.put("netType", "2");
                break;
            case CONNECTION_4G:
                paramMap.put("netType", "3");
                break;
            case CONNECTION_WIFI:
                paramMap.put("netType", "4");
                break;
            case CONNECTION_ETHERNET:
                paramMap.put("netType", "5");
                break;
            default:
                paramMap.put("netType", "0");
                break;
        }
        // 频道模式
        if (enable1V1Mode) {
            paramMap.put("mode", "3");
        }  else if(multiMode) {
            paramMap.put("mode", "2");
        } else {
            paramMap.put("mode", "1");
        }
        // 在多人有混流时增加live字段
        if(multiMode && liveMode){
            paramMap.put("live","1");
        } else {
            paramMap.put("live","0");
        }
        // 是否是webrtc
        paramMap.put("webrtc", String.valueOf(1));
        paramMap.put("deviceid", DeviceUtils.getDeviceId(context));
        paramMap.put("pkgName", context.getPackageName());

        // G2
        paramMap.put("nrtcg2", String.valueOf(1));

        // This builder only feeds the log line; the returned map is not changed by it.
        StringBuilder builder = new StringBuilder();
        builder.append("{").append(" ");
        if (SystemUtils.isAppDebug(context)) {
            //debug显示全部app key
            builder.append("appkey:").append(appKey).append(" ");
        } else {
            // Outside debug builds the key is shown as its first and last three characters, e.g.
            // "abcdefgh" is logged as "abc***fgh".
            builder.append("appkey:").append(appKey.substring(0, 3)).append("***")
                    .append(appKey.substring(appKey.length() - 3)).append(" ");
        }

        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if(entry.getKey().equals("roomconfig")){
                builder.append("roomconfig").append(":").append("xxx").append(" ");
            } else{
                builder.append(entry.getKey()).append(":").append(entry.getValue()).append(" ");
            }
        }
        builder.append("}");
        String content = builder.toString();
        // Percent signs are removed from the logged text only.
        if (content.contains("%")) {
            content = content.replace("%", "");
        }
        Trace.i(TAG, "url: " + mServer + content);
        return paramMap;
    }

    /**
     * Collects device details into the JSON text sent as deviceInfo. Any exception returns null,
     * which encodeFormValue then sends as the text "null".
     */
    private String getCompatDeveiceInfo(Context context) {
        try {
            CompatDeviceInfo compatDeviceInfo = CompatDeviceInfo.create(context);

            JSONObject object = new JSONObject();
            object.put("clientType", 1);
            object.put("sdkVersion", "4.2.205");
            object.put("manufacturer", compatDeviceInfo.getManufacturer());
            object.put("board", compatDeviceInfo.getBoard());
            object.put("model", compatDeviceInfo.getModel());
            object.put("uvcId", compatDeviceInfo.getUvcId());
            object.put("cpu", compatDeviceInfo.getCpuName());


            // Only osType 6 and 256 add clientSubType; every other value leaves it out.
            switch (GlobalRef.osType) {
                case 6:
                    object.put("clientSubType", "TV");
                    break;
                case 256:
                    object.put("clientSubType", "Watch");
                    break;
            }

            return object.toString();
        } catch (Exception e) {

        }
        return null;
    }

    private String getQueryString(String appKey, long uid, String token, Map<String, String> paramsMap) {
        // Whole seconds; the same value goes into curtime and, when signing, into the checksum.
        long currTime = System.currentTimeMillis() / 1000;
        if (StringUtils.isEmpty(token)) {
            token = sign(appKey, uid, currTime);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("appkey=").append(encodeFormValue(appKey)).append("&checksum=")
            .append(encodeFormValue(token)).append("&curtime=").append(currTime);

        // These entries follow HashMap iteration order, which is unspecified, after the three
        // fixed fields.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(encodeFormValue(entry.getValue()));
        }
        // Logs only the first and last two characters, e.g. "abcdef" as "ab***ef"; a checksum of
        // two characters or fewer is logged whole before "***".
        if (token.length() > 2) {
            Trace.i(TAG, "curtime->" + currTime + ", sum->" + token.substring(0, 2) + "***" + token.substring(token.length() - 2));
        } else {
            Trace.i(TAG, "curtime->" + currTime + ", sum->" + token + "***");
        }
        return builder.toString();
    }

    /**
     * Form-encodes as UTF-8, so a space becomes "+" and "a&b" becomes "a%26b"; null is sent as the
     * text "null". If the charset lookup fails, the raw text is used.
     */
    private static String encodeFormValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * MD5 of "appKey.uid.currTime"; e.g. appKey "k", uid 42 and currTime 1000 hash "k.42.1000".
     * The same currTime is also sent as curtime.
     */
    private String sign(String appKey, long uid, long currTime) {

        StringBuilder builder = new StringBuilder();
        builder.append(appKey).append(".")
                .append(uid).append(".")
                .append(currTime);

        return MD5.md5(builder.toString());
    }
}
