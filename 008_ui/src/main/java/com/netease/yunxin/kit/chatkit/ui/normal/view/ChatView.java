/*
 * Lays out the chat body vertically from one inflated binding and implements IChatView over it,
 * handing out the message list, the title bar and the input. setMessageProxy passes the proxy to
 * the bottom input layout and connects the rich-text send button to the same proxy.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IChatView;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageProxy;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;

/** The chat screen body: title, messages and input. */
public class ChatView extends LinearLayout implements IChatView {

  private final NormalChatViewBinding binding;

  public ChatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // With attachToRoot true, the inflated views become children of this LinearLayout.
    binding = NormalChatViewBinding.inflate(LayoutInflater.from(context), this, true);
  }

  @Override
  public ChatMessageListView getMessageListView() {
    return binding.messageView;
  }

  @Override
  public void setTitle(CharSequence title) {
    binding.chatViewTitle.setTitle(title);
  }

  @Override
  public void setMessageProxy(IMessageProxy proxy) {
    binding.chatBottomInputLayout.setMessageProxy(proxy);
    // Connected only when setMessageProxy runs, so before that the rich send button does nothing.
    binding.chatRichSend.setOnClickListener(
        v -> {
          // Both fields are cleared only when the proxy accepts; ChatBaseActivity refuses a blank
          // title, so in that case the typed text stays for the user to fix.
          if (proxy.sendRichTextMessage(
              binding.chatRichTitleEt.getText().toString(),
              binding.chatRichContentEt.getText().toString())) {
            binding.chatRichTitleEt.setText("");
            binding.chatRichContentEt.setText("");
          }
        });
  }
}
