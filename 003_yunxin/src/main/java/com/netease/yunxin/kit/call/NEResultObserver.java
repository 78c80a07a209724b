package com.netease.yunxin.kit.call;

/** Receives the result of one call kit action. */
public interface NEResultObserver<T> {
  void onResult(T result);
}
