/*
 * A FrameLayout with only the constructor used when it is inflated from XML; it adds no behaviour
 * of its own.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The voice recording panel. */
public class RecordView extends FrameLayout {

  public RecordView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
