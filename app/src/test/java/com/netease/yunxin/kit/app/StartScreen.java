/*
 * Boots the program as a device would. A user-center server is started before the Application, and
 * launch() asks the package manager for the manifest's MAIN/LAUNCHER activity in this package. It
 * builds that activity through its lifecycle and runs the main looper until idle. visibleTexts
 * walks the view tree depth-first and collects the non-empty text of each visible TextView,
 * skipping hidden subtrees. StartTest reuses both helpers, and showLauncher prints the user-center
 * URL property, the screen's class and its texts.
 */
package com.netease.yunxin.kit.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Boots the program as a device would: Application, then the manifest's launcher Activity. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

  /**
   * Runs before the test's Application is created, so the user-center URL property is already set
   * when the Application reads it.
   */
  @BeforeClass
  public static void hostServers() throws Exception {
    StandIns.userCenter();
  }

  /** Starts the launcher Activity named in the manifest and returns it, resumed and visible. */
  public static Activity launch() throws ClassNotFoundException {
    android.content.Context app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // Limits the query to this program's own package.
    main.setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
    // With several launcher entries, the first one returned is used.
    if (found.isEmpty()) {
      throw new IllegalStateException("the manifest names no launcher activity");
    }
    Class<? extends Activity> launcher =
        Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    // setup() takes the activity through create, start, resume and visible, so its views are laid
    // out.
    Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
    // Runs work the activity posted to the main looper while starting, such as view updates.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    return activity;
  }

  /** The visible texts of the view tree, in order. */
  public static List<String> visibleTexts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    // A GONE or INVISIBLE view drops its whole subtree, even children marked visible.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // Empty or null texts are skipped, so only words a user could read are listed.
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }

  @Test
  public void showLauncher() throws Exception {
    Activity activity = launch();
    System.out.println("User center stand-in: " + System.getProperty(KitApplication.USER_CENTER_URL));
    System.out.println("Screen: " + activity.getClass().getName());
    for (String text : visibleTexts(activity.getWindow().getDecorView())) {
      System.out.println("  " + text);
    }
  }
}
