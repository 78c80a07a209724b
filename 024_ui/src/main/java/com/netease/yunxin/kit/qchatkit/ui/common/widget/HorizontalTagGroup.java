/*
 * A LinearLayout subclass adding only the constructor used when inflating from XML.
 */
package com.netease.yunxin.kit.qchatkit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of tags. */
public class HorizontalTagGroup extends LinearLayout {

  public HorizontalTagGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
