/*
 * Forwards one message to a conversation the user picks. onCreate builds a list adapter in the
 * normal or fun row style, then loads the message named by the intent's conversation id and client
 * id. Only after that load succeeds are up to 100 recent conversations fetched and listed. Tapping
 * a row calls forwardTo, which sends a copy of the message, saves that conversation as a recent
 * forward target and finishes with RESULT_OK. A failure at any step shows a toast with its code
 * and leaves the page open.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.coexist.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.model.RecentForward;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.chatkit.repo.SettingRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatForwardBaseActBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatUserItemLayoutBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatReaderViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;
import com.netease.yunxin.kit.chatkit.ui.page.PageListAdapter;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwards one message (route forward): lists the recent conversations; the one tapped gets a
 * copy of the message, and becomes a recent forward target.
 */
public class ChatForwardActivity extends Activity {

  /**
   * The most conversations asked for, and so the most rows the list can show.
   */
  private static final int CONVERSATION_LIMIT = 100;

  /**
   * Created in onCreate with the row binding of the chosen style, and filled by loadConversations.
   */
  private PageListAdapter<ConversationInfo, ?> adapter;

  /**
   * Null until the message load succeeds; forwardTo does nothing while it is null.
   */
  private IMMessageInfo message;

  /**
   * Subclasses return true to get the fun-style rows; onCreate reads it once.
   */
  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ChatForwardBaseActBinding binding = ChatForwardBaseActBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setTitle(R.string.chat_forward_title);
    binding.forwardPageTitle.setTitle(getString(R.string.chat_forward_title));
    // Both branches show the conversation's name and forward on tap. Only the row binding differs,
    // so each adapter is built with its own binding type and then stored in the wildcard field.
    if (isFunStyle()) {
      PageListAdapter<ConversationInfo, FunChatReaderViewHolderBinding> rows =
          new PageListAdapter<>(FunChatReaderViewHolderBinding::inflate,
              (row, info, position) -> {
                row.nickname.setText(conversationName(info));
                row.getRoot().setOnClickListener(v -> forwardTo(info));
              });
      adapter = rows;
    } else {
      PageListAdapter<ConversationInfo, ChatUserItemLayoutBinding> rows =
          new PageListAdapter<>(ChatUserItemLayoutBinding::inflate,
              (row, info, position) -> {
                row.nickname.setText(conversationName(info));
                row.getRoot().setOnClickListener(v -> forwardTo(info));
              });
      adapter = rows;
    }
    binding.messageView.setAdapter(adapter);
    // Conversations are loaded only inside this success callback, so no row can be tapped before
    // message is set. If the load fails, the list stays empty.
    ChatRoutes.loadMessage(
        getIntent().getStringExtra(ChatRoutes.KEY_CONVERSATION_ID),
        getIntent().getStringExtra(ChatRoutes.KEY_MESSAGE_CLIENT_ID),
        new FetchCallback<IMMessageInfo>() {
          @Override
          public void onSuccess(IMMessageInfo data) {
            message = data;
            loadConversations();
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            toast(getString(R.string.chat_operation_failed, errorCode));
          }
        });
  }

  private void loadConversations() {
    // Uses the provider package's FetchCallback, with onFailed and onException, rather than the
    // imported one.
    ConversationRepo.getSessionList(
        CONVERSATION_LIMIT,
        new com.netease.yunxin.kit.corekit.im.provider.FetchCallback<List<ConversationInfo>>() {
          @Override
          public void onSuccess(@Nullable List<ConversationInfo> param) {
            // A null list and null entries are dropped, so the adapter always gets a list,
            // possibly empty, and conversationName never receives null.
            List<ConversationInfo> list = new ArrayList<>();
            if (param != null) {
              for (ConversationInfo info : param) {
                if (info != null) {
                  list.add(info);
                }
              }
            }
            adapter.setItems(list);
          }

          @Override
          public void onFailed(int code) {
            toast(getString(R.string.chat_operation_failed, code));
          }

          @Override
          public void onException(@Nullable Throwable exception) {
            // An exception is reported like a failure with code -1.
            onFailed(-1);
          }
        });
  }

  /**
   * A team with team info returns its team name, even an empty one. Otherwise a non-empty user
   * name is used, and otherwise the contact id; for example, a one-to-one conversation whose user
   * has an empty name shows its contact id.
   */
  static String conversationName(ConversationInfo info) {
    if (info.getSessionType() == SessionTypeEnum.Team && info.getTeamInfo() != null) {
      return info.getTeamInfo().getName();
    }
    if (info.getUserInfo() != null && !TextUtils.isEmpty(info.getUserInfo().getName())) {
      return info.getUserInfo().getName();
    }
    return info.getContactId();
  }

  /** Sends a copy of the message to the conversation. */
  public void forwardTo(ConversationInfo info) {
    // A tap before the message has loaded is ignored.
    if (message == null) {
      return;
    }
    // Every session type other than Team is forwarded as a one-to-one conversation.
    V2NIMConversationType type =
        info.getSessionType() == SessionTypeEnum.Team
            ? V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM
            : V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
    // The target conversation id is built from the row's contact id and the type chosen above.
    ChatRepo.sendMessage(
        copy(message),
        V2NIMConversationIdUtil.conversationId(info.getContactId(), type),
        null,
        new ProgressFetchCallback<V2NIMSendMessageResult>() {
          @Override
          public void onSuccess(V2NIMSendMessageResult data) {
            // Saved only after a successful send, so a failed forward never becomes a recent
            // target. The page then closes with RESULT_OK, which tells the caller the forward went
            // through.
            SettingRepo.saveRecentForward(
                Collections.singletonList(new RecentForward(info.getContactId(), type)));
            toast(getString(R.string.chat_done));
            setResult(RESULT_OK);
            finish();
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // The page stays open on failure, so another conversation can be tried.
            toast(getString(R.string.chat_operation_failed, errorCode));
          }

          @Override
          public void onProgress(int progress) {}
        });
  }

  /** A new message with the same content: a custom one keeps its attachment. */
  static V2NIMMessage copy(IMMessageInfo info) {
    // A custom message with an attachment is rebuilt from its text and its raw attachment, so the
    // receiver gets the same custom type and data.
    V2NIMMessage source = info.getMessage();
    if (source.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM
        && source.getAttachment() != null) {
      return V2NIMMessageCreator.createCustomMessage(
          source.getText(), source.getAttachment().getRaw());
    }
    // Any other message, including a custom one without an attachment, becomes plain text of what
    // ChatMessageBean shows. A message with no text and no attachment content becomes its type
    // name in brackets. Building the bean may also parse a custom attachment and store it on info.
    return V2NIMMessageCreator.createTextMessage(new ChatMessageBean(info).getContent());
  }

  private void toast(String text) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }
}
