// Stand-in for the IM SDK's friend events.
package com.netease.nimlib.coexist.sdk.v2.friend;

import com.netease.nimlib.coexist.sdk.v2.friend.enums.V2NIMFriendDeletionType;

public interface V2NIMFriendListener {
  void onFriendAdded(V2NIMFriend friendInfo);

  void onFriendDeleted(String accountId, V2NIMFriendDeletionType deletionType);

  void onFriendAddApplication(V2NIMFriendAddApplication applicationInfo);

  void onFriendAddRejected(V2NIMFriendAddApplication rejectionInfo);

  void onFriendInfoChanged(V2NIMFriend friendInfo);
}
