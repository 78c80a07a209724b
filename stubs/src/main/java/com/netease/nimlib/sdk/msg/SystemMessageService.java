// Stand-in for the IM SDK's SystemMessageService: the system messages of the account logged in.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.system.SystemMessage;
import java.util.List;
import stubs.im.ImStore;

public class SystemMessageService {
  /** The system messages, newest first. */
  public List<SystemMessage> querySystemMessagesBlock() {
    return ImStore.get().systemMessages();
  }
}
