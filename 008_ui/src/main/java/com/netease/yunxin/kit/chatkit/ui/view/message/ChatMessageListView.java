package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

import java.util.ArrayList;
import java.util.List;

/** The list of messages of a chat: oldest at the top, the newest at the bottom. */
public class ChatMessageListView extends RecyclerView {

  private final ChatMessageAdapter messageAdapter = new ChatMessageAdapter();

  public ChatMessageListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAdapter(messageAdapter);
  }

  /** Rows in the fun style's bindings (true) or the normal ones. */
  public void setFunStyle(boolean funStyle) {
    messageAdapter.funStyle = funStyle;
    messageAdapter.notifyDataSetChanged();
  }

  public void setItemListener(IMessageItemListener listener) {
    messageAdapter.itemListener = listener;
  }

  /** Adds messages, each replacing the row of the same message if it has one. */
  public void addMessages(List<ChatMessageBean> messages) {
    List<ChatMessageBean> rows = messageAdapter.messages;
    for (ChatMessageBean message : messages) {
      int index = indexOf(message);
      if (index >= 0) {
        rows.set(index, message);
      } else {
        rows.add(message);
      }
    }
    showChanges();
  }

  /** Shows the message's changed state (sent, failed). */
  public void updateMessage(ChatMessageBean message) {
    if (indexOf(message) >= 0) {
      showChanges();
    }
  }

  public List<ChatMessageBean> getMessageList() {
    return new ArrayList<>(messageAdapter.messages);
  }

  private int indexOf(ChatMessageBean message) {
    List<ChatMessageBean> rows = messageAdapter.messages;
    for (int i = 0; i < rows.size(); i++) {
      if (rows.get(i).isSameMessage(message)) {
        return i;
      }
    }
    return -1;
  }

  private void showChanges() {
    ChatMessageBean.sort(messageAdapter.messages);
    messageAdapter.notifyDataSetChanged();
    // the newest message in sight, once the new rows are laid out
    post(() -> scrollTo(0, Integer.MAX_VALUE));
  }
}
