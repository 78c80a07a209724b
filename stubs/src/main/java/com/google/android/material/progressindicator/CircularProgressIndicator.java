// Stand-in for com.google.android.material.progressindicator.CircularProgressIndicator (material components, not served here): the platform ProgressBar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
  public CircularProgressIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
