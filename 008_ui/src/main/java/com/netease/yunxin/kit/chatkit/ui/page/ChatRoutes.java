/*
 * Builds the route strings of the chat kit's pages and opens them through XKitRouter. It also
 * holds the extra keys those pages read. path picks the normal or fun form of a page name, and
 * open navigates to that path with the given params. loadMessage turns a conversation id and a
 * message client id into the single message a page was opened for, and reports a missing message
 * as an error.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The chat pages' routes (ChatUIService registers them) and the extras they read. */
public final class ChatRoutes {

  /**
   * Extra keys the chat pages read from the params passed to open.
   */
  public static final String KEY_SESSION_ID = "sessionId";
  public static final String KEY_CONVERSATION_ID = "conversationId";
  public static final String KEY_MESSAGE_CLIENT_ID = "messageClientId";
  public static final String KEY_COLLECTION_DATA = "collectionData";

  /**
   * Page names that path turns into full routes.
   */
  public static final String SEARCH = "searchMessage";
  public static final String PIN = "pin";
  public static final String SETTING = "setting";
  public static final String READER = "messageACK";
  public static final String FORWARD = "forward";
  public static final String COLLECTION = "collection";
  public static final String COLLECTION_DETAIL = "collection/detail";

  private ChatRoutes() {}

  /** The route of a page, in the fun style's form when fun (the detail page has only one). */
  public static String path(String name, boolean fun) {
    if (!fun || COLLECTION_DETAIL.equals(name)) {
      return "imkit://chat/" + name + ".page";
    }
    return "imkit://chat/" + (READER.equals(name) ? "messageReader" : name) + ".fun.page";
  }

  public static boolean open(Context context, String name, boolean fun, Map<String, Object> params) {
    // Returns whatever XKitRouter.navigate reports for the built path and params.
    return XKitRouter.navigate(context, path(name, fun), params);
  }

  /** The message a page was opened for (its conversation and client id), or an error. */
  public static void loadMessage(
      String conversationId, String messageClientId, FetchCallback<IMMessageInfo> callback) {
    // Only the client id, the conversation type (derived from the conversation id) and the
    // conversation id are set; the other refer fields are null or zero.
    V2NIMMessageRefer refer =
        new V2NIMMessageRefer(null, null, messageClientId, null,
            V2NIMConversationIdUtil.conversationType(conversationId), conversationId, 0);
    ChatRepo.getMessageListByRefers(
        Collections.singletonList(refer),
        new FetchCallback<List<IMMessageInfo>>() {
          @Override
          public void onSuccess(List<IMMessageInfo> data) {
            // A null or empty result is reported as error 404, not as success, so the callback
            // gets either exactly one message or onError.
            if (data == null || data.isEmpty()) {
              callback.onError(404, "no message " + messageClientId);
            } else {
              // If several messages come back, only the first is passed on.
              callback.onSuccess(data.get(0));
            }
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // Repository errors are forwarded unchanged.
            callback.onError(errorCode, errorMsg);
          }
        });
  }
}
