package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The contact page body: title bar and contact list. */
public class ContactLayout extends FrameLayout {

  public ContactLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
