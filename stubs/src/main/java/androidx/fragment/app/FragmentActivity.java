// Stand-in for AndroidX's FragmentActivity: an Activity whose fragments follow its lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
  private final FragmentManager fragments = new FragmentManager(this);

  public FragmentManager getSupportFragmentManager() {
    return fragments;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fragments saved in savedInstanceState are not recreated here, unlike AndroidX, which
    // restores them during onCreate.
    fragments.moveTo(FragmentManager.CREATED);
  }

  @Override
  protected void onStart() {
    super.onStart();
    fragments.moveTo(FragmentManager.STARTED);
  }

  @Override
  protected void onResume() {
    super.onResume();
    fragments.moveTo(FragmentManager.RESUMED);
  }

  @Override
  protected void onPause() {
    fragments.moveTo(FragmentManager.STARTED);
    super.onPause();
  }

  @Override
  protected void onStop() {
    fragments.moveTo(FragmentManager.CREATED);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    fragments.moveTo(FragmentManager.DESTROYED);
    super.onDestroy();
  }
}
