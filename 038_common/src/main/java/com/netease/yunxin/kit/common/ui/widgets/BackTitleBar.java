package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The title bar with a back button at the top of a page. */
public class BackTitleBar extends FrameLayout {

  public BackTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
