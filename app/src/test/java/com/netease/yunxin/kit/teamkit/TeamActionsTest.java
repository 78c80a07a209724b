package com.netease.yunxin.kit.teamkit;

import static com.netease.yunxin.kit.app.ImAccounts.idleUntil;
import static com.netease.yunxin.kit.app.ImAccounts.login;
import static com.netease.yunxin.kit.app.ImAccounts.tapRow;
import static com.netease.yunxin.kit.app.ImAccounts.texts;
import static com.netease.yunxin.kit.app.ImAccounts.user;
import static com.netease.yunxin.kit.app.ImAccounts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.yunxin.kit.contactkit.ui.selector.ContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.team.TeamListActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationActivity;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.im.ImStore;

@RunWith(RobolectricTestRunner.class)
public class TeamActionsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void createTeamFromTheSelectedFriendsNamedFromThem() {
    String ann = user("Ann");
    ImStore.get().addFriend(ann, user("Bob"));
    ImStore.get().addFriend(ann, user("Carl"));
    login(ann);
    Activity page = Robolectric.buildActivity(ConversationActivity.class).setup().get();
    withText(page.getWindow().getDecorView(), "Create team").performClick();
    ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
    Activity selector = Robolectric.buildActivity(ContactSelectorActivity.class, new Intent(request.intent)).setup().get();
    idleUntil(() -> texts(selector.getWindow().getDecorView()).contains("Carl"));
    tapRow(selector.getWindow().getDecorView(), "Bob");
    tapRow(selector.getWindow().getDecorView(), "Carl");
    withText(selector.getWindow().getDecorView(), "OK(2)").performClick();
    shadowOf(page).receiveResult(request.intent, shadowOf(selector).getResultCode(),
        shadowOf(selector).getResultIntent());
    idleUntil(() -> texts(page.getWindow().getDecorView()).contains("Bob、Carl"));

    Activity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
    assertTrue(texts(teams.getWindow().getDecorView()).contains("Bob、Carl"));
  }

  @Test
  public void normalTeamWithoutNamesGetsTheDefaultName() {
    String ann = user("Ann");
    String bob = user("Bob");
    login(ann);
    Map<String, Object> params = new HashMap<>();
    params.put("selected_friends", new ArrayList<>(List.of(bob)));
    AtomicReference<ResultInfo<Object>> result = new AtomicReference<>();
    assertTrue(XKitRouter.navigate(app, "imkit://team/createNormalTeam.action", params, result::set));
    idleUntil(() -> result.get() != null);
    CreateTeamResult created = (CreateTeamResult) result.get().getValue();
    assertEquals(TeamTypeEnum.Normal, created.getTeam().getType());
    assertEquals(app.getString(R.string.group_team), created.getTeam().getName());
    assertTrue(ImStore.get().teamMember(created.getTeam().getId(), bob) != null);
  }
}
