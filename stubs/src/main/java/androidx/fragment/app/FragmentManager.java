// Stand-in for AndroidX's FragmentManager: keeps the host's fragments, attaches their views into
// their containers and moves them through the host activity's lifecycle.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
  static final int DESTROYED = -1;
  static final int INITIALIZING = 0;
  static final int CREATED = 1;
  static final int STARTED = 2;
  static final int RESUMED = 3;

  private final FragmentActivity host;
  private final List<Fragment> added = new ArrayList<>();
  private final List<Integer> containers = new ArrayList<>();
  private int state = INITIALIZING;

  FragmentManager(FragmentActivity host) {
    this.host = host;
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(this);
  }

  void add(int containerId, Fragment fragment) {
    added.add(fragment);
    containers.add(containerId);
    fragment.host = host;
    bring(fragment, containerId, state);
  }

  void removeAllIn(int containerId) {
    for (int i = added.size() - 1; i >= 0; i--) {
      if (containers.get(i) == containerId) {
        Fragment fragment = added.remove(i);
        containers.remove(i);
        bring(fragment, containerId, DESTROYED);
        fragment.host = null;
      }
    }
  }

  void moveTo(int newState) {
    state = newState;
    for (int i = 0; i < added.size(); i++) {
      bring(added.get(i), containers.get(i), newState);
    }
  }

  private void bring(Fragment f, int containerId, int target) {
    if (target > INITIALIZING && f.state < CREATED) {
      ViewGroup container = host.findViewById(containerId);
      // The saved state passed to onCreateView and onViewCreated is always null here.
      f.view = f.onCreateView(LayoutInflater.from(host), container, null);
      f.state = CREATED;
      if (f.view != null) {
        // A missing container only leaves the view unattached here; AndroidX throws
        // IllegalArgumentException when no view has the container id.
        if (container != null) {
          container.addView(f.view);
        }
        f.onViewCreated(f.view, null);
      }
    }
    if (target >= STARTED && f.state < STARTED) {
      f.state = STARTED;
      f.onStart();
    }
    if (target >= RESUMED && f.state < RESUMED) {
      f.state = RESUMED;
      f.onResume();
    }
    if (target < RESUMED && f.state == RESUMED) {
      f.state = STARTED;
      f.onPause();
    }
    if (target < STARTED && f.state == STARTED) {
      f.state = CREATED;
      f.onStop();
    }
    if (target < CREATED && f.state == CREATED) {
      f.state = DESTROYED;
      f.onDestroyView();
      if (f.view != null && f.view.getParent() instanceof ViewGroup) {
        ((ViewGroup) f.view.getParent()).removeView(f.view);
      }
      f.view = null;
    }
  }
}
