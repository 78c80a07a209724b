// Stand-in for the IM SDK's success callback of an asynchronous call.
package com.netease.nimlib.coexist.sdk.v2;

public interface V2NIMSuccessCallback<T> {
  void onSuccess(T result);
}
