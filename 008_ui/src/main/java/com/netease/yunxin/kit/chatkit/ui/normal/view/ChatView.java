package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The chat screen body: title, messages and input. */
public class ChatView extends LinearLayout {

  public ChatView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
