/*
 * Control message body carried as JSON. Chained setters fill cid, type, state and a global extra
 * string; toJson serializes through GsonUtils, and fromJson reads the JSON back into a new
 * instance. The @SerializedName keys fix the JSON names, so renaming a field leaves the JSON
 * unchanged, but changing a key changes what is written and read.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.netease.yunxin.nertc.nertcvideocall.utils.GsonUtils;

public class P2PControlInfo {
  /**
   * Intended values for type; the setter accepts any int and nothing checks it.
   */
  public static final int CATEGORY_NOTIFY_JOIN_ROOM = 1;
  public static final int CATEGORY_NOTIFY_TRANSFORM_CHANNEL = 2;
  public static final int CATEGORY_NOTIFY_TRANSFORM_CHANNEL_WITH_CONFIRM = 3;

  /**
   * cid and state are boxed and may be null, while type is a primitive that stays 0 if never set.
   */
  @SerializedName("cid")
  private Integer cid;

  @SerializedName("type")
  private int type;

  @SerializedName("state")
  private Integer state;

  /**
   * Written under the JSON key "global_extra", even though the Java name ends in Copy.
   */
  @SerializedName("global_extra")
  private String globalExtraCopy;

  public P2PControlInfo cid(Integer cid) {
    this.cid = cid;
    return this;
  }

  public P2PControlInfo type(int type) {
    this.type = type;
    return this;
  }

  public P2PControlInfo state(Integer state) {
    this.state = state;
    return this;
  }

  public P2PControlInfo globalExtra(String globalExtraCopy) {
    this.globalExtraCopy = globalExtraCopy;
    return this;
  }

  public Integer getCid() {
    return cid;
  }

  public int getType() {
    return type;
  }

  public Integer getState() {
    return state;
  }

  public String getGlobalExtraCopy() {
    return globalExtraCopy;
  }

  public String toJson() {
    return GsonUtils.toJson(this);
  }

  public static P2PControlInfo instance() {
    return new P2PControlInfo();
  }

  public static P2PControlInfo fromJson(String json) {
    return GsonUtils.fromJson(json, P2PControlInfo.class);
  }

  @NonNull
  @Override
  public String toString() {
    return "P2PControlInfo{"
        + "cid="
        + cid
        + ", type="
        + type
        + ", state="
        + state
        + ", globalExtraCopy='"
        + globalExtraCopy
        + '\''
        + '}';
  }
}
