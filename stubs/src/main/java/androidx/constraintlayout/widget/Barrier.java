// Stand-in for androidx.constraintlayout.widget.Barrier (AndroidX, not served here): a size-less helper; the
// stand-in ConstraintLayout stacks its children, so there is no edge to compute.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Barrier extends ConstraintHelper {
  public Barrier(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
