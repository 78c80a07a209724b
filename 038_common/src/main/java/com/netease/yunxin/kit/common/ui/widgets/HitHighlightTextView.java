package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text that marks the search hit in it. */
public class HitHighlightTextView extends TextView {

  public HitHighlightTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
