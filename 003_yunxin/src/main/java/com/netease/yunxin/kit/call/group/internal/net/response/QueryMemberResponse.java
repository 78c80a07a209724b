/*
 * Parses the response to a member query. After the base class sets dataCode, parse reads the
 * caller's account, uid and state, and turns each object in the body's members array into a
 * GroupCallMember in userList. Nothing is read when the body is empty, is invalid JSON or has no
 * data object, so userList then stays empty.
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

public final class QueryMemberResponse extends BaseResponse {

    private static final String TAG = "QueryMemberResponse";

    public String callId;
    public String callerAccId;
    public long callerRtcUid;
    public int callerState;
    /**
     * Never cleared by parse, so a second parse call on the same instance adds duplicate members.
     */
    public List<GroupCallMember> userList = new ArrayList<>();

    public QueryMemberResponse(int code, Throwable error, PassthroughProxyData data) {
        super(code, error, data);
    }

    @Override
    public void parse(PassthroughProxyData data) {
        super.parse(data);
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        try {
            JSONObject body = new JSONObject(data.getBody());
            JSONObject dataObj = body.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            callId = dataObj.optString("callId");
            callerAccId = dataObj.optString("callerAccid");
            callerRtcUid = dataObj.optLong("callerUid");
            // Missing keys give defaults: callerState and callerUid become 0 and callerAccid an
            // empty string.
            callerState = dataObj.optInt("callerState");
            JSONArray users = dataObj.optJSONArray("members");
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    Object item = users.opt(i);
                    // Non-object entries are skipped without a log, so for members [null,
                    // {"imAccid":"b","rtcUid":9}] userList gets one member with rtcUid 9 and state
                    // 0.
                    if (item instanceof JSONObject) {
                        JSONObject userObj = (JSONObject) item;
                        GroupCallMember user = new GroupCallMember(userObj.optString("imAccid"),
                                userObj.optLong("rtcUid"));
                        user.state = userObj.optInt("state");
                        userList.add(user);
                    }
                }
            }
        } catch (JSONException e) {
            // Reached only when the body is not valid JSON, since the opt getters do not throw;
            // the base class has already logged the same failure.
            ALog.e(TAG, "parse error.", e);
        }
    }

    @Override
    public String toString() {
        return "QueryMemberResponse{"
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
                + '}';
    }

}
