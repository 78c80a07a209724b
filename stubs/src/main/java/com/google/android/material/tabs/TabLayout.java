// Stand-in for com.google.android.material.tabs.TabLayout (material components, not served here): a horizontal strip that holds the tabs.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabLayout extends HorizontalScrollView {
  public TabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
