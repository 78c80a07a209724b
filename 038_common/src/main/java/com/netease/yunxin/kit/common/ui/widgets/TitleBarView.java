package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A page title bar: the title, and an optional action on the right. */
public class TitleBarView extends FrameLayout {
  private final TextView titleView;
  private final LinearLayout row;
  private TextView actionView;

  public TitleBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    row = new LinearLayout(context);
    titleView = new TextView(context);
    row.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    addView(row);
  }

  public TitleBarView setTitle(CharSequence title) {
    titleView.setText(title);
    return this;
  }

  /** Shows text on the right; a tap runs listener. */
  public TitleBarView setRightText(CharSequence text, View.OnClickListener listener) {
    if (actionView == null) {
      actionView = new TextView(getContext());
      row.addView(actionView);
    }
    actionView.setText(text);
    actionView.setOnClickListener(listener);
    return this;
  }
}
