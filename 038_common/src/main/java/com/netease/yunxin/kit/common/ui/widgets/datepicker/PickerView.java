package com.netease.yunxin.kit.common.ui.widgets.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** One wheel of the date picker. */
public class PickerView extends View {

  public PickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
