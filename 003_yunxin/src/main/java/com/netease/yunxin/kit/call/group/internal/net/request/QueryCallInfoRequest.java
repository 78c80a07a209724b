/*
 * Builds the request that reads a call's details. It uses the same path as CallRequest, method
 * code 1 and no body.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;

import java.util.Map;

public class QueryCallInfoRequest extends BaseRequest {

  public String callId;

  public String accId;

  public QueryCallInfoRequest(String callId, String accId) {
    this.callId = callId;
    this.accId = accId;
  }

  @Nullable
  @Override
  public String prepareForPath() {
    // With callId "c1" the path is "/scene/groupCall/{appKey}/call/c1"; only the method code sets
    // it apart from CallRequest.
    String path = "/scene/groupCall/" + appKey + "/call/";
    if (!TextUtils.isEmpty(callId)) {
      path += callId;
    }
    return path;
  }

  @Override
  public int prepareForMethod() {
    return 1;
  }

  @Nullable
  @Override
  public Map<String, Object> prepareForBodyWithMap() {
    // The base returns null, so prepareForBody sends a null body.
    return super.prepareForBodyWithMap();
  }

  @NonNull
  @Override
  public String toString() {
    return "QueryCallInfoRequest{" +
            "appKey='" + InfoFilterUtils.subInfo(appKey) + '\'' +
            ", callId='" + callId + '\'' +
            ", accId='" + accId + '\'' +
            '}';
  }
}
