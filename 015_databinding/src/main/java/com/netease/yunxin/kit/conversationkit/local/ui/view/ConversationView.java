/*
 * A FrameLayout for the local conversation list with no content or behavior beyond its
 * constructor.
 */
package com.netease.yunxin.kit.conversationkit.local.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The local conversation list. */
public class ConversationView extends FrameLayout {

  public ConversationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
