// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (AndroidX, not served here): an invisible,
// size-less view that refers to sibling views by id.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintHelper extends View {
  private int[] referencedIds = new int[0];

  public ConstraintHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setReferencedIds(int[] ids) {
    referencedIds = ids.clone();
  }

  public int[] getReferencedIds() {
    return referencedIds.clone();
  }

  /** The referenced views found in this helper's parent. */
  protected List<View> referencedViews() {
    List<View> views = new ArrayList<>();
    if (getParent() instanceof ViewGroup) {
      for (int id : referencedIds) {
        View view = ((ViewGroup) getParent()).findViewById(id);
        if (view != null) {
          views.add(view);
        }
      }
    }
    return views;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(0, 0);
  }
}
