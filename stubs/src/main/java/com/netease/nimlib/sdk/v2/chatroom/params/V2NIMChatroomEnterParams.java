// Stand-in for the IM SDK's V2NIMChatroomEnterParams: how to enter a chatroom (its link addresses,
// anonymously or not). Built only: the in-memory server is entered without links.
package com.netease.nimlib.sdk.v2.chatroom.params;

import com.netease.nimlib.sdk.v2.chatroom.provider.V2NIMChatroomLinkProvider;

public class V2NIMChatroomEnterParams {
  public static final class V2NIMChatroomEnterParamsBuilder {
    public static V2NIMChatroomEnterParamsBuilder builder(V2NIMChatroomLinkProvider linkProvider) {
      return new V2NIMChatroomEnterParamsBuilder();
    }

    public V2NIMChatroomEnterParamsBuilder withAnonymousMode(boolean anonymousMode) {
      return this;
    }

    public V2NIMChatroomEnterParams build() {
      return new V2NIMChatroomEnterParams();
    }
  }
}
