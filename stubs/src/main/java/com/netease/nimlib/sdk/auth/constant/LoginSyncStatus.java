// Stand-in for the IM SDK's LoginSyncStatus: the data sync that follows a login.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
  BEGIN_SYNC,
  SYNC_COMPLETED
}
