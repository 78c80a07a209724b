package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The contact list with its index bar. */
public class ContactListView extends FrameLayout {

  public ContactListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
