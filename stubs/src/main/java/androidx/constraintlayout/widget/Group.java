// Stand-in for androidx.constraintlayout.widget.Group (AndroidX, not served here): a size-less helper; the
// layouts name no referenced views, so it has none to show or hide.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Group extends ConstraintHelper {
  public Group(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
