package com.netease.yunxin.kit.corekit.coexist.im2.extend;

/** Receives the result of a kit call: the data, or the error code and message. */
public interface FetchCallback<T> {
  void onSuccess(T data);

  void onError(int errorCode, String errorMsg);
}
