package com.netease.yunxin.kit.chatkit.ui.fun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageBottomViewBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageProxy;

/** The fun-style chat input area: the text typed is sent with the keyboard's send action. */
public class MessageBottomLayout extends FrameLayout {

  private final FunChatMessageBottomViewBinding binding;

  private IMessageProxy messageProxy;

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = FunChatMessageBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
    binding.inputEt.setSingleLine(true);
    binding.inputEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
    binding.inputEt.setOnEditorActionListener(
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
    String text = binding.inputEt.getText().toString();
    if (messageProxy != null && messageProxy.sendTextMessage(text)) {
      binding.inputEt.setText("");
      return true;
    }
    return false;
  }
}
