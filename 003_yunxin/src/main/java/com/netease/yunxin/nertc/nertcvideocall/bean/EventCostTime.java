/*
 * Gathers one call's report. Identity fields go straight into an event map, while durations come
 * from SystemClock.elapsedRealtime between paired Start and End calls. Invite and call-cost
 * durations go into a separate call map, which getMap serializes under "call". channelType sets
 * how many stream timings must finish before canReport turns true, and callId must also be set.
 * reset restores every field, so one instance can be reused across calls.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import android.os.SystemClock;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.utils.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class EventCostTime {
  /** 上报的事件信息及各项耗时 */
  private final Map<String, Object> map = new HashMap<>();
  /** 创建房间、加入房间等耗时信息 */
  private final Map<String, Object> callMap = new HashMap<>();
  /** 发送信令的时间戳 */
  private long inviteStartTimestamp = Long.MAX_VALUE;
  /** 等待开始时间戳 */
  private long waitStartTimestamp = Long.MAX_VALUE;

  /** 加入RTC房间 开始时间戳 */
  private long rtcJoinStartTimestamp = Long.MAX_VALUE;
  /** 打开 视频流 开始时间戳 */
  private long rtcVideoStartTimestamp = Long.MAX_VALUE;
  /** 打开 音频流开始时间戳 */
  private long rtcAudioStartTimestamp = Long.MAX_VALUE;
  /** 用户接听耗时为：用户点击接听按钮开始、到业务层成功回调时间戳 */
  private long acceptStartTimestamp = Long.MAX_VALUE;
  /** 通话耗时为：呼叫开始到被叫接听的时间(包括对方拒绝的) */
  private long callCostStartTimestamp = Long.MAX_VALUE;
  /** 操作耗时为：呼叫开始到用户点击接听、拒绝、挂断等按钮的耗时 */
  private long userActionStartTimestamp = Long.MAX_VALUE;
  /** 是否允许上传，有通话建立时候才某些值才允许上传 */
  private boolean canReport = false;
  /**
   * Stream timings still pending: -1 until channelType applies, then 1 for AUDIO or 2 for VIDEO;
   * each rtcAudioTimeEnd or rtcVideoTimeEnd takes one off.
   */
  private long times = -1;

  /**
   * When false, channelType calls are ignored, so times keeps its current count until reset or
   * until the flag is set true again.
   */
  private boolean enableUpdateChannelType = true;

  /**
   * Other channel types leave times unchanged. Example: VIDEO sets times to 2, so both
   * rtcAudioTimeEnd and rtcVideoTimeEnd must run before canReport.
   */
  public EventCostTime channelType(ChannelType channelType) {
    if (!enableUpdateChannelType) {
      return this;
    }
    if (channelType == ChannelType.AUDIO) {
      times = 1;
    } else if (channelType == ChannelType.VIDEO) {
      times = 2;
    }
    return this;
  }

  public EventCostTime signalTimestamp() {
    map.put("signalTimestamp", System.currentTimeMillis());
    return this;
  }

  public EventCostTime enableUpdateChannelType(boolean flag) {
    enableUpdateChannelType = flag;
    return this;
  }

  /**
   * Setting a call id is what allows reporting; without it canReport stays false whatever times
   * holds.
   */
  public EventCostTime callId(String callId) {
    canReport = true;
    map.put("callId", callId);
    return this;
  }

  public EventCostTime rtcUid(long uid) {
    map.put("rtcUid", String.valueOf(uid));
    return this;
  }

  public EventCostTime cid(long cid) {
    map.put("rtcCid", String.valueOf(cid));
    return this;
  }

  public EventCostTime isCaller(boolean isCaller) {
    map.put("isCaller", isCaller);
    return this;
  }

  public EventCostTime accId(String accId) {
    map.put("userAccId", accId);
    return this;
  }

  public EventCostTime waitTimeStart() {
    waitStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime waitTimeEnd() {
    record(map, "wait", waitStartTimestamp);
    return this;
  }

  public EventCostTime rtcJoinTimeStart() {
    rtcJoinStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime rtcJoinTimeEnd() {
    record(map, "rtcJoin", rtcJoinStartTimestamp);
    return this;
  }

  public EventCostTime rtcAudioTimeStart() {
    rtcAudioStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime rtcAudioTimeEnd() {
    // The count drops even if rtcAudioTimeStart never ran; that case still counts toward
    // completion but records 0.
    times--;
    record(map, "rtcAudio", rtcAudioStartTimestamp);
    return this;
  }

  public EventCostTime rtcVideoTimeStart() {
    rtcVideoStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime rtcVideoTimeEnd() {
    times--;
    record(map, "rtcVideo", rtcVideoStartTimestamp);
    return this;
  }

  public EventCostTime callInviteTimeStart() {
    inviteStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime callInviteTimeEnd() {
    record(callMap, "invite", inviteStartTimestamp);
    return this;
  }

  public EventCostTime callTimeStart() {
    callCostStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime callTimeEnd() {
    record(callMap, "cost", callCostStartTimestamp);
    return this;
  }

  public EventCostTime acceptTimeStart() {
    acceptStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime acceptTimeEnd() {
    record(map, "accept", acceptStartTimestamp);
    return this;
  }

  public EventCostTime userActionTimeStart() {
    userActionStartTimestamp = SystemClock.elapsedRealtime();
    return this;
  }

  public EventCostTime userActionTimeEnd() {
    record(map, "userAction", userActionStartTimestamp);
    return this;
  }

  /**
   * Changes both maps before copying them. A non-empty callMap gains zeroed create and join
   * entries and is stored as JSON under "call", and token is always set to 0. Repeated calls
   * rewrite the same keys.
   */
  public Map<String, Object> getMap() {
    if (!callMap.isEmpty()) {
      callMap.put("create", 0);
      callMap.put("join", 0);
      map.put("call", EventReporter.mapToJson(callMap));
    }
    map.put("token", 0);
    return new HashMap<>(map);
  }

  /**
   * Example: a start of 1000 and a now of 1350 record 350. A start that was never set is still
   * Long.MAX_VALUE, which makes the difference negative, so it is clamped to 0.
   */
  private void record(Map<String, Object> map, String key, long time) {
    long costTime = SystemClock.elapsedRealtime() - time;
    if (costTime < 0) {
      costTime = 0;
    }
    map.put(key, costTime);
  }

  // 音视频流都上报完成才算完成
  public boolean canReport() {
    // With times still at -1 (channelType never applied), callId alone is enough. Example: AUDIO
    // sets times to 1; one rtcAudioTimeEnd brings it to 0, and with a callId this returns true.
    return canReport && times <= 0;
  }

  /**
   * Start timestamps go back to Long.MAX_VALUE, so an End call without a fresh Start records 0
   * instead of a time from the previous call.
   */
  public void reset() {
    inviteStartTimestamp = Long.MAX_VALUE;
    waitStartTimestamp = Long.MAX_VALUE;
    rtcJoinStartTimestamp = Long.MAX_VALUE;
    rtcVideoStartTimestamp = Long.MAX_VALUE;
    rtcAudioStartTimestamp = Long.MAX_VALUE;
    acceptStartTimestamp = Long.MAX_VALUE;
    callCostStartTimestamp = Long.MAX_VALUE;
    userActionStartTimestamp = Long.MAX_VALUE;
    times = -1;
    enableUpdateChannelType = true;
    canReport = false;
    callMap.clear();
    map.clear();
  }
}
