package com.netease.yunxin.kit.chatkit.ui.fun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The chat screen body in the fun style. */
public class FunChatView extends LinearLayout {

  public FunChatView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
