/*
 * A View built from XML attributes; its constructor passes context and attributes straight to
 * View.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A round dot (unread marker). */
public class RoundPoint extends View {

  public RoundPoint(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
