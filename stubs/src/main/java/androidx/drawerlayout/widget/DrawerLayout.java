// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX, not served here): a FrameLayout holding the content and the drawers.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
