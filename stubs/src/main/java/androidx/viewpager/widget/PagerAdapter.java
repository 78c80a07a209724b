// Stand-in for AndroidX's PagerAdapter: supplies the pages and their titles to a ViewPager.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
  public abstract int getCount();

  public CharSequence getPageTitle(int position) {
    return null;
  }

  public abstract Object instantiateItem(ViewGroup container, int position);

  public void setPrimaryItem(ViewGroup container, int position, Object object) {}
}
