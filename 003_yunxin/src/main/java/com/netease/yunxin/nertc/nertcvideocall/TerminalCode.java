/*
 * Integer reasons a call ended, numbered from 0 for a normal end through 9; the inline comments
 * give each meaning. Each value is distinct, so a code maps back to exactly one reason.
 */
package com.netease.yunxin.nertc.nertcvideocall;

public interface TerminalCode {
  int TERMINAL_CODE_NORMAL = 0; // 0:正常
  int TERMINAL_CODE_TOKEN_ERROR = 1; // 1:token过期
  int TERMINAL_CODE_TIME_OUT = 2; // 2:超时
  int TERMINAL_CODE_BUSY = 3; // 3:忙
  int TERMINAL_CODE_RTC_INIT_ERROR = 4; // 4:初始化RTC失败
  int TERMINAL_CODE_JOIN_RTC_ERROR = 5; // 5:通话过程中加入音视频通道失败
  int TERMINAL_CODE_CANCEL_ERROR_PARAM = 6; // 6:cancel的channelId不正确
  int TERMINAL_CODE_CALL_FAILED = 7; // 7:通话建立过程中建立rtc通话失败
  int TERMINAL_CODE_KICKED = 8; // 8:被踢下线
  int TERMINAL_CODE_UID_EMPTY = 9; // 9:自己的uid为空，可能没有登陆
}
