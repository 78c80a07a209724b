// Stand-in for AndroidX's FragmentTransaction: adds or replaces fragments in a container, carried
// out on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
  private final FragmentManager manager;
  private final List<Runnable> ops = new ArrayList<>();

  FragmentTransaction(FragmentManager manager) {
    this.manager = manager;
  }

  public FragmentTransaction add(int containerViewId, Fragment fragment) {
    ops.add(() -> manager.add(containerViewId, fragment));
    return this;
  }

  public FragmentTransaction replace(int containerViewId, Fragment fragment) {
    ops.add(() -> {
      manager.removeAllIn(containerViewId);
      manager.add(containerViewId, fragment);
    });
    return this;
  }

  /**
   * Runs the operations at once, unlike AndroidX, which schedules the commit on the main thread.
   */
  public int commit() {
    for (Runnable op : ops) {
      op.run();
    }
    ops.clear();
    return 0;
  }
}
