package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The user information card. */
public class ContactInfoView extends FrameLayout {

  public ContactInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
