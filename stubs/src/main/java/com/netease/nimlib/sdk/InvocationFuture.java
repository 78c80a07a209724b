// Stand-in for the IM SDK's InvocationFuture: a pending SDK call that reports to one callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
  void setCallback(RequestCallback<T> callback);
}
