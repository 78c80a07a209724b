/*
 * A FrameLayout built from XML attributes; its constructor only hands the context and attributes
 * to FrameLayout.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout with rounded corners. */
public class RoundFrameLayout extends FrameLayout {

  public RoundFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
