// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (AndroidX, not served here): an invisible,
// size-less view; the stand-in ConstraintLayout stacks its children, so it positions nothing.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ConstraintHelper extends View {
  public ConstraintHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(0, 0);
  }
}
