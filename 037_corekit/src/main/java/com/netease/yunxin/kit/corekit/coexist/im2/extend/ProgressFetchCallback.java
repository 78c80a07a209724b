package com.netease.yunxin.kit.corekit.coexist.im2.extend;

/** A FetchCallback that also hears the progress (percent) of an upload or download. */
public interface ProgressFetchCallback<T> extends FetchCallback<T> {
  void onProgress(int progress);
}
