/*
 * Extends the one-to-one chat so that a conversation with an AI bot gets answers. After each
 * message is sent, onMessageSent passes the bot's account, the sent message's client id and its
 * shown content to a proxy model call. The answer arrives later at a listener that onCreate
 * registers and onDestroy removes. An answer for this conversation with code 200 is stored locally
 * as a text message and appended to the list; any other code or failure shows a toast.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.AIRepo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;

import java.util.Collections;

/**
 * The chat with an AI bot (route aiP2pChat): each text sent is also put to the bot's model, and
 * its answer is kept in the conversation as a message from the bot.
 */
public class ChatAIActivity extends ChatP2PActivity {

  /**
   * Results whose account is not this page's sessionId are ignored, so an answer for another
   * conversation never lands here.
   */
  private final V2NIMAIListener aiListener =
      result -> {
        if (!sessionId.equals(result.getAccountId())) {
          return;
        }
        // Any code other than 200 counts as a failure, and that code is shown in the toast.
        if (result.getCode() != 200) {
          toast(getString(R.string.chat_operation_failed, result.getCode()));
          return;
        }
        // The answer is inserted into the local store, stamped with the device's current time,
        // rather than sent.
        ChatRepo.insertMessageToLocal(
            V2NIMMessageCreator.createTextMessage(result.getContent()),
            conversationId,
            sessionId,
            System.currentTimeMillis(),
            new FetchCallback<V2NIMMessage>() {
              @Override
              public void onSuccess(V2NIMMessage data) {
                // The message is appended only after the local insert succeeds, so the list never
                // shows an answer that was not stored.
                chatView
                    .getMessageListView()
                    .addMessages(
                        Collections.singletonList(new ChatMessageBean(new IMMessageInfo(data))));
              }

              @Override
              public void onError(int errorCode, String errorMsg) {
                toast(getString(R.string.chat_operation_failed, errorCode));
              }
            });
      };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the removal in onDestroy; answers that arrive while no listener is registered
    // are not shown on this page.
    AIRepo.addAIListener(aiListener);
  }

  @Override
  protected void onMessageSent(ChatMessageBean message) {
    V2NIMMessage sent = message.getMessage();
    // The success of this call carries no data, because the answer arrives later through
    // aiListener; only a failure is handled here. Its callback is the FetchCallback of another
    // package, so it is written out in full.
    AIRepo.proxyAIModelCall(
        new V2NIMProxyAIModelCallParams(sessionId, sent.getMessageClientId(), message.getContent()),
        new com.netease.yunxin.kit.corekit.im2.extend.FetchCallback<Void>() {
          @Override
          public void onSuccess(Void data) {}

          @Override
          public void onError(int errorCode, String errorMsg) {
            toast(getString(R.string.chat_operation_failed, errorCode));
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Removed first, so the listener registered in onCreate stops receiving answers once the page
    // is destroyed.
    AIRepo.removeAIListener(aiListener);
    super.onDestroy();
  }
}
