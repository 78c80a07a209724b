// Stand-in for androidx.constraintlayout.helper.widget.Layer (AndroidX, not served here): a size-less helper
// over its referenced views; the stand-in ConstraintLayout stacks its children, so it draws no box.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintHelper;

public class Layer extends ConstraintHelper {
  public Layer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
