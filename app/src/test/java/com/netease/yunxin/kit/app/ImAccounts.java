package com.netease.yunxin.kit.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.repo.ImTestKit;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.accounts.Accounts;
import stubs.im.ImStore;

/**
 * Accounts of the IM stand-in for the kits' tests: users, login, messages; opening pages, waiting for
 * the UI and finding what it shows.
 */
public final class ImAccounts {
  private static int next;

  private ImAccounts() {}

  /** A new IM user (the stand-in's server outlives a test) named name. */
  public static String user(String name) {
    String account = name.toLowerCase() + "-" + (++next) + "-" + System.nanoTime();
    ImStore.get().ensureUser(account, name);
    return account;
  }

  public static void login(String account) {
    ImTestKit.INSTANCE.login(account, Accounts.imToken(account));
  }

  /** Runs the main looper until condition holds (the repos answer from other threads). */
  public static void idleUntil(BooleanSupplier condition) {
    ImTestKit.INSTANCE.idleUntil(condition::getAsBoolean);
  }

  /**
   * from sends text to account to, then to is logged in again. The process has one client: the
   * events for from (another device's) are dropped before they reach to's pages.
   */
  public static void send(String from, String to, String text) {
    shadowOf(Looper.getMainLooper()).idle();
    login(from);
    NIMClient.getService(MsgService.class)
        .sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
    shadowOf(Looper.getMainLooper().getQueue()).reset();
    login(to);
  }

  /** The shown view below root whose text is text, or null. */
  public static TextView withText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Opens path through the router as a kit does, and returns the page it starts. */
  public static Activity open(String path, Map<String, Object> params) {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(XKitRouter.navigate(app, path, new HashMap<>(params)));
    return start(shadowOf(app).getNextStartedActivity());
  }

  /** The page intent names, created and shown. */
  public static Activity start(Intent intent) {
    try {
      Activity page = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      return page;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Taps the list row that shows text. */
  public static void tapRow(View root, String text) {
    rowWithText(root, text).performClick();
  }

  /** The list row that shows text. */
  public static View rowWithText(View root, String text) {
    View view = withText(root, text);
    while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }
}
