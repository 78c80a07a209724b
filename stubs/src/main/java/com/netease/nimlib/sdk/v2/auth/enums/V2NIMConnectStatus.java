// Stand-in for the IM SDK's V2NIMConnectStatus: the state of the link to the IM server.
package com.netease.nimlib.sdk.v2.auth.enums;

public enum V2NIMConnectStatus {
  V2NIM_CONNECT_STATUS_DISCONNECTED,
  V2NIM_CONNECT_STATUS_CONNECTED,
  V2NIM_CONNECT_STATUS_CONNECTING
}
