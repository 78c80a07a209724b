/*
 * A template for passthrough requests: toProxyData calls five prepare hooks, and subclasses
 * override the path, method and body. The header is shared: a JSON map of user, client type, RTC
 * and IM SDK versions, language, kit version and content type. appKey and currentUserAccId are
 * static, and subclass paths and this header read them. Set them before building any request.
 */
package com.netease.yunxin.kit.call.group.internal.net.request;

import androidx.annotation.Nullable;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.call.group.internal.net.InnerNetParamKey;
import com.netease.yunxin.nertc.nertcvideocall.utils.GsonUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseRequest {

  public static String appKey;

  public static String currentUserAccId;

  /**
   * The hooks are called in the order the PassthroughProxyData constructor takes them: zone, path,
   * method, header, body.
   */
  public PassthroughProxyData toProxyData() {
    return new PassthroughProxyData(
        prepareForZone(),
        prepareForPath(),
        prepareForMethod(),
        prepareForHeader(),
        prepareForBody());
  }

  @Nullable
  public String prepareForZone() {
    // No subclass shown overrides the zone, so it stays null.
    return null;
  }

  @Nullable
  public String prepareForPath() {
    return null;
  }

  public int prepareForMethod() {
    // The numeric method code goes unchanged into PassthroughProxyData; subclasses return 1, 2 or
    // 3.
    return 2;
  }

  @Nullable
  public String prepareForHeader() {
    Map<String, String> headerMap = prepareForHeaderWithMap();
    // This method returns a non-null map, but an override that returns null sends no header.
    if (headerMap != null) {
      return GsonUtils.toJson(headerMap);
    }
    return null;
  }

  @Nullable
  public Map<String, String> prepareForHeaderWithMap() {
    Map<String, String> queryMap = new HashMap<>();
    queryMap.put(InnerNetParamKey.KEY_HEADER_USER, currentUserAccId);
    queryMap.put(InnerNetParamKey.KEY_HEADER_CLIENT_TYPE, "aos");
    queryMap.put(InnerNetParamKey.KEY_HEADER_VERSION_RTC, NERtcEx.version().versionName);
    queryMap.put(InnerNetParamKey.KEY_HEADER_VERSION_IM, NIMClient.getSDKVersion());
    // A Chinese-China locale gives "zh_CN"; a locale with no country gives "en_".
    String languageCode = getLanguageCode();
    queryMap.put(InnerNetParamKey.KEY_HEADER_ACCEPT_LANGUAGE, languageCode);
    queryMap.put(InnerNetParamKey.KEY_HEADER_VERSION_GROUP_CALL, "1.8.2");
    queryMap.put(InnerNetParamKey.KEY_HEADER_CONTENT_TYPE, "application/json;charset=utf-8");
    return queryMap;
  }

  @Nullable
  public String prepareForBody() {
    Map<String, Object> bodyMap = prepareForBodyWithMap();
    // With no body map, as in the query requests, the body is null.
    if (bodyMap != null) {
      return GsonUtils.toJson(bodyMap);
    }
    return null;
  }

  @Nullable
  public Map<String, Object> prepareForBodyWithMap() {
    return null;
  }

  private String getLanguageCode() {
    Locale locale = Locale.getDefault();
    return locale.getLanguage() + "_" + locale.getCountry();
  }
}
