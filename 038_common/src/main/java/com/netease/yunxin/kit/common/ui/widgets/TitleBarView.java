package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A page title bar. */
public class TitleBarView extends FrameLayout {

  public TitleBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
