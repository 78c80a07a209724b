/*
 * Builds the request by which a user joins a call. The method code is 2, the path ends in
 * /member/join, and the body holds the user's RTC uid and account.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.call.group.internal.net.InnerNetParamKey;
import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.HashMap;
import java.util.Map;

public class JoinRequest extends BaseRequest {

  public String callId;

  public String accId;

  public long rtcUid;

  public JoinRequest(String callId, String accId, long rtcUid) {
    this.callId = callId;
    this.accId = accId;
    this.rtcUid = rtcUid;
  }

  @Nullable
  @Override
  public String prepareForPath() {
    // With callId "c1" the path is ".../call/c1/member/join"; an empty callId gives
    // ".../call//member/join".
    String path = "/scene/groupCall/" + appKey + "/call/";
    if (!TextUtils.isEmpty(callId)) {
      path += callId;
    }
    path += "/member/join";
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
    // Unlike UpdateRequest, the uid is sent even when it is 0.
    map.put(InnerNetParamKey.KEY_CURRENT_USER_RTC_ID, rtcUid);
    map.put(InnerNetParamKey.KEY_CURRENT_USER_ACCOUNT_ID, accId);
    return map;
  }

  @NonNull
  @Override
  public String toString() {
    return "JoinRequest{"
        + "appKey='"
        + InfoFilterUtils.subInfo(appKey)
        + '\''
        + ", callId='"
        + callId
        + '\''
        + ", accId='"
        + accId
        + '\''
        + ", rtcUid="
        + rtcUid
        + '}';
  }
}
