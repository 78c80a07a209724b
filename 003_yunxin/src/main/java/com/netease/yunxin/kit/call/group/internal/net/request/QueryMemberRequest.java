/*
 * Builds the request that lists a call's members. The path ends in /members, the method code is 1,
 * and there is no body.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.Map;

public class QueryMemberRequest extends BaseRequest {

  public String callId;

  public String accId;

  public QueryMemberRequest(String callId, String accId) {
    this.callId = callId;
    this.accId = accId;
  }

  @Nullable
  @Override
  public String prepareForPath() {
    // With callId "c1" the path is ".../call/c1/members"; an empty callId gives
    // ".../call//members".
    String path = "/scene/groupCall/" + appKey + "/call/";
    if (!TextUtils.isEmpty(callId)) {
      path += callId;
    }
    path += "/members";
    return path;
  }

  @Override
  public int prepareForMethod() {
    return 1;
  }

  @Nullable
  @Override
  public Map<String, Object> prepareForBodyWithMap() {
    // The base returns null, so the request carries no body.
    return super.prepareForBodyWithMap();
  }

  @NonNull
  @Override
  public String toString() {
    return "QueryMemberRequest{"
        + "appKey='"
        + InfoFilterUtils.subInfo(appKey)
        + '\''
        + ", callId='"
        + callId
        + '\''
        + ", accId='"
        + accId
        + '\''
        + '}';
  }
}
