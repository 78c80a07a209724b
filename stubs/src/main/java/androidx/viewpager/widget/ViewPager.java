// Stand-in for AndroidX's ViewPager: holds its adapter's pages and shows the current one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
  public interface OnPageChangeListener {
    void onPageSelected(int position);
  }

  private PagerAdapter adapter;
  private final List<Object> items = new ArrayList<>();
  private final List<OnPageChangeListener> listeners = new ArrayList<>();
  private int current;

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdapter(PagerAdapter adapter) {
    this.adapter = adapter;
    items.clear();
    current = 0;
    if (adapter != null) {
      // Every page is created up front; AndroidX creates only those within the offscreen page
      // limit.
      for (int i = 0; i < adapter.getCount(); i++) {
        items.add(adapter.instantiateItem(this, i));
      }
      if (!items.isEmpty()) {
        adapter.setPrimaryItem(this, current, items.get(current));
      }
    }
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  public int getCurrentItem() {
    return current;
  }

  public void setCurrentItem(int item) {
    // Out-of-range items are ignored here; AndroidX clamps them.
    if (adapter == null || item < 0 || item >= items.size() || item == current) {
      return;
    }
    current = item;
    adapter.setPrimaryItem(this, current, items.get(current));
    for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
      listener.onPageSelected(current);
    }
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    listeners.add(listener);
  }
}
