/*
 * Builds the request that reports one member's state change: accept, reject, leave or hangup. The
 * account and state go into the path. The body holds the reason and, when it is positive, the
 * member's RTC uid. The method code is 2.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.call.group.internal.GroupUpdateState;
import com.netease.yunxin.kit.call.group.internal.net.InnerNetParamKey;
import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateRequest extends BaseRequest {

  public String callId;

  public String userAccId;

  public long userRtcUid;

  public String state;

  public String reason;

  /**
   * The state should be one of the GroupUpdateState values, because it becomes a path segment
   * unchanged.
   */
  public UpdateRequest(
      String callId, String userAccId, long userRtcUid, @GroupUpdateState String state, String reason) {
    this.callId = callId;
    this.userAccId = userAccId;
    this.userRtcUid = userRtcUid;
    this.state = state;
    this.reason = reason;
  }

  @Nullable
  @Override
  public String prepareForPath() {
    String path = "/scene/groupCall/" + appKey + "/call/";
    if (!TextUtils.isEmpty(callId)) {
      path += callId;
    }
    // Account "u1" with state "leave" in call "c1" gives ".../call/c1/member/u1/state/leave".
    path += "/member/" + userAccId + "/state/" + state;
    return path;
  }

  @Override
  public int prepareForMethod() {
    return 2;
  }

  @Nullable
  @Override
  public Map<String, Object> prepareForBodyWithMap() {
    Map<String, Object> map = new HashMap<>();
    // A uid of 0 or below is left out, so only the reason is put.
    if (userRtcUid > 0) {
      map.put(InnerNetParamKey.KEY_CURRENT_USER_RTC_ID, userRtcUid);
    }
    map.put(InnerNetParamKey.KEY_REASON, reason);
    return map;
  }

  @NonNull
  @Override
  public String toString() {
    return "UpdateRequest{" +
            "appKey='" + InfoFilterUtils.subInfo(appKey) + '\'' +
            ", callId='" + callId + '\'' +
            ", userAccId='" + userAccId + '\'' +
            ", userRtcUid=" + userRtcUid +
            ", state='" + state + '\'' +
            ", reason='" + reason + '\'' +
            '}';
  }
}
