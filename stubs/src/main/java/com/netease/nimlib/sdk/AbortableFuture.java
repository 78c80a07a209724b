// Stand-in for the IM SDK's AbortableFuture: a pending SDK call that can be given up.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
  boolean abort();
}
