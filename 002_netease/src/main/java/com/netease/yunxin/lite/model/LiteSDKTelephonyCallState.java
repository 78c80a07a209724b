/*
 * Integer codes for the phone call state: idle, hung up, in a call, incoming call and outgoing
 * call.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKTelephonyCallState {
  /** 空闲 */
  int kLiteTelephonyCallIdle = 0;
  /** 挂断 */
  int kLiteTelephonyCallHangUp = 1;
  /** 正在通话 */
  int kLiteTelephonyCallOnCall = 2;
  /** 来电 */
  int kLiteTelephonyCallCallIn = 3;
  /** 呼出 */
  int kLiteTelephonyCallCallOut = 4;
}
