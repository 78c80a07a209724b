/*
 * Custom call info read from and written to JSON via GsonUtils. It carries the call id, invited
 * users, group id, RTC channel name, version, extra and global extra strings, call type, hang-up
 * reason, account id and a caller flag. Setters return this, so a message can be built in one
 * expression from instance(). The @SerializedName keys set the JSON names, and several of them
 * differ from the field names.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import com.google.gson.annotations.SerializedName;
import com.netease.yunxin.nertc.nertcvideocall.utils.GsonUtils;

import java.util.ArrayList;

public class P2PCustomInfo {
  /** 本次通话的唯一id */
  @SerializedName("callId")
  private String callId;

  /**
   * callUserList and groupId are public, so they can be set directly as well as through their
   * setters; the list is stored by reference, not copied.
   */
  @SerializedName(value = "callUserList")
  public ArrayList<String> callUserList;

  @SerializedName(value = "groupID")
  public String groupId;

  @SerializedName("channelName")
  private String channelName; // rtc channel name

  @SerializedName("version")
  private String version;

  /**
   * Maps to the JSON key "_attachment", not "extraInfo".
   */
  @SerializedName(value = "_attachment")
  private String extraInfo;

  @SerializedName("global_extra")
  private String globalExtra;

  @SerializedName("callType")
  private Integer callType;

  /**
   * The hang-up reason code is written under the key "reason".
   */
  @SerializedName("reason")
  private Integer hangupReasonCode;

  @SerializedName("accid")
  private String currentUserAccId;

  /**
   * Caller flag as an Integer: 1 for caller, 0 for callee, and null when caller() was never called
   * or the JSON lacks the key.
   */
  @SerializedName("caller")
  private Integer isCaller; // 0是被叫，1是主叫

  public P2PCustomInfo callId(String callId) {
    this.callId = callId;
    return this;
  }

  public P2PCustomInfo channelName(String channelName) {
    this.channelName = channelName;
    return this;
  }

  public P2PCustomInfo groupId(String groupId) {
    this.groupId = groupId;
    return this;
  }

  public P2PCustomInfo callUserList(ArrayList<String> callUserList) {
    this.callUserList = callUserList;
    return this;
  }

  public P2PCustomInfo version(String version) {
    this.version = version;
    return this;
  }

  public P2PCustomInfo extraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
    return this;
  }

  public P2PCustomInfo globalExtra(String globalExtra) {
    this.globalExtra = globalExtra;
    return this;
  }

  public P2PCustomInfo callType(Integer callType) {
    this.callType = callType;
    return this;
  }

  public P2PCustomInfo hangupReasonCode(Integer reasonCode) {
    this.hangupReasonCode = reasonCode;
    return this;
  }

  public P2PCustomInfo accId(String accId) {
    this.currentUserAccId = accId;
    return this;
  }

  public P2PCustomInfo caller(boolean isCaller) {
    this.isCaller = isCaller ? 1 : 0;
    return this;
  }

  public String getCallId() {
    return callId;
  }

  public String getChannelName() {
    return channelName;
  }

  public String getVersion() {
    return version;
  }

  public String getExtraInfo() {
    return extraInfo;
  }

  public String getGlobalExtra() {
    return globalExtra;
  }

  public Integer getCallType() {
    return callType;
  }

  public Integer getHangupReasonCode() {
    return hangupReasonCode;
  }

  public String getCurrentUserAccId() {
    return currentUserAccId;
  }

  /**
   * Returns the boxed value, so callers must handle null before unboxing.
   */
  public Integer getIsCaller() {
    return isCaller;
  }

  public ArrayList<String> getCallUserList() {
    return callUserList;
  }

  public String getGroupId() {
    return groupId;
  }

  public String toJson() {
    return GsonUtils.toJson(this);
  }

  public static P2PCustomInfo instance() {
    return new P2PCustomInfo();
  }

  public static P2PCustomInfo fromJson(String json) {
    return GsonUtils.fromJson(json, P2PCustomInfo.class);
  }
}
