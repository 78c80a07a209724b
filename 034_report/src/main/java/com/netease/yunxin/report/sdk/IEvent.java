/*
 * Contract for a reportable event: its JSON form, retry limit, retry counter and next backoff
 * delay.
 */
package com.netease.yunxin.report.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface IEvent {
  int retryCount();

  JSONObject toJson() throws JSONException;

  void markRetry();

  int nextRetryTime();

  boolean retryUseUp();

  Class reportClass();
}
