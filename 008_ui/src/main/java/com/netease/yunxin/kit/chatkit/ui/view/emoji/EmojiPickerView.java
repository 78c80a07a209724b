package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The emoji panel under the chat input. */
public class EmojiPickerView extends LinearLayout {

  public EmojiPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
