// Stand-in for material's TabLayout: a row of tab labels; a tapped tab is selected and its listeners
// told; tied to a ViewPager, a tapped tab turns the pager to its page and the selected tab follows
// the pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
  public interface OnTabSelectedListener {
    void onTabSelected(Tab tab);

    void onTabUnselected(Tab tab);

    void onTabReselected(Tab tab);
  }

  public static class Tab {
    final TextView label;
    int position;

    Tab(TextView label) {
      this.label = label;
    }

    public Tab setText(CharSequence text) {
      label.setText(text);
      return this;
    }

    public int getPosition() {
      return position;
    }
  }

  private final List<Tab> tabs = new ArrayList<>();
  private final List<OnTabSelectedListener> listeners = new ArrayList<>();
  private ViewPager pager;
  private int selected = -1;

  public TabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Tab newTab() {
    TextView label = new TextView(getContext());
    label.setGravity(Gravity.CENTER);
    return new Tab(label);
  }

  public void addTab(Tab tab) {
    int position = tabs.size();
    tab.position = position;
    tabs.add(tab);
    addView(tab.label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    tab.label.setOnClickListener(v -> selectTab(tab));
    if (position == 0) {
      select(0);
    }
  }

  public Tab getTabAt(int index) {
    return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
  }

  /** Selects the tab as a tap does: the tied pager turns to it and the listeners are told. */
  public void selectTab(Tab tab) {
    if (tab == null) {
      return;
    }
    int position = tab.position;
    if (pager != null) {
      pager.setCurrentItem(position);
    }
    int old = selected;
    select(position);
    for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
      if (old == position) {
        listener.onTabReselected(tab);
      } else {
        if (old >= 0 && old < tabs.size()) {
          listener.onTabUnselected(tabs.get(old));
        }
        listener.onTabSelected(tab);
      }
    }
  }

  public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    listeners.add(listener);
  }

  /** Replaces the tabs with the pager's page titles and keeps tabs and pager in step. */
  public void setupWithViewPager(ViewPager viewPager) {
    pager = viewPager;
    tabs.clear();
    removeAllViews();
    PagerAdapter adapter = viewPager.getAdapter();
    if (adapter != null) {
      for (int i = 0; i < adapter.getCount(); i++) {
        addTab(newTab().setText(adapter.getPageTitle(i)));
      }
    }
    viewPager.addOnPageChangeListener(this::select);
    select(viewPager.getCurrentItem());
  }

  private void select(int position) {
    selected = position;
    for (int i = 0; i < tabs.size(); i++) {
      tabs.get(i).label.setSelected(i == position);
    }
  }
}
