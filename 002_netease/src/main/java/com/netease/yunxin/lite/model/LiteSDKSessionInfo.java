/*
 * Holds one session's identifiers, three server times and statistics settings. Every field is
 * private, and each of the nine has a getter and setter pair marked for native callers. The static
 * obtain returns a new instance for those setters to fill. toString prints every field for
 * logging.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKSessionInfo {

  /**
   * sessionId starts null, and string concatenation in toString prints it as sessionId='null'.
   */
  private String sessionId;
  private long channelId = 0;
  private long localUserId = 0;
  /**
   * The three server times start at -1, while the ids and statistics settings start at 0.
   */
  private long serverTime1 = -1;
  private long serverTime2 = -1;
  private long serverTime3 = -1;
  private int statsStoreMaxSize = 0;
  private int storedStatsSendInterval = 0;
  private int statsReportPattern = 0;

  /**
   * Builds a new object on every call, with no reuse or pooling.
   */
  @CalledByNative
  public static LiteSDKSessionInfo obtain() {
    return new LiteSDKSessionInfo();
  }

  @CalledByNative
  public String getSessionId() {
    return sessionId;
  }

  @CalledByNative
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @CalledByNative
  public long getChannelId() {
    return channelId;
  }

  @CalledByNative
  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }

  @CalledByNative
  public long getLocalUserId() {
    return localUserId;
  }

  @CalledByNative
  public void setLocalUserId(long localUserId) {
    this.localUserId = localUserId;
  }

  @CalledByNative
  public long getServerTime1() {
    return serverTime1;
  }

  @CalledByNative
  public void setServerTime1(long serverTime1) {
    this.serverTime1 = serverTime1;
  }

  @CalledByNative
  public long getServerTime2() {
    return serverTime2;
  }

  @CalledByNative
  public void setServerTime2(long serverTime2) {
    this.serverTime2 = serverTime2;
  }

  @CalledByNative
  public long getServerTime3() {
    return serverTime3;
  }

  @CalledByNative
  public void setServerTime3(long serverTime3) {
    this.serverTime3 = serverTime3;
  }

  @CalledByNative
  public int getStatsStoreMaxSize() {
    return statsStoreMaxSize;
  }

  @CalledByNative
  public void setStatsStoreMaxSize(int statsStoreMaxSize) {
    this.statsStoreMaxSize = statsStoreMaxSize;
  }

  @CalledByNative
  public int getStoredStatsSendInterval() {
    return storedStatsSendInterval;
  }

  @CalledByNative
  public void setStoredStatsSendInterval(int storedStatsSendInterval) {
    this.storedStatsSendInterval = storedStatsSendInterval;
  }

  @CalledByNative
  public int getStatsReportPattern() {
    return statsReportPattern;
  }
  
  @CalledByNative
  public void setStatsReportPattern(int statsReportPattern) {
    this.statsReportPattern = statsReportPattern;
  }

  /**
   * Prints the fields in declaration order. For example, a fresh object gives sessionId='null',
   * channelId=0, localUserId=0, the three server times as -1, and 0 for the statistics settings.
   */
  @Override
  public String toString() {
    return "LiteSDKSessionInfo{" + "sessionId='" + sessionId + '\'' + ", channelId=" + channelId +
        ", localUserId=" + localUserId + ", serverTime1=" + serverTime1 + ", serverTIme2=" +
        serverTime2 + ", serverTime3=" + serverTime3 + ", statsStoreMaxSize=" + statsStoreMaxSize + ", storedStatsSendInterval=" + storedStatsSendInterval + ", statsReportPattern=" + statsReportPattern + '}';
  }
}
