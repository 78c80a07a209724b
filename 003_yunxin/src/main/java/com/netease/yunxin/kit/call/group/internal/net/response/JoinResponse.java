/*
 * Parses the response to a join request into the call's settings and its member list. parse first
 * lets the base class set dataCode, then reads the body's data object. Scalar fields come straight
 * from keys, with safeMode stored as rtcSafeMode and callerAccid as callerAccId. Each object in
 * the members array becomes a GroupCallMember appended to userList. Missing keys leave defaults of
 * 0 or an empty string, and an empty body, invalid JSON or a missing data object leaves every
 * field untouched.
 */
package com.netease.yunxin.kit.call.group.internal.net.response;

import android.text.TextUtils;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.call.group.GroupCallMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入响应类
 */
public final class JoinResponse extends BaseResponse {

    public static final String TAG = "JoinResponse";

    public String callId;
    public String callerAccId;
    public long callerRtcUid;
    public int callerState;
    /**
     * Starts empty and is never cleared, so calling parse twice on one instance appends the
     * members a second time.
     */
    public List<GroupCallMember> userList = new ArrayList<>();
    public String groupId;
    public int groupType;
    public int inviteMode;
    public int rtcSafeMode;
    public int joinMode;
    public String extraInfo;
    public long startTimestamp;
    public String rtcToken;
    public String rtcChannelName;

    public JoinResponse(int code, Throwable error, PassthroughProxyData data) {
        super(code, error, data);
    }

    @Override
    public void parse(PassthroughProxyData data) {
        super.parse(data);
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        // Only the JSONObject constructor can throw, because every getter below is an opt method,
        // so the fields are filled all together or not at all.
        try {
            JSONObject body = new JSONObject(data.getBody());
            JSONObject dataObj = body.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            callId = dataObj.optString("callId");
            callerAccId = dataObj.optString("callerAccid");
            callerRtcUid = dataObj.optLong("callerUid");
            callerState = dataObj.optInt("callerState");
            startTimestamp = dataObj.optLong("startTimestamp");
            rtcToken = dataObj.optString("rtcToken");
            groupId = dataObj.optString("groupId");
            groupType = dataObj.optInt("groupType");
            inviteMode = dataObj.optInt("inviteMode");
            rtcSafeMode = dataObj.optInt("safeMode");
            joinMode = dataObj.optInt("joinMode");
            extraInfo = dataObj.optString("extraInfo");
            rtcChannelName = dataObj.optString("rtcChannelName");
            // A missing or non-array members value gives null here and leaves userList empty.
            JSONArray users = dataObj.optJSONArray("members");
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    Object item = users.opt(i);
                    // Entries that are not JSON objects, such as numbers or nulls, are skipped, so
                    // [{"imAccid":"a","rtcUid":5,"state":1}, 3] yields one member with rtcUid 5
                    // and state 1.
                    if (item instanceof JSONObject) {
                        JSONObject userObj = (JSONObject) item;
                        GroupCallMember user = new GroupCallMember(userObj.optString("imAccid"),
                                userObj.optLong("rtcUid"));
                        // state is set after construction; a member object with no state key gets
                        // 0.
                        user.state = userObj.optInt("state");

                        userList.add(user);
                    }
                }
            }
        } catch (JSONException e) {
            ALog.e(TAG, "parse error.", e);
        }
    }

    @Override
    public String toString() {
        return "JoinResponse{"
                + "code="
                + code
                + ", error="
                + error
                + ", proxyData="
                + getDataContent(proxyData)
                + ", dataCode="
                + dataCode
                + ", callId='"
                + callId
                + '\''
                + ", callerAccId='"
                + callerAccId
                + '\''
                + ", callerRtcUid="
                + callerRtcUid
                + ", callerState="
                + callerState
                + ", userList="
                + userList
                + ", groupId='"
                + groupId
                + '\''
                + ", groupType="
                + groupType
                + ", inviteMode="
                + inviteMode
                + ", rtcSafeMode="
                + rtcSafeMode
                + ", joinMode="
                + joinMode
                + ", extraInfo='"
                + extraInfo
                + '\''
                + ", startTimestamp="
                + startTimestamp
                + ", rtcToken='"
                + rtcToken
                + '\''
                + ", rtcChannelName='"
                + rtcChannelName
                + '\''
                + '}';
    }
}
