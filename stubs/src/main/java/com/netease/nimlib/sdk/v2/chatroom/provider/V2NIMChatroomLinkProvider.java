// Stand-in for the IM SDK's V2NIMChatroomLinkProvider: the addresses a chatroom is entered through.
package com.netease.nimlib.sdk.v2.chatroom.provider;

import java.util.List;

public interface V2NIMChatroomLinkProvider {
  List<String> getLinkAddress(String roomId, String accountId);
}
