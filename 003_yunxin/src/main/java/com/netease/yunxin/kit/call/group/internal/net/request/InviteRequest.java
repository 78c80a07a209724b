/*
 * Builds the request that invites more callees into an existing call. The method code is 2, the
 * path ends in /member/invite, and the body holds the callee list and the inviter's account.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.call.group.internal.net.InnerNetParamKey;
import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InviteRequest extends BaseRequest {

  /**
   * Holds a copy of the constructor's list.
   */
  @NonNull public final List<String> calleeList = new ArrayList<>();

  public String callId;

  public String accId;

  public InviteRequest(String callId, String accId, @Nullable List<String> calleeList) {
    // A null list throws NullPointerException, despite @Nullable.
    Objects.requireNonNull(calleeList);
    this.calleeList.addAll(calleeList);
    this.callId = callId;
    this.accId = accId;
  }

  @Nullable
  @Override
  public String prepareForPath() {
    // With callId "c1" the path is ".../call/c1/member/invite"; an empty callId gives
    // ".../call//member/invite".
    String path = "/scene/groupCall/" + appKey + "/call/";
    if (!TextUtils.isEmpty(callId)) {
      path += callId;
    }
    path += "/member/invite";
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
    // Both keys are always put, even when accId is null.
    map.put(InnerNetParamKey.KEY_CALLEE_LIST, calleeList);
    map.put(InnerNetParamKey.KEY_CURRENT_USER_ACCOUNT_ID, accId);
    return map;
  }

  @NonNull
  @Override
  public String toString() {
    return "InviteRequest{"
        + "appKey='"
        + InfoFilterUtils.subInfo(appKey)
        + '\''
        + ", calleeList="
        + calleeList
        + ", callId='"
        + callId
        + '\''
        + ", accId='"
        + accId
        + '\''
        + '}';
  }
}
