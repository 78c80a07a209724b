// Stand-in for the IM SDK's V2NIMChatroomEnterParams: how to enter a chatroom (its link addresses,
// anonymously or not).
package com.netease.nimlib.sdk.v2.chatroom.params;

import com.netease.nimlib.sdk.v2.chatroom.provider.V2NIMChatroomLinkProvider;

public class V2NIMChatroomEnterParams {
  private final V2NIMChatroomLinkProvider linkProvider;
  private final boolean anonymousMode;

  private V2NIMChatroomEnterParams(V2NIMChatroomLinkProvider linkProvider, boolean anonymousMode) {
    this.linkProvider = linkProvider;
    this.anonymousMode = anonymousMode;
  }

  public V2NIMChatroomLinkProvider getLinkProvider() {
    return linkProvider;
  }

  public boolean isAnonymousMode() {
    return anonymousMode;
  }

  public static final class V2NIMChatroomEnterParamsBuilder {
    private final V2NIMChatroomLinkProvider linkProvider;
    private boolean anonymousMode;

    private V2NIMChatroomEnterParamsBuilder(V2NIMChatroomLinkProvider linkProvider) {
      this.linkProvider = linkProvider;
    }

    public static V2NIMChatroomEnterParamsBuilder builder(V2NIMChatroomLinkProvider linkProvider) {
      return new V2NIMChatroomEnterParamsBuilder(linkProvider);
    }

    public V2NIMChatroomEnterParamsBuilder withAnonymousMode(boolean anonymousMode) {
      this.anonymousMode = anonymousMode;
      return this;
    }

    public V2NIMChatroomEnterParams build() {
      return new V2NIMChatroomEnterParams(linkProvider, anonymousMode);
    }
  }
}
