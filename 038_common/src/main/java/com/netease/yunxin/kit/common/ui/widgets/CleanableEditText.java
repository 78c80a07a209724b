package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An input field that can be cleared. */
public class CleanableEditText extends EditText {

  public CleanableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
