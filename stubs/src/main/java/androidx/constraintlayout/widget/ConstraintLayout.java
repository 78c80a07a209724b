// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AndroidX, not served here).
// It keeps no constraints: it lays its children out one under the other, so that nothing overlaps.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 0;
    int height = getPaddingTop() + getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      // A 0dp child gets zero size here, where the real ConstraintLayout stretches it to its
      // constraints; each later child is measured with the height used so far.
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
      width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
      height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }
    width += getPaddingLeft() + getPaddingRight();
    setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
        resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int top = getPaddingTop();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      top += lp.topMargin;
      // Every child starts at the left padding plus its own margin; bias and end constraints play
      // no part.
      int left = getPaddingLeft() + lp.leftMargin;
      child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
      top += child.getMeasuredHeight() + lp.bottomMargin;
    }
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams
        ? new LayoutParams((MarginLayoutParams) p)
        : new LayoutParams(p.width, p.height);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  public static class LayoutParams extends MarginLayoutParams {
    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }
  }
}
