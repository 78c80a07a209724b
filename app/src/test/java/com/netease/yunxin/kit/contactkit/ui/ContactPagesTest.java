package com.netease.yunxin.kit.contactkit.ui;

import static com.netease.yunxin.kit.app.ImAccounts.idleUntil;
import static com.netease.yunxin.kit.app.ImAccounts.login;
import static com.netease.yunxin.kit.app.ImAccounts.tapRow;
import static com.netease.yunxin.kit.app.ImAccounts.user;
import static com.netease.yunxin.kit.app.ImAccounts.withText;
import static com.netease.yunxin.kit.app.StartScreen.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider;
import com.netease.yunxin.kit.app.ImAccounts;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.im.ImStore;

@RunWith(RobolectricTestRunner.class)
public class ContactPagesTest {

  /**
   * Walks one friendship end to end across both accounts. The same pages stay open and are read
   * again after logins change.
   */
  @Test
  public void friendRequestAcceptedThenBlackListedAndRemoved() {
    String ann = user("Ann");
    String bob = user("Bob");
    login(ann);
    Activity add = open("imkit://contact/addFriend.page", null);
    // System.nanoTime gives an account name that no test created, so the "does not exist" text
    // must appear.
    search(add, "nobody-" + System.nanoTime());
    idleUntil(() -> withText(add.getWindow().getDecorView(), "This user does not exist") != null);
    search(add, bob);
    // A found account starts the user info page. Its "Add friend" action sends the request, which
    // a toast confirms.
    idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
    Activity info = ImAccounts.start(shadowOf(add).getNextStartedActivity());
    idleUntil(() -> withText(root(info), "Add friend") != null);
    withText(root(info), "Add friend").performClick();
    idleUntil(() -> "Friend request sent".equals(ShadowToast.getTextOfLatestToast()));

    // As Bob, the verify list shows Ann's request. Accepting it changes the row to "Accepted" and
    // puts Ann in Bob's contacts.
    login(bob);
    Activity verify = open("imkit://contact/verifyList.page", null);
    idleUntil(() -> visibleTexts(root(verify)).contains("Ann"));
    withText(root(verify), "Accept").performClick();
    idleUntil(() -> visibleTexts(root(verify)).contains("Accepted"));
    Activity bobContacts = open("imkit://contact/contactList.page", null);
    idleUntil(() -> visibleTexts(root(bobContacts)).contains("Ann"));

    login(ann);
    Activity contacts = open("imkit://contact/contactList.page", null);
    idleUntil(() -> visibleTexts(root(contacts)).contains("Bob"));
    // Back as Ann, tapping Bob's row starts his info page. The sc_black_list switch there must put
    // him on FriendProvider's black list.
    tapRow(root(contacts), "Bob");
    Activity bobInfo = ImAccounts.start(shadowOf(contacts).getNextStartedActivity());
    idleUntil(() -> withText(root(bobInfo), "Delete friend") != null);
    bobInfo.findViewById(R.id.sc_black_list).performClick();
    idleUntil(() -> FriendProvider.INSTANCE.getBlackList().contains(bob));
    Activity blackList = open("imkit://contact/blackList.page", null);
    idleUntil(() -> visibleTexts(root(blackList)).contains("Bob"));
    // Removing the only entry must leave the black list's empty message.
    withText(root(blackList), "Remove").performClick();
    idleUntil(() -> visibleTexts(root(blackList)).contains("Nobody is on the black list"));

    // The info page opened earlier is still used. "Chat" must start a page whose sessionId is Bob.
    // "Delete friend" must turn the action back into "Add friend" and leave no friend info for
    // Bob.
    withText(root(bobInfo), "Chat").performClick();
    assertEquals(bob, shadowOf(bobInfo).getNextStartedActivity().getStringExtra("sessionId"));
    withText(root(bobInfo), "Delete friend").performClick();
    idleUntil(() -> withText(root(bobInfo), "Add friend") != null);
    assertNull(FriendProvider.INSTANCE.getFriendInfo(bob));
  }

  @Test
  public void teamListShowsTheTeamsJoined() {
    String ann = user("Ann");
    login(user("Eve"));
    // Eve creates the team with Ann as a member. The list must show a team Ann joined but did not
    // create.
    ImStore.get().createTeam(Map.of(TeamFieldEnum.Name, "Readers"),
        TeamTypeEnum.Advanced, null, List.of(ann));
    login(ann);
    Activity teams = open("imkit://contact/teamList.page", null);
    idleUntil(() -> visibleTexts(root(teams)).contains("Readers"));
    tapRow(root(teams), "Readers");
    // Tapping the team's row must start a page that carries a sessionId extra.
    assertTrue(shadowOf(teams).getNextStartedActivity().hasExtra("sessionId"));
  }

  @Test
  public void indexLettersFollowTheNamesWithHashLast() {
    String ann = user("Ann");
    // Five friends: "Abe" and "Alice" fall under A, "bob" under B, and "carl" under C. "42nd"
    // starts with a digit and falls under "#". That gives four letters, with "#" last.
    for (String name : new String[] {"bob", "Alice", "42nd", "carl", "Abe"}) {
      ImStore.get().addFriend(ann, user(name));
    }
    login(ann);
    Activity contacts = open("imkit://contact/contactList.page", null);
    ContactListView list = find(root(contacts), ContactListView.class);
    idleUntil(() -> list.getIndexLetters().size() == 4);
    assertEquals(List.of("A", "B", "C", "#"), list.getIndexLetters());
    List<String> shown = visibleTexts(root(contacts));
    // Within A, "Abe" sorts before "Alice". The "#" group comes after C, so "carl" shows before
    // "42nd".
    assertTrue(shown.indexOf("Abe") < shown.indexOf("Alice"));
    assertTrue(shown.indexOf("carl") < shown.indexOf("42nd"));
  }

  @Test
  public void selectorReturnsTheChosenUpToTheLimit() {
    String ann = user("Ann");
    String bob = user("Bob");
    ImStore.get().addFriend(ann, bob);
    ImStore.get().addFriend(ann, user("Carl"));
    login(ann);
    Map<String, Object> params = new HashMap<>();
    // Limits the selection to one friend.
    params.put("contact_selector_max_count", 1);
    Activity selector = open("imkit://contact/selector.page", params);
    idleUntil(() -> visibleTexts(root(selector)).contains("Carl"));
    tapRow(root(selector), "Bob");
    tapRow(root(selector), "Carl");
    // Tapping Carl after Bob exceeds the limit of 1, so only a toast results.
    assertEquals("You can select at most 1", ShadowToast.getTextOfLatestToast());
    withText(root(selector), "OK(1)").performClick();
    // The button reads "OK(1)". The result carries only Bob under "selected_friends".
    assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
    assertEquals(new ArrayList<>(List.of(bob)),
        shadowOf(selector).getResultIntent().getStringArrayListExtra("selected_friends"));
  }

  @Test
  public void addFriendSaysNotExistOnlyAfterAnUnknownAccountIsSearched() {
    login(user("Ann"));
    Activity add = open("imkit://contact/addFriend.page", null);
    // Before any search, the page must not show the "not exist" text.
    assertFalse(visibleTexts(root(add)).contains("This user does not exist"));
    search(add, "nobody-" + System.nanoTime());
    idleUntil(() -> visibleTexts(root(add)).contains("This user does not exist"));
  }

  @Test
  public void verifyRowShowsAcceptAndRejectUntilAnsweredThenOnlyItsResult() {
    String bob = user("Bob");
    login(user("Ann"));
    // Ann sends the request to Bob while she is logged in. Bob then logs in to answer it.
    ImStore.get().requestFriend(bob, null);
    login(bob);
    Activity verify = open("imkit://contact/verifyList.page", null);
    idleUntil(() -> visibleTexts(root(verify)).contains("Ann"));
    List<String> waiting = visibleTexts(root(verify));
    assertTrue(waiting.containsAll(List.of("Accept", "Reject")));
    // While the request is unanswered, the row shows neither a result nor the empty state.
    assertFalse(waiting.contains("Rejected") || waiting.contains("No friend requests"));
    withText(root(verify), "Reject").performClick();
    idleUntil(() -> visibleTexts(root(verify)).contains("Rejected"));
    // After Reject, both buttons are gone and only "Rejected" remains.
    assertFalse(visibleTexts(root(verify)).contains("Accept") || visibleTexts(root(verify)).contains("Reject"));
  }

  @Test
  public void blackListSaysEmptyOnlyWhenNobodyIsOnIt() {
    String ann = user("Ann");
    // Bob is put on Ann's black list before she opens the page.
    ImStore.get().addToBlackList(ann, user("Bob"));
    login(ann);
    Activity blackList = open("imkit://contact/blackList.page", null);
    idleUntil(() -> visibleTexts(root(blackList)).contains("Bob"));
    assertFalse(visibleTexts(root(blackList)).contains("Nobody is on the black list"));
    withText(root(blackList), "Remove").performClick();
    idleUntil(() -> visibleTexts(root(blackList)).contains("Nobody is on the black list"));
  }

  @Test
  public void pagesReadTheirTitleFirst() {
    String ann = user("Ann");
    login(ann);
    // Pairs each route name with its expected title. Each page is opened with uid set to Ann's own
    // account.
    String[][] pages = {{"contactList", "Contacts"}, {"addFriend", "Add friend"}, {"userInfo", "User info"},
        {"teamList", "My teams"}, {"blackList", "Black list"}, {"verifyList", "Verify messages"},
        {"selector", "Select friends"}};
    for (String[] page : pages) {
      Activity shown = open("imkit://contact/" + page[0] + ".page", Map.of("uid", ann));
      List<String> texts = visibleTexts(root(shown));
      // The title is the first text, or the second text when the page starts with the back "<".
      // The route name is the assertion message, so a failure names its page.
      assertEquals(page[0], page[1], texts.get(texts.get(0).equals("<") ? 1 : 0));
    }
  }

  @Test
  public void contactPageWithNoFriendsSaysSoUnderItsEntries() {
    login(user("Ann"));
    Activity contacts = open("imkit://contact/contactList.page", null);
    // The "My teams" entry and the "No friends yet" text must both show together.
    idleUntil(() -> visibleTexts(root(contacts)).containsAll(List.of("My teams", "No friends yet")));
  }

  private static Activity open(String path, Map<String, Object> params) {
    // A null params argument becomes an empty map.
    return ImAccounts.open(path, params == null ? Map.of() : params);
  }

  private static View root(Activity activity) {
    return activity.getWindow().getDecorView();
  }

  /**
   * Enters the account and fires the search editor action, as a keyboard search key would.
   */
  private static void search(Activity add, String account) {
    EditText input = add.findViewById(R.id.et_add_friend_account);
    input.setText(account);
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  /**
   * Searches depth-first in child order, the root itself included, and returns the first view of
   * the type. It returns null when none is found.
   */
  private static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
