package com.netease.yunxin.kit.qchatkit.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A switch with three states (allow, inherit, deny). */
public class ThreeStatusSwitch extends View {

  public ThreeStatusSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
