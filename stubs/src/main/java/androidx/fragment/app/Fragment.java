// Stand-in for AndroidX's Fragment: a piece of a screen whose view its FragmentManager puts into a
// container of the host activity, and whose lifecycle follows the host's.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
  FragmentActivity host;
  View view;
  int state = FragmentManager.INITIALIZING;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {}

  public void onStart() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onDestroyView() {}

  public final FragmentActivity getActivity() {
    return host;
  }

  public Context getContext() {
    return host;
  }

  public final Context requireContext() {
    if (host == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to a context.");
    }
    return host;
  }

  public final Resources getResources() {
    return requireContext().getResources();
  }

  public final String getString(int resId) {
    return getResources().getString(resId);
  }

  public View getView() {
    return view;
  }

  public final boolean isAdded() {
    return host != null;
  }

  /** Added, with its view attached to a window and shown. */
  public final boolean isVisible() {
    return isAdded() && view != null && view.getWindowToken() != null
        && view.getVisibility() == View.VISIBLE;
  }

  public void startActivity(Intent intent) {
    requireContext().startActivity(intent);
  }
}
