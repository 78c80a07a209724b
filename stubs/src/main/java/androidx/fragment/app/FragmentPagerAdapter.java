// Stand-in for AndroidX's FragmentPagerAdapter: each page is a fragment added into the pager; only
// the current page's view is shown.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import java.util.ArrayList;
import java.util.List;

public abstract class FragmentPagerAdapter extends PagerAdapter {
  private final FragmentManager manager;
  private final List<Fragment> pages = new ArrayList<>();

  public FragmentPagerAdapter(FragmentManager fm) {
    this.manager = fm;
  }

  public abstract Fragment getItem(int position);

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Fragment fragment = getItem(position);
    if (!pages.contains(fragment)) {
      pages.add(fragment);
      manager.beginTransaction().add(container.getId(), fragment).commit();
    }
    return fragment;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    for (Fragment page : pages) {
      if (page.getView() != null) {
        // Pages other than the current one are set GONE here; AndroidX leaves page views to the
        // ViewPager's own layout.
        page.getView().setVisibility(page == object ? View.VISIBLE : View.GONE);
      }
    }
  }
}
