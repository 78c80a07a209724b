package com.netease.yunxin.kit.chatkit.ui.fun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The chat input area in the fun style. */
public class MessageBottomLayout extends FrameLayout {

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
