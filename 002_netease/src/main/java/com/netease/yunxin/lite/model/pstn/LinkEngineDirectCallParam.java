/*
 * Holds the parameters for placing a direct call: caller identity, app credentials, the callee
 * list, the didNumber and channel name, the media type and whether numbers are encrypted. Each
 * field is private, with a plain setter for callers and a getter marked for native access. No
 * setter validates or transforms its input.
 */
package com.netease.yunxin.lite.model.pstn;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.List;

public class LinkEngineDirectCallParam {
    /**
     * 接入设备的类型。有关详细取值信息请参考 {@ref LinkClientType}
     */
    private int    clientType;
    private String traceId;
    private long   uid;
    private String deviceId;
    private String appKey;
    private String token;
    /**
     * Holds the same list object passed to setCallee, so later changes to the caller's list show
     * up in getCallee; it stays null until set.
     */
    private List<String> callee;
    private String   didNumber;
    private String   channelName;
    /**
     * 呼叫的媒体类型。
     */
    private int   callMediaType;
    /**
     * 号码是否加密
     */
    private boolean isNumberEncrypted;

    @Keep
    @CalledByNative
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }


    /**
     * Left unset, clientType is 0, which LinkClientType defines as web; Android is 1.
     */
    @Keep
    @CalledByNative
    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    @Keep
    @CalledByNative
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Keep
    @CalledByNative
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Keep
    @CalledByNative
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Keep
    @CalledByNative
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Keep
    @CalledByNative
    public List<String> getCallee() {
        return callee;
    }

    public void setCallee(List<String> callee) {
        this.callee = callee;
    }

    @Keep
    @CalledByNative
    public String getDidNumber() {
        return didNumber;
    }

    public void setDidNumber(String didNumber) {
        this.didNumber = didNumber;
    }

    @Keep
    @CalledByNative
    public int getCallMediaType() {
        return callMediaType;
    }

    public void setCallMediaType(int callMediaType) {
        this.callMediaType = callMediaType;
    }

    @Keep
    @CalledByNative
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Defaults to false; the getter is isNumberEncrypted and the setter is setNumberEncrypted, so
     * search for both names when tracing this field.
     */
    @Keep
    @CalledByNative
    public boolean isNumberEncrypted() {
        return isNumberEncrypted;
    }

    public void setNumberEncrypted(boolean numberEncrypted) {
        isNumberEncrypted = numberEncrypted;
    }
}
