// Stand-in for the IM SDK's V2NIMFriendDeletionType: who ended a friendship
package com.netease.nimlib.coexist.sdk.v2.friend.enums;

public enum V2NIMFriendDeletionType {
  V2NIM_FRIEND_DELETION_TYPE_BY_SELF,
  V2NIM_FRIEND_DELETION_TYPE_BY_FRIEND
}
