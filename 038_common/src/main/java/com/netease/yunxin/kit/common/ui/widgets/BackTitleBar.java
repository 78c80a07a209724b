/*
 * Builds a title bar in code: a row with a back arrow, a title filling the remaining width and,
 * after setActionText, an action text at the right end. The setters return the bar for chaining.
 */
package com.netease.yunxin.kit.common.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The title bar with a back button at the top of a page, and an optional action on the right. */
public class BackTitleBar extends FrameLayout {
  private final TextView backView;
  private final TextView titleView;
  private final LinearLayout row;
  private TextView actionView;

  public BackTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    row = new LinearLayout(context);
    backView = new TextView(context);
    backView.setText("<");
    backView.setOnClickListener(
        v -> {
          // Only an Activity context can go back, so under any other context the tap does nothing.
          if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
          }
        });
    titleView = new TextView(context);
    row.addView(backView);
    // Width 0 with weight 1 lets the title fill the space left, pushing a later action view to the
    // right.
    row.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    addView(row);
  }

  public BackTitleBar setTitle(CharSequence title) {
    titleView.setText(title);
    return this;
  }

  /** Shows text on the right; a tap runs listener. */
  public BackTitleBar setActionText(CharSequence text, View.OnClickListener listener) {
    if (actionView == null) {
      actionView = new TextView(getContext());
      row.addView(actionView);
    }
    actionView.setText(text);
    actionView.setOnClickListener(listener);
    return this;
  }

  /**
   * Null until setActionText first runs.
   */
  public TextView getActionView() {
    return actionView;
  }
}
