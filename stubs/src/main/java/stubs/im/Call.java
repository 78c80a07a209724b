// Part of the IM SDK stand-in: a finished SDK call. The in-memory server answers at once, so the
// callback runs as soon as it is set, on the caller's thread.
package stubs.im;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class Call<T> implements AbortableFuture<T> {
  private final T value;
  private final int code;

  private Call(T value, int code) {
    this.value = value;
    this.code = code;
  }

  public static <T> Call<T> ok(T value) {
    return new Call<>(value, 200);
  }

  public static <T> Call<T> fail(int code) {
    return new Call<>(null, code);
  }

  /** value on code 200, else the failure code. */
  public static <T> Call<T> of(int code, T value) {
    return code == 200 ? ok(value) : fail(code);
  }

  @Override
  public boolean abort() {
    return false;
  }

  @Override
  public void setCallback(RequestCallback<T> callback) {
    if (callback == null) {
      return;
    }
    if (code == 200) {
      callback.onSuccess(value);
    } else {
      callback.onFailed(code);
    }
  }
}
