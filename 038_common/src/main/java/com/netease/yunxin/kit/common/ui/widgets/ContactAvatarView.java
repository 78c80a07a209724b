package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A user or team avatar: here the first character of the name. */
public class ContactAvatarView extends FrameLayout {
  private final TextView nameView;

  public ContactAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    nameView = new TextView(context);
    nameView.setGravity(Gravity.CENTER);
    addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** Shows the avatar of name. */
  public void setData(String name) {
    nameView.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
  }
}
