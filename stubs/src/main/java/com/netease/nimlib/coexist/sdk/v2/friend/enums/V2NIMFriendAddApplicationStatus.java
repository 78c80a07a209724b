// Stand-in for the IM SDK's V2NIMFriendAddApplicationStatus: the states of a friend request
package com.netease.nimlib.coexist.sdk.v2.friend.enums;

public enum V2NIMFriendAddApplicationStatus {
  V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT,
  V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED,
  V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED
}
