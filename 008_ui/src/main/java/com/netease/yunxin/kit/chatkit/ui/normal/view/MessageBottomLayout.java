package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The chat input area. */
public class MessageBottomLayout extends FrameLayout {

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
