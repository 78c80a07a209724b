/*
 * Wraps one single-line input whose keyboard send action calls sendText. The proxy set later
 * through setMessageProxy decides whether the text is sent, and the input is cleared only when it
 * accepts.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageBottomViewBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageProxy;

/** The chat input area: the text typed is sent with the keyboard's send action. */
public class MessageBottomLayout extends FrameLayout {

  private final NormalChatMessageBottomViewBinding binding;

  /**
   * Null until setMessageProxy is called; until then sendText returns false and keeps the text.
   */
  private IMessageProxy messageProxy;

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = NormalChatMessageBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
    binding.chatMessageInputEt.setSingleLine(true);
    // A single line with IME_ACTION_SEND makes the keyboard offer a send key instead of a newline.
    binding.chatMessageInputEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
    binding.chatMessageInputEt.setOnEditorActionListener(
        (v, actionId, event) -> {
          sendText();
          return true;
        });
  }

  public void setMessageProxy(IMessageProxy proxy) {
    messageProxy = proxy;
  }

  /** Sends the text typed; the input is cleared once it is sent. */
  public boolean sendText() {
    String text = binding.chatMessageInputEt.getText().toString();
    // The input is cleared only on a true return; for example, "   " is refused by
    // ChatBaseActivity's sendTextMessage, so it stays in the field.
    if (messageProxy != null && messageProxy.sendTextMessage(text)) {
      binding.chatMessageInputEt.setText("");
      return true;
    }
    return false;
  }
}
