/*
 * Builds the request that creates a call: the path is /scene/groupCall/{appKey}/call/{callId}, the
 * method code is 3, and the body holds the callees, modes and timeout. The caller uid, group, push
 * parameters and extra info go into the body only when set. The fields are public and mutable, so
 * callers set groupId, groupType and pushParam after construction and before sending.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.call.group.internal.net.InnerNetParamKey;
import com.netease.yunxin.kit.call.group.param.GroupPushParam;
import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CallRequest extends BaseRequest {

  /**
   * Filled by copying in the constructor, so later changes to the caller's list do not reach the
   * request.
   */
  @NonNull
  public final List<String> calleeList = new ArrayList<>();

  public String callId;

  public String callerAccId;

  public long callerUid;

  public String groupId;

  public int groupType;

  /**
   * These mode defaults are sent as they are unless the caller changes them.
   */
  public int inviteMode = 0;

  public int rtcSafeMode = 1;

  public int joinMode = 0;

  public GroupPushParam pushParam;

  public String extraInfo;

  public int timeout;

  public CallRequest(
      String callId,
      String callerAccId,
      long callerRtcUid,
      @Nullable List<String> calleeList,
      @Nullable String extraInfo,
      int timeout) {
    // The parameter is marked @Nullable, yet null throws NullPointerException here.
    Objects.requireNonNull(calleeList);
    this.calleeList.addAll(calleeList);
    this.callId = callId;
    this.callerAccId = callerAccId;
    this.callerUid = callerRtcUid;
    this.extraInfo = extraInfo;
    this.timeout = timeout;
  }

  @Nullable
  @Override
  public String prepareForPath() {
    // With appKey "k" and callId "c1" the path is "/scene/groupCall/k/call/c1"; an empty callId
    // leaves it ending in "/call/".
    String path = "/scene/groupCall/" + appKey + "/call/";
    if (!TextUtils.isEmpty(callId)) {
      path += callId;
    }
    return path;
  }

  @Override
  public int prepareForMethod() {
    return 3;
  }

  @Nullable
  @Override
  public Map<String, Object> prepareForBodyWithMap() {
    Map<String, Object> map = new HashMap<>();
    // A uid of 0 or below is left out of the body.
    if (callerUid > 0) {
      map.put(InnerNetParamKey.KEY_CALLER_RTC_ID, callerUid);
    }
    map.put(InnerNetParamKey.KEY_CALLEE_LIST, calleeList);
    // Group data is sent only as a pair: groupId "g1" with groupType 0 sends neither key.
    if (!TextUtils.isEmpty(groupId) && groupType != 0) {
      map.put(InnerNetParamKey.KEY_GROUP_ID, groupId);
      map.put(InnerNetParamKey.KEY_GROUP_TYPE, groupType);
    }
    map.put(InnerNetParamKey.KEY_MODE_INVITE, inviteMode);
    map.put(InnerNetParamKey.KEY_MODE_SAFE_RTC, rtcSafeMode);
    map.put(InnerNetParamKey.KEY_MODE_JOIN, joinMode);
    map.put(InnerNetParamKey.KEY_CALL_TIME_OUT, timeout);
    if (pushParam != null) {
      map.put(InnerNetParamKey.KEY_CALL_PUSH_PARAM, pushParam);
    }
    if (!TextUtils.isEmpty(extraInfo)) {
      map.put(InnerNetParamKey.KEY_EXTRA_INFO, extraInfo);
    }
    return map;
  }

  @NonNull
  @Override
  public String toString() {
    return "CallRequest{" +
            "appKey='" + InfoFilterUtils.subInfo(appKey) + '\'' +
            ", calleeList=" + calleeList +
            ", callId='" + callId + '\'' +
            ", callerAccId='" + callerAccId + '\'' +
            ", callerUid=" + callerUid +
            ", groupId='" + groupId + '\'' +
            ", groupType=" + groupType +
            ", inviteMode=" + inviteMode +
            ", rtcSafeMode=" + rtcSafeMode +
            ", joinMode=" + joinMode +
            ", pushParam='" + pushParam + '\'' +
            ", extraInfo='" + extraInfo + '\'' +
            ", timeout=" + timeout +
            '}';
  }
}
