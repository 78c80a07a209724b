/*
 * Reads the JSON content of a pushed group-call message into one mutable holder, then turns it
 * into the kit's public objects. parse rejects content unless the flag isFromCallKitServer is
 * true. It then reads "type" and fills only the fields for that type: type 1 fills the invite
 * details, type 2 fills the member list, and type 3 fills the call id and reason. Callers should
 * check parse's result before using toNEGroupCallInfo, toUpdateUserList or toHangupEvent, because
 * fields of other types keep their defaults. Fields left over from an earlier parse on the same
 * instance also stay in place.
 */
package com.netease.yunxin.kit.call.group.internal;

import android.text.TextUtils;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.call.group.GroupCallHangupEvent;
import com.netease.yunxin.kit.call.group.GroupCallMember;
import com.netease.yunxin.kit.call.group.NEGroupCallInfo;
import com.netease.yunxin.kit.call.group.internal.net.InnerNetParamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupTypeMsg {
  private static final String TAG = "GroupTypeMsg";

  /**
   * Message kinds matched against the integer "type" in parse: 1 is a call invite, 2 a member
   * update and 3 a close.
   */
  public static final int TYPE_CALL = 1;

  public static final int TYPE_MEMBER_UPDATED = 2;

  public static final int TYPE_CLOSE = 3;

  public String callId;
  public int type;
  public String callerAccId;
  public List<String> calleeList;
  public int inviteMode;
  public int joinMode;
  public long startTimestamp;
  public long inviteTimestamp;
  public int timeout;
  public String rtcChannelName;
  public String extraInfo;
  public List<GroupCallMember> members;
  public String reason;

  /**
   * Copies the invite fields set by a type 1 parse. Each callee account id is wrapped in a
   * GroupCallMember built from the id alone. When calleeList is null, memberList is not assigned
   * at all.
   */
  public NEGroupCallInfo toNEGroupCallInfo() {
    NEGroupCallInfo info = new NEGroupCallInfo();
    info.callId = this.callId;
    info.callerAccId = this.callerAccId;
    info.inviteMode = this.inviteMode;
    info.joinMode = this.joinMode;
    info.startTimestamp = this.startTimestamp;
    info.inviteTimestamp = this.inviteTimestamp;
    info.timeout = this.timeout;
    info.rtcChannelName = this.rtcChannelName;
    info.extraInfo = this.extraInfo;
    if (calleeList != null) {
      // This local list shadows the field; the loop still reads the field through this.calleeList.
      List<GroupCallMember> calleeList = new ArrayList<>();
      for (String id : this.calleeList) {
        calleeList.add(new GroupCallMember(id));
      }
      info.memberList = calleeList;
    }
    return info;
  }

  /**
   * Returns a new list, so callers can change it without touching members. If no type 2 message
   * set members, it returns the immutable empty list.
   */
  public List<GroupCallMember> toUpdateUserList() {
    if (members == null) {
      return Collections.emptyList();
    }
    return new ArrayList<>(members);
  }

  /**
   * Uses callId and reason, which only a type 3 parse sets.
   */
  public GroupCallHangupEvent toHangupEvent() {
    GroupCallHangupEvent event = new GroupCallHangupEvent(this.callId);
    event.reason = reason;
    return event;
  }

  /**
   * Returns true only for kit-flagged content of type 1, 2 or 3. It returns false for empty text,
   * text that is not JSON (the exception is caught below), a missing or false flag, or any other
   * type.
   */
  public boolean parse(String content) {
    ALog.d(TAG, "parse:" + content);
    if (TextUtils.isEmpty(content)) {
      return false;
    }
    try {
      boolean receiveResult = false;
      JSONObject object = new JSONObject(content);
      // A missing flag reads as false, so such content is rejected before any field is touched.
      boolean isFromKit = object.optBoolean(InnerNetParamKey.KEY_FLAG_MSG_FROM_KIT, false);
      if (!isFromKit) {
        return false;
      }
      // A missing "type" reads as 0, which matches no branch, so parse returns false.
      this.type = object.optInt("type");
      if (this.type == TYPE_CALL) {
        this.callId = object.optString(InnerNetParamKey.KEY_CALL_ID);
        this.callerAccId = object.optString(InnerNetParamKey.KEY_CALLER_ACCOUNT_ID);
        this.inviteMode = object.optInt(InnerNetParamKey.KEY_MODE_INVITE);
        this.joinMode = object.optInt(InnerNetParamKey.KEY_MODE_JOIN);
        this.extraInfo = object.optString(InnerNetParamKey.KEY_EXTRA_INFO);
        this.timeout = object.optInt(InnerNetParamKey.KEY_CALL_TIME_OUT);
        this.startTimestamp = object.optLong(InnerNetParamKey.KEY_CALL_START_TIMESTAMP);
        this.inviteTimestamp = object.optLong(InnerNetParamKey.KEY_CALL_INVITE_TIMESTAMP);
        this.rtcChannelName = object.optString(InnerNetParamKey.KEY_RTC_CHANNEL_NAME);
        // Entries that are not strings are skipped: ["a", 5, "b"] gives [a, b]. If the key is
        // absent, calleeList keeps its previous value.
        JSONArray array = object.optJSONArray(InnerNetParamKey.KEY_CALLEE_LIST);
        if (array != null) {
          List<String> list = new ArrayList<>();
          for (int i = 0; i < array.length(); i++) {
            Object o = array.opt(i);
            if (o instanceof String) {
              list.add((String) o);
            }
          }
          this.calleeList = list;
        }
        receiveResult = true;
      } else if (this.type == TYPE_MEMBER_UPDATED) {
        this.callId = object.optString(InnerNetParamKey.KEY_CALL_ID);
        JSONArray array = object.optJSONArray(InnerNetParamKey.KEY_USER_LIST);
        if (array != null) {
          List<GroupCallMember> list = new ArrayList<>();
          for (int i = 0; i < array.length(); i++) {
            Object o = array.opt(i);
            // Entries that are not objects are skipped. Missing keys in an entry read as "" for
            // strings and 0 for numbers.
            if (o instanceof JSONObject) {
              JSONObject item = (JSONObject) o;
              GroupCallMember user =
                  new GroupCallMember(
                      item.optString(InnerNetParamKey.KEY_CALL_MEMBER_ACCOUNT_ID),
                      item.optLong(InnerNetParamKey.KEY_CALL_MEMBER_RTC_ID));
              user.action = item.optString(InnerNetParamKey.KEY_CALL_ACTION);
              user.reason = item.optString(InnerNetParamKey.KEY_REASON);
              user.state = item.optInt(InnerNetParamKey.KEY_CALL_MEMBER_STATE);
              list.add(user);
            }
          }
          this.members = list;
        }
        receiveResult = true;
      } else if (this.type == TYPE_CLOSE) {
        this.callId = object.optString(InnerNetParamKey.KEY_CALL_ID);
        this.reason = object.optString(InnerNetParamKey.KEY_REASON);
        receiveResult = true;
      }
      return receiveResult;
    } catch (Throwable e) {
      ALog.e(TAG, "parse error.\n" + e);
    }
    return false;
  }

  /**
   * Checks only the kit flag, without filling any fields. Malformed JSON prints a stack trace and
   * returns false.
   */
  static boolean ifMsgFromKit(String content) {
    try {
      JSONObject object = new JSONObject(content);
      return object.optBoolean(InnerNetParamKey.KEY_FLAG_MSG_FROM_KIT, false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public String toString() {
    return "GroupTypeMsg{"
        + "callId='"
        + callId
        + '\''
        + ", type="
        + type
        + ", callerAccId='"
        + callerAccId
        + '\''
        + ", calleeList="
        + calleeList
        + ", inviteMode="
        + inviteMode
        + ", joinMode="
        + joinMode
        + ", startTimestamp="
        + startTimestamp
        + ", inviteTimestamp="
        + inviteTimestamp
        + ", timeout="
        + timeout
        + ", rtcChannelName='"
        + rtcChannelName
        + '\''
        + ", extraInfo='"
        + extraInfo
        + '\''
        + ", members="
        + members
        + ", reason='"
        + reason
        + '\''
        + '}';
  }
}
