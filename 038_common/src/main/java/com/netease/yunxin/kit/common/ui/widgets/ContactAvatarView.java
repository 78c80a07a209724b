package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A user or team avatar. */
public class ContactAvatarView extends FrameLayout {

  public ContactAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
