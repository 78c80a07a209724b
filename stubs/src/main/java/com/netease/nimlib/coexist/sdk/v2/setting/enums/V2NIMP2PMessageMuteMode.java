// Stand-in for the IM SDK's V2NIMP2PMessageMuteMode: whether a P2P conversation is muted
package com.netease.nimlib.coexist.sdk.v2.setting.enums;

public enum V2NIMP2PMessageMuteMode {
  V2NIM_P2P_MESSAGE_MUTE_MODE_OFF,
  V2NIM_P2P_MESSAGE_MUTE_MODE_ON
}
