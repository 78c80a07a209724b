/*
 * Sends a BaseRequest through the IM SDK's passthrough HTTP proxy and turns the reply into a typed
 * response by reflection. sendRequest converts the request with toProxyData, logs it, and sends it
 * through a lazily fetched PassthroughService. The callback builds T through its public (int,
 * Throwable, PassthroughProxyData) constructor, calls parse, then hands the result to the
 * observer. A response class without that constructor fails at runtime: the error is logged and
 * the observer is never called.
 */
package com.netease.yunxin.kit.call.group.internal.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.passthrough.PassthroughService;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.group.internal.net.request.BaseRequest;
import com.netease.yunxin.kit.call.group.internal.net.response.BaseResponse;

import java.lang.reflect.Constructor;

public final class NEGroupCallNetCore {

  private static final String TAG = "NEGroupCallNetCore";

  /**
   * Public and static, so it can be preset; otherwise getService fetches it on first use and
   * reuses it.
   */
  public static PassthroughService passthroughService;

  public static <T extends BaseResponse> void sendRequest(
      @NonNull BaseRequest request,
      @NonNull Class<T> clazz,
      @Nullable NEResultObserver<T> observer) {
    ALog.d(
        TAG,
        new ParameterMap("sendRequest")
            .append("request", request)
            .append("clazz", clazz)
            .append("observer", observer)
            .toValue());
    PassthroughProxyData data = request.toProxyData();
    ALog.d(TAG, new ParameterMap("sendRequest").append("data", getDataContent(data)).toValue());
    getService()
        .httpProxy(data)
        .setCallback(
            new RequestCallbackWrapper<PassthroughProxyData>() {
              @Override
              public void onResult(
                  int code, PassthroughProxyData responseData, Throwable exception) {
                ALog.d(
                    TAG,
                    new ParameterMap("sendRequest-result")
                        .append("code", code)
                        .append("result", getDataContent(responseData))
                        .append("exception", exception)
                        .toValue());
                // With no observer, the request is still sent and its result is only logged.
                if (observer == null) {
                  return;
                }
                try {
                  // getConstructor finds public constructors only, so T must declare this
                  // signature as public.
                  Constructor<T> constructor =
                      clazz.getConstructor(
                          int.class, Throwable.class, PassthroughProxyData.class);
                  T response = constructor.newInstance(code, exception, responseData);
                  response.parse(responseData);
                  observer.onResult(response);
                } catch (Throwable throwable) {
                  ALog.e(TAG, "sendRequest error.", throwable);
                }
              }
            });
  }

  @NonNull
  private static String getDataContent(@Nullable PassthroughProxyData data) {
    if (data == null) {
      return "PassthroughProxyData{}";
    }
    return "PassthroughProxyData{"
        + "path:"
        + data.getPath()
        + ",header:"
        + data.getHeader()
        + ",method:"
        + data.getMethod()
        + ",body:"
        + data.getBody()
        + '}';
  }

  @NonNull
  private static synchronized PassthroughService getService() {
    if (passthroughService != null) {
      return passthroughService;
    }
    passthroughService = NIMClient.getService(PassthroughService.class);
    return passthroughService;
  }
}
