/*
 * Drives team creation through the UI under Robolectric. A logged-in user with two friends taps
 * "Create team" on the conversation page. The selector the page asked for is built from the
 * recorded intent, both friends are picked and confirmed, and the selector's result is handed back
 * to the page by hand. The page then shows the team named from the picked names, the chat it
 * starts shows the creation tip, and a fresh team list shows the same name.
 */
package com.netease.yunxin.kit.teamkit;

import static com.netease.yunxin.kit.app.ImAccounts.idleUntil;
import static com.netease.yunxin.kit.app.ImAccounts.login;
import static com.netease.yunxin.kit.app.ImAccounts.start;
import static com.netease.yunxin.kit.app.ImAccounts.tapRow;
import static com.netease.yunxin.kit.app.ImAccounts.user;
import static com.netease.yunxin.kit.app.ImAccounts.withText;
import static com.netease.yunxin.kit.app.StartScreen.visibleTexts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.netease.yunxin.kit.contactkit.ui.selector.ContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.team.TeamListActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import stubs.im.ImStore;

@RunWith(RobolectricTestRunner.class)
public class TeamActionsTest {
  @Test
  public void createTeamFromTheSelectedFriendsNamedFromThem() {
    String ann = user("Ann");
    ImStore.get().addFriend(ann, user("Bob"));
    ImStore.get().addFriend(ann, user("Carl"));
    login(ann);
    Activity page = Robolectric.buildActivity(ConversationActivity.class).setup().get();
    withText(page.getWindow().getDecorView(), "Create team").performClick();
    // Robolectric records the intent started for a result instead of launching it, so the selector
    // is built from a copy of that intent, and its result is passed back below with receiveResult.
    ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
    Activity selector = Robolectric.buildActivity(ContactSelectorActivity.class, new Intent(request.intent)).setup().get();
    idleUntil(() -> visibleTexts(selector.getWindow().getDecorView()).contains("Carl"));
    tapRow(selector.getWindow().getDecorView(), "Bob");
    tapRow(selector.getWindow().getDecorView(), "Carl");
    // The confirm label counts the picked rows, so two taps give "OK(2)".
    withText(selector.getWindow().getDecorView(), "OK(2)").performClick();
    shadowOf(page).receiveResult(request.intent, shadowOf(selector).getResultCode(),
        shadowOf(selector).getResultIntent());
    idleUntil(() -> visibleTexts(page.getWindow().getDecorView()).contains("Bob、Carl"));
    // the new team's chat opens on its tip row, in words
    Activity chat = start(shadowOf(page).getNextStartedActivity());
    idleUntil(() -> visibleTexts(chat.getWindow().getDecorView()).contains("The team was created"));

    Activity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
    assertTrue(visibleTexts(teams.getWindow().getDecorView()).contains("Bob、Carl"));
  }
}
