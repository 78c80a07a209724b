package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that takes long clicks for its content. */
public class LongClickableFrameLayout extends FrameLayout {

  public LongClickableFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
