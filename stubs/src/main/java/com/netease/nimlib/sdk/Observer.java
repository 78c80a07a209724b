// Stand-in for the IM SDK's Observer: receives one kind of event the SDK pushes.
package com.netease.nimlib.sdk;

public interface Observer<T> {
  void onEvent(T event);
}
