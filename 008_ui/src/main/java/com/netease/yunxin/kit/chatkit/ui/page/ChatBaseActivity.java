/*
 * Base of the chat pages: a subclass names the conversation type and may switch to the fun layout.
 * onCreate reads the session id and derives the conversation id from it and the type. It then
 * inflates the layout, shows the title, connects this activity as the view's message proxy and
 * item listener, registers a live message listener, marks the conversation current in ChatRepo and
 * loads its history. Loaded and incoming messages both pass through ChatMessageBean into the list
 * and then to markRead. onDestroy undoes the listener and current-conversation registration made
 * in onCreate.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.coexist.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.listener.ChatListener;
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatFragmentBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatFragmentBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IChatView;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemListener;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageProxy;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.model.CollectionBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageAdapter;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat page (P2P, team or AI; normal or fun style): the conversation's messages, newest at the
 * bottom and new ones arriving live, the input that sends text, and each message's actions.
 */
public abstract class ChatBaseActivity extends Activity
    implements IMessageProxy, IMessageItemListener {

  /**
   * Cap for the single history load in loadMessages; nothing in this class loads further pages.
   */
  private static final int MESSAGE_LIMIT = 100;

  protected String sessionId;

  /**
   * Derived in onCreate from sessionId and getConversationType; used to filter live messages, load
   * history, send, and pass on to other pages.
   */
  protected String conversationId;

  protected IChatView chatView;

  /**
   * Filters each incoming batch down to this conversation; when nothing matches, nothing is added
   * and no read receipt goes out.
   */
  private final ChatListener messageListener =
      new ChatListener() {
        @Override
        public void onReceiveMessages(@NonNull List<IMMessageInfo> messages) {
          List<ChatMessageBean> mine = new ArrayList<>();
          for (IMMessageInfo info : messages) {
            if (conversationId.equals(info.getMessage().getConversationId())) {
              mine.add(new ChatMessageBean(info));
            }
          }
          if (!mine.isEmpty()) {
            chatView.getMessageListView().addMessages(mine);
            markRead(mine);
          }
        }
      };

  /**
   * Decides the conversation id, which name the title uses, which kind of read receipt is sent and
   * whether the setting menu item appears.
   */
  protected abstract V2NIMConversationType getConversationType();

  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sessionId = getIntent().getStringExtra(ChatRoutes.KEY_SESSION_ID);
    // Must run after sessionId is read and before the listener is registered below, since that
    // listener compares against conversationId.
    conversationId = V2NIMConversationIdUtil.conversationId(sessionId, getConversationType());
    if (isFunStyle()) {
      FunChatFragmentBinding binding = FunChatFragmentBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      chatView = binding.chatView;
    } else {
      NormalChatFragmentBinding binding = NormalChatFragmentBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      chatView = binding.chatView;
    }
    // Runs after chatView is set, because showTitle writes the title into the view as well.
    showTitle();
    chatView.setMessageProxy(this);
    chatView.getMessageListView().setItemListener(this);
    // Registered here and removed in onDestroy; the two calls are paired.
    ChatRepo.addMessageListener(messageListener);
    // Cleared again in onDestroy.
    ChatRepo.setCurrentConversationId(conversationId);
    loadMessages();
  }

  /** Shows the conversation's name, and the peer's once fetched (it may not be known yet). */
  private void showTitle() {
    // Shows what is known now, falling back to the session id; for a P2P chat the fetch below
    // rebuilds the title once the user info arrives.
    showTitle(getConversationName());
    if (getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
      ChatMessageRepo.fetchUserInfo(
          sessionId,
          new com.netease.yunxin.kit.corekit.im.provider.FetchCallback<UserInfo>() {
            @Override
            public void onSuccess(@Nullable UserInfo param) {
              // The title is rebuilt through getConversationName rather than from param; a failed
              // fetch keeps the first title.
              showTitle(getConversationName());
            }

            @Override
            public void onFailed(int code) {}

            @Override
            public void onException(@Nullable Throwable exception) {}
          });
    }
  }

  private void showTitle(String title) {
    setTitle(title);
    chatView.setTitle(title);
  }

  /** The peer's name, or the team's. */
  protected String getConversationName() {
    // A team uses the team's name and anything else the user's name; both fall back to sessionId
    // when missing or empty.
    if (getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
      Team team = ChatMessageRepo.queryTeam(sessionId);
      return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : sessionId;
    }
    UserInfo user = ChatMessageRepo.getUserInfo(sessionId);
    return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : sessionId;
  }

  private void loadMessages() {
    // Loads up to MESSAGE_LIMIT messages once; the whole batch is added to the list and then
    // passed to markRead.
    ChatRepo.getMessageList(
        new V2NIMMessageListOption(conversationId, null, MESSAGE_LIMIT),
        new FetchCallback<List<IMMessageInfo>>() {
          @Override
          public void onSuccess(List<IMMessageInfo> data) {
            List<ChatMessageBean> messages = new ArrayList<>();
            for (IMMessageInfo info : data) {
              messages.add(new ChatMessageBean(info));
            }
            chatView.getMessageListView().addMessages(messages);
            markRead(messages);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            toast(getString(R.string.chat_operation_failed, errorCode));
          }
        });
  }

  /** Tells the others that their messages shown here are read: in a P2P chat up to the latest one. */
  private void markRead(List<ChatMessageBean> shown) {
    // Only messages that have a sender and are not sent by this user count; when none do, no
    // receipt call is made.
    List<V2NIMMessage> others = new ArrayList<>();
    for (ChatMessageBean bean : shown) {
      if (bean.getMessage().getSenderId() != null && !bean.getMessage().isSelf()) {
        others.add(bean.getMessage());
      }
    }
    if (others.isEmpty()) {
      return;
    }
    // A team chat sends receipts for all collected messages; a P2P chat marks only the one with
    // the greatest create time, so of messages at times 10, 30 and 20 the one at 30 is sent.
    if (getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
      ChatRepo.sendTeamMessageReceipts(others, null);
    } else {
      ChatRepo.markP2PMessageRead(
          Collections.max(others, (x, y) -> Long.compare(x.getCreateTime(), y.getCreateTime())),
          null);
    }
  }

  @Override
  public boolean sendTextMessage(String text) {
    // Blank or space-only text is refused with false so the input keeps it; accepted text is sent
    // untrimmed.
    if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
      return false;
    }
    sendMessage(V2NIMMessageCreator.createTextMessage(text), null);
    return true;
  }

  @Override
  public boolean sendRichTextMessage(String title, String content) {
    // Only the title must be non-blank; empty content is allowed. The title is also the custom
    // message's text, with the attachment's JSON beside it.
    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
      return false;
    }
    RichTextAttachment attachment = new RichTextAttachment();
    attachment.title = title;
    attachment.body = content;
    sendMessage(
        V2NIMMessageCreator.createCustomMessage(title, attachment.toJson(false)), attachment);
    return true;
  }

  /** Shows the message as sending, sends it, and shows it sent or failed. */
  protected void sendMessage(V2NIMMessage message, @Nullable CustomAttachment attachment) {
    // The bean is built and shown before sending; the same instance is changed in the callbacks
    // and passed to updateMessage.
    IMMessageInfo info = new IMMessageInfo(message);
    info.setAttachment(attachment);
    ChatMessageBean bean = new ChatMessageBean(info);
    // sendState goes from SENDING to SUCCESS or FAILED; only SUCCESS unlocks the long-press menu.
    bean.sendState = ChatMessageBean.SEND_SENDING;
    chatView.getMessageListView().addMessages(Collections.singletonList(bean));
    ChatRepo.sendMessage(
        message,
        conversationId,
        null,
        new ProgressFetchCallback<V2NIMSendMessageResult>() {
          @Override
          public void onSuccess(V2NIMSendMessageResult data) {
            bean.sendState = ChatMessageBean.SEND_SUCCESS;
            chatView.getMessageListView().updateMessage(bean);
            // Subclass hook, run after the list has been updated to the sent state.
            onMessageSent(bean);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            bean.sendState = ChatMessageBean.SEND_FAILED;
            chatView.getMessageListView().updateMessage(bean);
          }

          @Override
          public void onProgress(int progress) {}
        });
  }

  /** Called once a message of this page is sent. */
  protected void onMessageSent(ChatMessageBean message) {}

  @Override
  public void onMessageLongClick(ChatMessageBean message) {
    // Messages still sending, or that failed, get no action menu.
    if (message.sendState != ChatMessageBean.SEND_SUCCESS) {
      return;
    }
    String[] actions = {
      getString(R.string.chat_message_action_pin),
      getString(R.string.chat_message_action_collect),
      getString(R.string.chat_message_action_forward)
    };
    new AlertDialog.Builder(this)
        .setItems(
            actions,
            (dialog, which) -> {
              // which is the index into actions: 0 pins, 1 collects, and any other value forwards.
              if (which == 0) {
                pinMessage(message);
              } else if (which == 1) {
                collectMessage(message);
              } else {
                openPage(ChatRoutes.FORWARD, message);
              }
            })
        .show();
  }

  @Override
  public void onReadStateClick(ChatMessageBean message) {
    openPage(ChatRoutes.READER, message);
  }

  public void pinMessage(ChatMessageBean message) {
    ChatRepo.pinMessage(message.getMessage(), null, resultCallback());
  }

  public void collectMessage(ChatMessageBean message) {
    // The collection stores the message together with this page's conversation name and the
    // sender's name passed here.
    ChatRepo.INSTANCE.addCollection(
        CollectionBean.toData(
            message, getConversationName(), ChatMessageAdapter.senderName(message.messageData)),
        CollectionBean.collectionType(message.getMessage()),
        resultCallback());
  }

  /**
   * Every page gets the session and conversation ids; a message's client id is added only when a
   * message is given, and the menu pages pass null.
   */
  private void openPage(String page, @Nullable ChatMessageBean message) {
    Map<String, Object> params = new HashMap<>();
    params.put(ChatRoutes.KEY_SESSION_ID, sessionId);
    params.put(ChatRoutes.KEY_CONVERSATION_ID, conversationId);
    if (message != null) {
      params.put(ChatRoutes.KEY_MESSAGE_CLIENT_ID, message.getMessage().getMessageClientId());
    }
    ChatRoutes.open(this, page, isFunStyle(), params);
  }

  /**
   * Shared by pin and collect: a done toast on success, or a failure toast with the error code.
   */
  private <T> FetchCallback<T> resultCallback() {
    return new FetchCallback<T>() {
      @Override
      public void onSuccess(T data) {
        toast(getString(R.string.chat_done));
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        toast(getString(R.string.chat_operation_failed, errorCode));
      }
    };
  }

  protected void toast(String text) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item ids double as indexes into pages in onOptionsItemSelected, so ids 0 to 3 must keep this
    // order; id 2 maps to SETTING and is added only for P2P.
    menu.add(0, 0, 0, R.string.chat_menu_search);
    menu.add(0, 1, 1, R.string.chat_menu_pin);
    if (getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
      menu.add(0, 2, 2, R.string.chat_menu_setting);
    }
    menu.add(0, 3, 3, R.string.chat_menu_collection);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    String[] pages = {
      ChatRoutes.SEARCH, ChatRoutes.PIN, ChatRoutes.SETTING, ChatRoutes.COLLECTION
    };
    // The selected item's id picks the route directly, with no message attached.
    openPage(pages[item.getItemId()], null);
    return true;
  }

  @Override
  protected void onDestroy() {
    // Undoes the registration from onCreate so the repo stops delivering messages to this page.
    ChatRepo.removeMessageListener(messageListener);
    ChatRepo.clearCurrentConversationId();
    super.onDestroy();
  }
}
