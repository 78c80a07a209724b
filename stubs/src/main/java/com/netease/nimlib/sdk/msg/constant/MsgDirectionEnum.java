// Stand-in for the IM SDK's MsgDirectionEnum: sent by the logged-in account or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
  Out,
  In
}
