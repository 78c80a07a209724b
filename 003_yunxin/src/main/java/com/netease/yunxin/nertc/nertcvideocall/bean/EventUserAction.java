/*
 * Collects the fields of one user-action event in a string-keyed map through chained setters; the
 * TYPE_ constants are the values for event_type. uid and cid are stored as decimal strings. getMap
 * returns a copy, so later setters leave it unchanged, and reset clears the map so the instance
 * can be reused.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import java.util.HashMap;
import java.util.Map;

public class EventUserAction {
  public static final String TYPE_SEND_INVITE = "inviteSuccess";
  public static final String TYPE_RECEIVE_INVITE = "receiveInvite";
  public static final String TYPE_HANGUP = "hangup";
  public static final String TYPE_JOIN_RTC = "joinRtcResult";
  public static final String TYPE_ACCEPT = "acceptSuccess";

  private final Map<String, Object> map = new HashMap<>();

  public EventUserAction callId(String callId) {
    map.put("callId", callId);
    return this;
  }

  public EventUserAction isCaller(boolean isCaller) {
    map.put("isCaller", isCaller);
    return this;
  }

  public EventUserAction accId(String accId) {
    map.put("userAccId", accId);
    return this;
  }

  public EventUserAction uid(long uid) {
    map.put("uid", String.valueOf(uid));
    return this;
  }

  public EventUserAction cid(long cid) {
    map.put("cid", String.valueOf(cid));
    return this;
  }

  public EventUserAction eventType(String type) {
    map.put("event_type", type);
    return this;
  }

  public Map<String, Object> getMap() {
    return new HashMap<>(map);
  }

  public EventUserAction reset() {
    map.clear();
    return this;
  }
}
