package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The conversation list. */
public class ConversationView extends FrameLayout {

  public ConversationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
