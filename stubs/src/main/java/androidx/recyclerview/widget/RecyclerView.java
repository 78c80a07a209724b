// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX, not served here): shows one view per
// adapter item, one under the other, in a list that scrolls vertically. It recycles nothing: each change
// of the data rebuilds the rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
  private Adapter<?> adapter;
  private LayoutManager layoutManager;
  private final Runnable onDataChanged = this::rebuild;
  private float lastY;

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(Adapter<?> adapter) {
    if (this.adapter != null) {
      this.adapter.observers.remove(onDataChanged);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.observers.add(onDataChanged);
    }
    rebuild();
  }

  public Adapter<?> getAdapter() {
    return adapter;
  }

  public void setLayoutManager(LayoutManager layout) {
    layoutManager = layout;
    if (layout != null) {
      // A manager already attached to another RecyclerView is taken over silently here; AndroidX
      // throws IllegalArgumentException.
      layout.recyclerView = this;
    }
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  /** Scrolls the row at this adapter position to the top (here every item has its row view). */
  public void scrollToPosition(int position) {
    // This scrolls even with no layout manager set; AndroidX logs an error and does nothing
    // without one.
    scrollToRow(position, 0);
  }

  void scrollToRow(int position, int offset) {
    View row = getChildAt(position);
    if (row != null) {
      scrollTo(0, row.getTop() - offset);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void rebuild() {
    removeAllViews();
    if (adapter != null) {
      for (int i = 0; i < adapter.getItemCount(); i++) {
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
        ((Adapter) adapter).onBindViewHolder(holder, i);
        addView(holder.itemView);
      }
    }
    scrollTo(0, getScrollY());
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Rows are measured and laid out even without a layout manager; AndroidX skips layout when
    // none is set.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int rowWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
    int height = getPaddingTop() + getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        child.measure(MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        height += child.getMeasuredHeight();
      }
    }
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int top = getPaddingTop();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
            top + child.getMeasuredHeight());
        top += child.getMeasuredHeight();
      }
    }
  }

  /** How far the rows reach below the visible area. */
  private int maxScroll() {
    int bottom = getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      bottom = Math.max(bottom, getChildAt(i).getBottom() + getPaddingBottom());
    }
    return Math.max(0, bottom - getHeight());
  }

  @Override
  public void scrollTo(int x, int y) {
    // Scrolls to the clamped offset here; AndroidX's RecyclerView ignores scrollTo and only logs a
    // warning.
    super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
      scrollBy(0, (int) (lastY - event.getY()));
    }
    lastY = event.getY();
    return true;
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    private final List<Runnable> observers = new ArrayList<>();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public final void notifyDataSetChanged() {
      for (Runnable observer : new ArrayList<>(observers)) {
        observer.run();
      }
    }
  }

  /** The rows are always one vertical list here; a layout manager only scrolls. */
  public abstract static class LayoutManager {
    RecyclerView recyclerView;
  }

  public abstract static class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
      if (itemView == null) {
        throw new IllegalArgumentException("itemView may not be null");
      }
      this.itemView = itemView;
    }
  }
}
