// Stand-in for the coexist IM SDK's settings: P2P mute of a friend, kept on the one in-memory IM
// server (stubs.im.ImStore, the friend's notify flag). There is no status bar here: its
// notification config is not kept.
package com.netease.nimlib.coexist.sdk.v2.setting;

import com.netease.nimlib.coexist.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.coexist.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.friend.model.Friend;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMSettingService {
  public void setP2PMessageMuteMode(String accountId, V2NIMP2PMessageMuteMode muteMode,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    if (!ImStore.get().setNotify(accountId, muteMode != V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON)) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_FOUND, accountId + " is not a friend"));
      return;
    }
    success.onSuccess(null);
  }

  public V2NIMP2PMessageMuteMode getP2PMessageMuteMode(String accountId) {
    Friend friend = ImStore.get().friend(Bridge.me(), accountId);
    return friend != null && !friend.notify
        ? V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON
        : V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_OFF;
  }

  public void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {}
}
