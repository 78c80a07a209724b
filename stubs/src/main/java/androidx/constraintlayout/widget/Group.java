// Stand-in for androidx.constraintlayout.widget.Group (AndroidX, not served here): shows and hides its
// referenced views together.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends ConstraintHelper {
  public Group(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    for (View view : referencedViews()) {
      view.setVisibility(visibility);
    }
  }

  @Override
  public void setReferencedIds(int[] ids) {
    super.setReferencedIds(ids);
    setVisibility(getVisibility());
  }
}
