/*
 * Lays out the fun-style chat body by inflating its binding into this vertical LinearLayout, and
 * gives callers the message list, the title and the input through IChatView. Plain text goes
 * through the bottom input layout, which gets the same proxy. The rich-text send button reads its
 * title and content fields and clears both only when the proxy reports that it sent.
 */
package com.netease.yunxin.kit.chatkit.ui.fun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IChatView;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageProxy;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;

/** The fun-style chat screen body: title, messages and input. */
public class FunChatView extends LinearLayout implements IChatView {

  private final FunChatViewBinding binding;

  public FunChatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    binding = FunChatViewBinding.inflate(LayoutInflater.from(context), this, true);
    // The list is put in the fun style once, right after inflation, so callers of
    // getMessageListView get it already in that style.
    binding.messageView.setFunStyle(true);
  }

  @Override
  public ChatMessageListView getMessageListView() {
    return binding.messageView;
  }

  @Override
  public void setTitle(CharSequence title) {
    binding.titleBar.setTitle(title);
  }

  @Override
  public void setMessageProxy(IMessageProxy proxy) {
    binding.chatBottomInputLayout.setMessageProxy(proxy);
    // Setting a click listener replaces the previous one, so only the proxy from the last call
    // sends rich text.
    binding.chatRichSend.setOnClickListener(
        v -> {
          // When the proxy returns false (by its contract, when there is no title), both fields
          // keep what was typed so the user can correct it.
          if (proxy.sendRichTextMessage(
              binding.chatRichTitleEt.getText().toString(),
              binding.chatRichContentEt.getText().toString())) {
            binding.chatRichTitleEt.setText("");
            binding.chatRichContentEt.setText("");
          }
        });
  }
}
