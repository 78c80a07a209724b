package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text on a rounded background. */
public class RoundTextView extends TextView {

  public RoundTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
