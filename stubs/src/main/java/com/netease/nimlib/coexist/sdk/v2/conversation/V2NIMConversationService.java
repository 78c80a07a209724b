// Stand-in for the coexist IM SDK's cloud conversations: the logged-in account's recent
// conversations on the one in-memory IM server (stubs.im.ImStore), with their unread counts. A P2P
// conversation is named after the friend's alias or the user's name, a team one after the team.
package com.netease.nimlib.coexist.sdk.v2.conversation;

import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMConversationService {
  public void getConversationListByIds(List<String> conversationIds,
      V2NIMSuccessCallback<List<V2NIMConversation>> success, V2NIMFailureCallback failure) {
    if (Bridge.me() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    List<V2NIMConversation> out = new ArrayList<>();
    for (RecentContact contact : ImStore.get().recentList(null, Integer.MAX_VALUE)) {
      String id = Bridge.conversationId(contact.getContactId(), contact.getSessionType());
      if (conversationIds.contains(id)) {
        out.add(new V2NIMConversation(id, Bridge.conversationType(contact.getSessionType()),
            name(contact), contact.getUnreadCount()));
      }
    }
    // The success callback runs on the calling thread before this method returns, and so does the
    // failure callback above; the SDK instead delivers both results asynchronously.
    success.onSuccess(out);
  }

  /** Clears the unread counts of the logged-in account's conversations. */
  public void clearUnreadCountByIds(List<String> conversationIds, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    if (Bridge.me() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    for (String id : conversationIds) {
      V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(id);
      String target = V2NIMConversationIdUtil.conversationTargetId(id);
      if (type != null && target != null) {
        ImStore.get().clearUnread(target, Bridge.sessionType(type));
      }
    }
    success.onSuccess(null);
  }

  static String name(RecentContact contact) {
    String id = contact.getContactId();
    if (contact.getSessionType() == SessionTypeEnum.Team) {
      Team team = ImStore.get().team(id);
      return team == null ? id : team.getName();
    }
    Friend friend = ImStore.get().friend(Bridge.me(), id);
    if (friend != null && friend.getAlias() != null) {
      return friend.getAlias();
    }
    List<NimUserInfo> user = ImStore.get().fetchUsers(List.of(id));
    return user.isEmpty() ? id : user.get(0).getName();
  }
}
