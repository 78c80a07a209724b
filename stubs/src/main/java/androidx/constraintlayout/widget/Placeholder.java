// Stand-in for androidx.constraintlayout.widget.Placeholder (AndroidX, not served here): an empty view of no size;
// the stand-in ConstraintLayout stacks its children, so it positions nothing.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Placeholder extends View {
  public Placeholder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(0, 0);
  }
}
