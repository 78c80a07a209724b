/*
 * Declares the integer and string constant sets of the group call API, each wrapped in an
 * annotation so lint can check that a field or parameter takes only listed values. Source
 * retention means the annotations leave no trace at run time; the values themselves are ordinary
 * constants.
 */
package com.netease.yunxin.kit.call.group;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 群组通话常量 */
public @interface NEGroupConstants {
  /**
   * Numbered 0 to 3 in call order, with IDLE as the starting state.
   */
  @IntDef({
    GroupCallState.IDLE,
    GroupCallState.INVITED,
    GroupCallState.CALL_OUT,
    GroupCallState.ON_THE_CALL,
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface GroupCallState {
    int IDLE = 0; // 尚未与任何人通话
    int INVITED = 1; // 处于被邀请状态
    int CALL_OUT = 2; // 处于拨出状态
    int ON_THE_CALL = 3; // 处于通话中
  }

  /**
   * EVERYONE and CALLER are 0 and 1, so a zero field means anyone may invite.
   */
  @IntDef(
      value = {
        InviteMode.EVERYONE,
        InviteMode.CALLER,
      })
  @Retention(RetentionPolicy.SOURCE)
  @interface InviteMode {
    int EVERYONE = 0; // 群组中任意用户均可以邀请
    int CALLER = 1; // 只允许主叫方发起邀请，其他人无效
  }

  /**
   * As with InviteMode, 0 means any group member may join.
   */
  @IntDef(
      value = {
        JoinMode.EVERYONE,
        JoinMode.ONLY_BE_INVITED,
      })
  @Retention(RetentionPolicy.SOURCE)
  @interface JoinMode {
    int EVERYONE = 0; // 群组中任意用户均可以加入
    int ONLY_BE_INVITED = 1; // 只允许被邀请者发起加入，其他人无效
  }

  /**
   * Errors use the 30001 to 30005 range, which keeps them apart from OK, which is 0.
   */
  @IntDef(
      value = {
        ErrorCode.OK,
        ErrorCode.STATE_ERROR,
        ErrorCode.GROUP_CALL_INFO_EMPTY,
        ErrorCode.INVITE_WITH_WRONG_CALL_ID,
        ErrorCode.JOIN_RTC_FAILED,
        ErrorCode.NOT_INIT_ERROR,
      })
  @Retention(RetentionPolicy.SOURCE)
  @interface ErrorCode {
    int OK = 0;
    int STATE_ERROR = 30001; // 用户状态不正确，请先hangup
    int GROUP_CALL_INFO_EMPTY = 30002; //没有正在进行中的群组对话
    int INVITE_WITH_WRONG_CALL_ID = 30003; // 邀请时使用了错误的callId
    int JOIN_RTC_FAILED = 30004; // 连接rtc房间失败
    int NOT_INIT_ERROR = 30005; // SDK没有初始化或者初始化参数不正确
  }

  /**
   * Starts at 1, so an unset int field such as NEGroupCallInfo.groupType, which is 0, matches none
   * of these values.
   */
  @IntDef(
      value = {
        GroupType.NORMAL_TEAM,
        GroupType.ADVANCE_TEAM,
        GroupType.CHAT_ROOM,
      })
  @Retention(RetentionPolicy.SOURCE)
  @interface GroupType {
    int NORMAL_TEAM = 1; // 普通群
    int ADVANCE_TEAM = 2; // 高级群
    int CHAT_ROOM = 3; // 聊天室
  }

  /**
   * These strings are the values allowed in GroupCallMember.reason.
   */
  @StringDef(
      value = {
        HangupReason.BUSY,
        HangupReason.TIMEOUT,
        HangupReason.PEER_ACCEPT,
        HangupReason.PEER_REJECT,
      })
  @Retention(RetentionPolicy.SOURCE)
  @interface HangupReason {
    String BUSY = "busy"; // 忙碌
    String TIMEOUT = "timeout"; // 超时无应答
    String PEER_ACCEPT = "peerAccept"; // 其他设备接听
    String PEER_REJECT = "peerReject"; // 其他设备拒绝
  }

  /**
   * These are the allowed values of GroupCallMember.action; a member holds only the most recent
   * one.
   */
  @StringDef(
      value = {
        UserAction.LEAVE,
        UserAction.ACCEPT,
        UserAction.JOIN,
        UserAction.REJECT,
      })
  @Retention(RetentionPolicy.SOURCE)
  @interface UserAction {
    String REJECT = "reject"; // 拒绝加入通话
    String LEAVE = "leave"; // 退出通话
    String ACCEPT = "accept"; // 接听邀请，加入通话
    String JOIN = "join"; // 主动加入通话
  }

  /**
   * Numbered 1 to 7, one per call operation, with the two queries last.
   */
  @IntDef({
    ActionId.CALL,
    ActionId.ACCEPT,
    ActionId.HANGUP,
    ActionId.INVITE,
    ActionId.JOIN,
    ActionId.QUERY_MEMBERS,
    ActionId.QUERY_INFO,
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface ActionId {
    int CALL = 1;
    int ACCEPT = 2;
    int HANGUP = 3;
    int INVITE = 4;
    int JOIN = 5;
    int QUERY_MEMBERS = 6;
    int QUERY_INFO = 7;
  }

  /**
   * WAITING, which is 1, is the default state of a new GroupCallMember; GroupHelperUtils moves the
   * caller straight to JOINED.
   */
  @IntDef({
    UserState.WAITING,
    UserState.JOINED,
    UserState.LEAVING,
    UserState.JOIN_WAIT_RTC,
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface UserState {
    int WAITING = 1; // 等待通话
    int JOINED = 2; // 已加入通话
    int LEAVING = 3; // 正在离开通话
    int JOIN_WAIT_RTC = 4; // 等待进入rtc房间
  }

  @IntDef({
    RtcSafeMode.MODE_DEBUG,
    RtcSafeMode.MODE_SAFE,
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface RtcSafeMode {
    int MODE_DEBUG = 0;
    int MODE_SAFE = 1;
  }

  @IntDef({
    PushMode.OFF,
    PushMode.ON,
    PushMode.FORCE_ON,
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface PushMode {
    int OFF = 0;
    int ON = 1;
    int FORCE_ON = 2;
  }
}
