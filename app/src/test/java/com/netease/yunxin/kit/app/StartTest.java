/*
 * Starts the program under Robolectric and walks its first screens. It checks that the manifest's
 * Application is the kit's, and that the entrance's button opens the login page. On a 360 x 740 dp
 * phone, it then reaches each screen by dispatching real touch events: register and
 * forgot-password pages, a phone login with the server's SMS code, the conversation list, a chat
 * and the team selector. Each control it touches or reads must be shown, have size and lie within
 * the window's content area. tap() and tapOpens() drive the touches, and assertOnScreen() does the
 * checks.
 */
package com.netease.yunxin.kit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.netease.yunxin.kit.login.AuthorManager;
import com.netease.yunxin.kit.login.EntranceActivity;
import com.netease.yunxin.kit.login.LoginActivity;
import com.netease.yunxin.kit.login.R;
import com.netease.yunxin.kit.login.Screens;
import java.util.Random;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.usercenter.UserCenterServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /**
   * The user-center server must be up before the Application reads its URL property.
   */
  @BeforeClass
  public static void hostServers() throws Exception {
    StandIns.userCenter();
  }

  @Test
  public void manifestStartsTheProgramsApplication() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof KitApplication);
  }

  @Test
  public void theEntranceShowsWithItsButtonWhichOpensTheLoginPage() throws Exception {
    Activity entrance = StartScreen.launch();
    assertTrue(entrance instanceof EntranceActivity);
    // The button's label is the first visible text on the entrance.
    assertEquals("Register / Log in", StartScreen.visibleTexts(entrance.getWindow().getDecorView()).get(0));

    entrance.findViewById(R.id.login_home_btn_register_login).performClick();
    // The shadow records the started intent without launching it. Resolving it gives the class
    // that would open.
    android.content.Intent next = Shadows.shadowOf(entrance).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(),
        entrance.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    // Opening the login page also finishes the entrance.
    assertTrue(entrance.isFinishing());
  }

  /**
   * A phone of 360 x 740 dp: from the entrance, each screen is reached by touching its control, and
   * each control the walk touches or reads has room, lies on the screen below the bar and is hit.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h740dp")
  public void aPhoneUserReachesEachScreenByTouch() throws Exception {
    Activity entrance = StartScreen.launch();
    Activity login = tapOpens(entrance, entrance.findViewById(R.id.login_home_btn_register_login));
    // The tab is found by its label, inside the tab layout.
    tap(ImAccounts.withText(login.findViewById(R.id.login_tab_layout), "Email login"));
    assertOnScreen(login.findViewById(R.id.email_login_btn));
    Activity register = tapOpens(login, login.findViewById(R.id.email_login_register_layout));
    for (int id : new int[] {R.id.email_register_get_email_code, R.id.register_private_tv, R.id.email_register_btn}) {
      assertOnScreen(register.findViewById(id));
    }
    // The back arrow must finish the register page and return to login.
    tap(register.findViewById(R.id.login_back_iv));
    assertTrue(register.isFinishing());
    Activity forget = tapOpens(login, login.findViewById(R.id.email_login_forget_pw));
    assertOnScreen(forget.findViewById(R.id.email_forget_ensure_btn));
    tap(forget.findViewById(R.id.login_back_iv));
    assertTrue(forget.isFinishing());

    tap(ImAccounts.withText(login.findViewById(R.id.login_tab_layout), "Phone login"));
    // An 11-digit number: nextInt gives 0 to 89999999, plus 10000000. For example, 5 gives
    // "13710000005".
    String mobile = "137" + (10000000 + new Random().nextInt(90000000));
    Screens.INSTANCE.type(login, R.id.phone_login_edit_phone_et, mobile);
    tap(login.findViewById(R.id.phone_login_get_sms_code));
    UserCenterServer center = StandIns.userCenter();
    // Waits until the countdown view shows, the sign that the code request has come back.
    ImAccounts.idleUntil(() -> login.findViewById(R.id.phone_login_timer_tv).isShown());
    // Types the code the user-center server last issued for this number.
    Screens.INSTANCE.type(login, R.id.phone_login_edit_sms_code_et, center.lastCode(mobile));
    tap(login.findViewById(R.id.phone_login_btn_register_login));
    // Confirms the dialog that the login step shows.
    tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    ImAccounts.idleUntil(login::isFinishing);
    // The page the finished login started, the conversation list.
    Activity conversations = Screens.INSTANCE.next(login).get();

    // The IM account of the user who just logged in, which receives the messages below.
    String me = AuthorManager.INSTANCE.getUserInfo().getImAccid();
    String bob = ImAccounts.user("Bob");
    // Eight messages from eight new accounts, then one from Bob, each sent through the one client.
    for (int i = 0; i < 8; i++) {
      ImAccounts.send(ImAccounts.user("Friend" + i), me, "hello " + i);
    }
    ImAccounts.send(bob, me, "hello from Bob");
    View screen = conversations.getWindow().getDecorView();
    ImAccounts.idleUntil(() -> StartScreen.visibleTexts(screen).contains("hello from Bob"));
    // Opens Bob's conversation by tapping the list row that shows his last message.
    Activity chat = tapOpens(conversations, ImAccounts.rowWithText(screen, "hello from Bob"));
    for (int i = 0; i < 8; i++) {
      ImAccounts.send(bob, me, "line " + i);
    }
    // Waits until the last of eight new lines shows. It must then lie inside the content, with the
    // input box also on screen.
    ImAccounts.idleUntil(() -> StartScreen.visibleTexts(chat.getWindow().getDecorView()).contains("line 7"));
    assertOnScreen(ImAccounts.withText(chat.getWindow().getDecorView(), "line 7"));
    assertOnScreen(chat.findViewById(com.netease.yunxin.kit.chatkit.ui.R.id.chat_message_input_et));
    // Back on the conversation page, the "Create team" control must open the contact selector.
    Activity selector = tapOpens(conversations, ImAccounts.withText(screen, "Create team"));
    assertTrue(selector instanceof com.netease.yunxin.kit.contactkit.ui.selector.ContactSelectorActivity);
  }

  /** Touches the view and starts the Activity its touch asks for. */
  private static Activity tapOpens(Activity from, View control) {
    // The touch only asks for the Activity. next() creates the one that from started.
    tap(control);
    return Screens.INSTANCE.next(from).get();
  }

  /** A finger's tap on the middle of the view, through its window. */
  private static void tap(View view) {
    assertOnScreen(view);
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // The middle of the view in window coordinates. For example, at (40, 100) with size 200 x 60,
    // the tap lands at (140, 130).
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point and time, dispatched from the root so the window's touch
    // handling decides what is hit.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      view.getRootView().dispatchTouchEvent(event);
      event.recycle();
    }
    // Runs the click and anything it posted before the caller looks.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** The view is shown, has room, and lies inside its window's content, below any bar. */
  private static void assertOnScreen(View view) {
    View root = view.getRootView();
    View content = root.findViewById(android.R.id.content);
    int[] at = new int[2];
    content.getLocationInWindow(at);
    Rect area = new Rect(at[0], at[1], at[0] + content.getWidth(), at[1] + content.getHeight());
    // Clamps the content area to the window's bounds.
    area.intersect(0, 0, root.getWidth(), root.getHeight());
    view.getLocationInWindow(at);
    Rect box = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    // A resource name when the view has an id, for readable failure messages.
    String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    assertTrue(name + " is not shown", view.isShown());
    assertTrue(name + " is 0 px: " + box.toShortString(), box.width() > 0 && box.height() > 0);
    // The whole box must lie inside the area; a view cut by an edge or bar fails.
    assertTrue(name + " is off the screen: " + box.toShortString(), area.contains(box));
  }
}
