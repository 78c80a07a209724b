/*
 * Drives the conversation list pages end to end under Robolectric. It covers phone login through
 * the UserCenterServer from StandIns, messages from other accounts, row order, unread counts,
 * sticking and deleting rows, and the empty-state text. Rows are read straight from the list view
 * inside conversationView, so every check sees only what is laid out. After each send or menu
 * action, the test waits with idleUntil for the expected rows instead of asserting at once.
 */
package com.netease.yunxin.kit.conversationkit.ui.page;

import static com.netease.yunxin.kit.app.ImAccounts.idleUntil;
import static com.netease.yunxin.kit.app.ImAccounts.login;
import static com.netease.yunxin.kit.app.ImAccounts.send;
import static com.netease.yunxin.kit.app.ImAccounts.user;
import static com.netease.yunxin.kit.app.StartScreen.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.fun.page.FunConversationActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationActivity;
import com.netease.yunxin.kit.app.ImAccounts;
import com.netease.yunxin.kit.app.StandIns;
import com.netease.yunxin.kit.app.StartScreen;
import com.netease.yunxin.kit.login.AuthorManager;
import com.netease.yunxin.kit.login.R;
import com.netease.yunxin.kit.login.Screens;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.usercenter.UserCenterServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationPageTest {
  /**
   * Set once by servers() before any test runs; only the login test reads it.
   */
  private static UserCenterServer center;

  @BeforeClass
  public static void servers() throws Exception {
    center = StandIns.userCenter();
  }

  @Test
  public void loginLandsOnTheConversationListThatFollowsMessages() throws Exception {
    Activity entrance = StartScreen.launch();
    entrance.findViewById(R.id.login_home_btn_register_login).performClick();
    Activity login = Screens.INSTANCE.next(entrance).get();
    // nextInt(90000000) yields 0 to 89999999, so adding 10000000 always gives eight digits. A draw
    // of 0 becomes 13910000000, an eleven-digit number.
    String mobile = "139" + (10000000 + new Random().nextInt(90000000));
    String code = Screens.INSTANCE.requestPhoneCode(login, center, mobile);
    Screens.INSTANCE.type(login, R.id.phone_login_edit_sms_code_et, code);
    Screens.INSTANCE.click(login, R.id.phone_login_btn_register_login);
    // The login click opens an alert dialog that must be accepted before the login page finishes.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idleUntil(login::isFinishing);
    // The activity started after the finished login page must be a conversation page; the cast
    // fails the test if it is not.
    BaseConversationActivity page = (BaseConversationActivity) Screens.INSTANCE.next(login).get();
    assertTrue(page instanceof ConversationActivity);

    String ann = AuthorManager.INSTANCE.getUserInfo().getImAccid();
    String bob = user("Bob");
    String cid = user("Cid");
    send(bob, ann, "hello from Bob");
    send(cid, ann, "hi from Cid");
    // Two senders give two rows. The later sender, Cid, is on top, and each row shows an unread
    // count of 1.
    idleUntil(() -> rows(page).size() == 2);
    assertTrue(rows(page).get(0).containsAll(List.of("Cid", "hi from Cid", "1")));
    assertTrue(rows(page).get(1).containsAll(List.of("Bob", "hello from Bob", "1")));

    send(bob, ann, "again");
    // A further message from Bob lifts his row to the top and raises his unread count to 2.
    idleUntil(() -> rows(page).get(0).containsAll(List.of("Bob", "again", "2")));

    longPress(page, 1, 0); // stick Cid to the top
    idleUntil(() -> rows(page).get(0).contains("Cid"));
    send(bob, ann, "third");
    // Bob's newer message no longer moves him above the stuck row; he stays second with 3 unread.
    idleUntil(() -> rows(page).get(1).containsAll(List.of("Bob", "third", "3")));
    assertTrue(rows(page).get(0).contains("Cid"));

    longPress(page, 1, 1); // delete Bob's conversation
    idleUntil(() -> rows(page).size() == 1);

    row(page, 0).performClick();
    // Tapping the one remaining row starts an activity whose intent carries Cid's account as the
    // sessionId extra.
    assertEquals(cid, shadowOf(page).getNextStartedActivity().getStringExtra("sessionId"));
  }

  @Test
  public void stuckConversationsComeFirstThenTheNewest() {
    login(user("Dee"));
    BaseConversationActivity page = open("imkit://conversation/conversation.fun.page");
    assertTrue(page instanceof FunConversationActivity);
    List<ConversationInfo> list = new ArrayList<>();
    // Each entry is a contact id, a time and a stick flag, where any non-empty text means stuck.
    // The times are 1, 3 and 2, and old and stuckNewer are stuck.
    for (String[] c : new String[][] {{"old", "1", "stuck"}, {"newest", "3", ""}, {"stuckNewer", "2", "stuck"}}) {
      RecentContact contact = new RecentContact(c[0], SessionTypeEnum.P2P);
      contact.time = Long.parseLong(c[1]);
      ConversationInfo info = new ConversationInfo(contact);
      info.setStickTop(!c[2].isEmpty());
      list.add(info);
    }
    // setData reorders the list with stuck rows first, newest first among them, so stuckNewer at 2
    // comes before old at 1. Unstuck rows follow, so newest at 3 comes last despite having the
    // highest time.
    page.conversationView.setData(list);
    assertEquals("stuckNewer", page.conversationView.getData().get(0).infoData.getContactId());
    assertEquals("old", page.conversationView.getData().get(1).infoData.getContactId());
    assertEquals("newest", page.conversationView.getData().get(2).infoData.getContactId());
  }

  @Test
  public void pageReadsItsTitleFirstAndSaysEmptyOnlyWithoutConversations() {
    String eve = user("Eve");
    login(eve);
    View screen = open("imkit://conversation/conversation.page").getWindow().getDecorView();
    // With no conversation the page shows the empty text, and its first visible text is still the
    // title.
    idleUntil(() -> visibleTexts(screen).contains("No conversations yet"));
    assertEquals("Messages", visibleTexts(screen).get(0));
    send(user("Fay"), eve, "hello Eve");
    idleUntil(() -> visibleTexts(screen).contains("hello Eve"));
    assertEquals("Messages", visibleTexts(screen).get(0));
    // Once Fay's message arrives the empty text is gone, while the title stays the first visible
    // text.
    assertTrue(!visibleTexts(screen).contains("No conversations yet"));
  }

  /**
   * Opens a page by route with no extras and casts it; a route that opens another kind of activity
   * fails the cast.
   */
  private static BaseConversationActivity open(String path) {
    return (BaseConversationActivity) ImAccounts.open(path, Map.of());
  }

  private static View row(BaseConversationActivity page, int index) {
    // Child 0 of conversationView is taken as the list, and index counts its laid-out children,
    // not positions in the data.
    return ((ViewGroup) page.conversationView.getChildAt(0)).getChildAt(index);
  }

  /**
   * Collects the visible texts of each laid-out row, top to bottom, for the order and unread
   * checks.
   */
  private static List<List<String>> rows(BaseConversationActivity page) {
    List<List<String>> rows = new ArrayList<>();
    ViewGroup list = (ViewGroup) page.conversationView.getChildAt(0);
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(visibleTexts(list.getChildAt(i)));
    }
    return rows;
  }

  /**
   * A long press opens an item dialog, and action is the index of the item clicked in it. The
   * calls above use 0 to stick a row and 1 to delete it.
   */
  private static void longPress(BaseConversationActivity page, int rowIndex, int action) {
    row(page, rowIndex).performLongClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
  }
}
