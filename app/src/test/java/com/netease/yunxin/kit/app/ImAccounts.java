package com.netease.yunxin.kit.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import stubs.accounts.Accounts;
import stubs.im.ImStore;

/**
 * Accounts of the IM stand-in for the kits' tests: users, login, messages; waiting for the UI and
 * finding what it shows.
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
    NIMClient.getService(AuthService.class)
        .login(new LoginInfo(account, Accounts.imToken(account)))
        .setCallback(new RequestCallback<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo param) {}

          @Override
          public void onFailed(int code) {
            fail("login " + code);
          }

          @Override
          public void onException(Throwable exception) {
            fail("login " + exception);
          }
        });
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

  /** Runs the main looper until condition holds (the repos answer from other threads). */
  public static void idleUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 5000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        fail("timed out");
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The texts shown below root, in order. */
  public static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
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

  /** Taps the list row that shows text. */
  public static void tapRow(View root, String text) {
    View view = withText(root, text);
    while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
