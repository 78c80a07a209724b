/*
 * Parses the response to an update request into the same fields as the join response: call id,
 * caller identity and state, group, mode and RTC settings, and a member list. parse first lets the
 * base class set dataCode, then reads the body's data object. It maps callerAccid to callerAccId
 * and safeMode to rtcSafeMode, and appends one GroupCallMember for each object in the members
 * array. An empty body, invalid JSON or a missing data object leaves all fields at their defaults.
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
 * 更新信息响应类
 */
public final class UpdateResponse extends BaseResponse {

    private static final String TAG = "UpdateResponse";

    public String callId;
    public String callerAccId;
    public long callerRtcUid;
    public int callerState;
    /**
     * Grows on every parse call and is never reset, so reparsing an instance duplicates its
     * members.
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

    public UpdateResponse(int code, Throwable error, PassthroughProxyData data) {
        super(code, error, data);
    }

    @Override
    public void parse(PassthroughProxyData data) {
        super.parse(data);
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        try {
            // The body is parsed a second time here after super.parse. A JSONException can only
            // come from this constructor, so the fields are set all together or not at all.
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
            // The JSON key is safeMode; as with the other int keys, a missing value gives 0 rather
            // than an error.
            rtcSafeMode = dataObj.optInt("safeMode");
            joinMode = dataObj.optInt("joinMode");
            extraInfo = dataObj.optString("extraInfo");
            rtcChannelName = dataObj.optString("rtcChannelName");
            // optJSONArray gives null both for a missing key and for a value that is not an array,
            // and either way userList stays empty.
            JSONArray users = dataObj.optJSONArray("members");
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    Object item = users.opt(i);
                    // Only JSON objects become members and other entries are skipped, so an array
                    // of three items with one object yields one member.
                    if (item instanceof JSONObject) {
                        JSONObject userObj = (JSONObject) item;
                        GroupCallMember user = new GroupCallMember(userObj.optString("imAccid"),
                                userObj.optLong("rtcUid"));
                        // A member with no state key gets state 0.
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
        // Lists every parsed field plus dataCode, and the proxy data's path, header, method and
        // body through getDataContent.
        return "UpdateResponse{"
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
