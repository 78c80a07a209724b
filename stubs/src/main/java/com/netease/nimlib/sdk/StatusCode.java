// Stand-in for the IM SDK's StatusCode: the state of a connection (to the IM server or a chatroom).
package com.netease.nimlib.sdk;

public enum StatusCode {
  UNLOGIN,
  NET_BROKEN,
  CONNECTING,
  LOGINING,
  LOGINED,
  KICKOUT
}
