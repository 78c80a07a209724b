// Stand-in for androidx.viewpager2.widget.ViewPager2 (AndroidX, not served here): shows the adapter's item at
// the current position, filling the pager; registered callbacks hear of each change of that position.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends ViewGroup {
  private RecyclerView.Adapter<?> adapter;
  private int currentItem;
  private final List<OnPageChangeCallback> callbacks = new ArrayList<>();

  public abstract static class OnPageChangeCallback {
    public void onPageSelected(int position) {}
  }

  public ViewPager2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(RecyclerView.Adapter<?> adapter) {
    // Later notifyDataSetChanged calls on this adapter are not observed here; AndroidX updates the
    // shown page.
    this.adapter = adapter;
    currentItem = 0;
    showCurrent();
  }

  /**
   * Only this call turns the page here, since swipes are not handled, unlike AndroidX, where a
   * swipe also turns it.
   */
  public void setCurrentItem(int item) {
    if (adapter == null || adapter.getItemCount() == 0) {
      return;
    }
    int old = currentItem;
    currentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
    showCurrent();
    if (currentItem != old) {
      for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
        callback.onPageSelected(currentItem);
      }
    }
  }

  public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
    callbacks.add(callback);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void showCurrent() {
    removeAllViews();
    if (adapter != null && currentItem < adapter.getItemCount()) {
      RecyclerView.ViewHolder holder =
          adapter.onCreateViewHolder(this, adapter.getItemViewType(currentItem));
      ((RecyclerView.Adapter) adapter).onBindViewHolder(holder, currentItem);
      addView(holder.itemView);
    }
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = 0;
    if (getChildCount() > 0) {
      View page = getChildAt(0);
      int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
          ? heightMeasureSpec
          : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
      page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
      height = page.getMeasuredHeight();
    }
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() > 0) {
      View page = getChildAt(0);
      page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
    }
  }
}
