package com.netease.yunxin.kit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.netease.yunxin.kit.login.EntranceActivity;
import com.netease.yunxin.kit.login.LoginActivity;
import com.netease.yunxin.kit.login.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    assertEquals("Register / Log in", StartScreen.visibleTexts(entrance.getWindow().getDecorView()).get(0));

    entrance.findViewById(R.id.login_home_btn_register_login).performClick();
    android.content.Intent next = Shadows.shadowOf(entrance).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(),
        entrance.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertTrue(entrance.isFinishing());
  }
}
