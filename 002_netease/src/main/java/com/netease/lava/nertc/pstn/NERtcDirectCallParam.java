/*
 * Holds the inputs for one direct call: the numbers to dial, token, channel, app key, pass-through
 * number, media type, user ID, trace ID and whether the pass-through number is encrypted.
 * NERtcPstnImpl.directCallStartCall reads it. It rejects the call when the channel name, app key
 * or token is empty or the callee list is null or empty. Otherwise it copies all nine fields into
 * the engine's own call parameter. Nothing here validates or copies its inputs, and every field
 * can be changed through its setter.
 */
package com.netease.lava.nertc.pstn;

import java.util.List;

/**
 * 直拨参数
 */
public class NERtcDirectCallParam {
    /**
     * 呼叫号码列表
     */
    private List<String> callee;
    /**
     * Required: directCallStartCall rejects the call when it is null or empty, and leaves it out
     * of the report sent for a rejected call.
     */
    private String token;
    /**
     * Also required; a null or empty channel name makes directCallStartCall return the parameter
     * error 4 without placing the call.
     */
    private String channelName;
    /**
     * 客户AppKey
     */
    private String appKey;
    /**
     * 透传号码
     */
    private String didNumber;
    /**
     * 呼叫媒体类型，{@link NERtcLinkMediaType}
     */
    private int mediaType;
    /**
     * 用户ID
     */
    private long uid;
    /**
     * 上报透传参数
     */
    private String traceId;
    /**
     * 当前透传号码是否加密
     */
    private boolean isNumberEncrypted;

    /**
     * Stores the given callee list itself, not a copy, so later changes to that list show up here;
     * the encryption flag defaults to false.
     */
    public NERtcDirectCallParam(List<String> callee, String token, String channelName,
            String appKey,
            String didNumber, int mediaType, long uid,
            String traceId) {
        this.callee = callee;
        this.token = token;
        this.channelName = channelName;
        this.appKey = appKey;
        this.didNumber = didNumber;
        this.mediaType = mediaType;
        this.uid = uid;
        this.traceId = traceId;
        this.isNumberEncrypted = false;
    }

    /**
     * Same as the other constructor, except that the caller supplies the encryption flag.
     */
    public NERtcDirectCallParam(List<String> callee, String token, String channelName,
            String appKey,
            String didNumber, int mediaType, long uid,
            String traceId, boolean isNumberEncrypted) {
        this.callee = callee;
        this.token = token;
        this.channelName = channelName;
        this.appKey = appKey;
        this.didNumber = didNumber;
        this.mediaType = mediaType;
        this.uid = uid;
        this.traceId = traceId;
        this.isNumberEncrypted = isNumberEncrypted;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public List<String> getCallee() {
        return callee;
    }

    public void setCallee(List<String> callee) {
        this.callee = callee;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDidNumber() {
        return didNumber;
    }

    public void setDidNumber(String didNumber) {
        this.didNumber = didNumber;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isNumberEncrypted() {
        return isNumberEncrypted;
    }

    public void setNumberEncrypted(boolean numberEncrypted) {
        isNumberEncrypted = numberEncrypted;
    }

    @Override
    public String toString() {
        // Includes every field, token and app key among them, and the full callee list, unlike the
        // rejected-call report, which masks the first callee.
        return "NERtcDirectCallParam{" +
                "callee=" + callee +
                ", token='" + token + '\'' +
                ", channelName='" + channelName + '\'' +
                ", appKey='" + appKey + '\'' +
                ", didNumber='" + didNumber + '\'' +
                ", mediaType=" + mediaType +
                ", uid=" + uid +
                ", traceId='" + traceId + '\'' +
                ", isNumberEncrypted=" + isNumberEncrypted +
                '}';
    }
}
