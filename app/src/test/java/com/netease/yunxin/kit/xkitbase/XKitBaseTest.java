/*
 * Checks three xkitbase services under Robolectric, each test keeping its files in a fresh
 * temporary folder. Once initialised with a single LBS domain, the high-availability service
 * answers that domain with code 200. The report service turns events away until their module is
 * registered, then hands API and interval events, with common properties, to the shadow that
 * collects them. XKitLog writes to a file only the lines at or above its level.
 */
package com.netease.yunxin.kit.xkitbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.yunxin.kit.common.utils.XKitUtils;
import com.netease.yunxin.kit.xkitbase.report.ApiEvent;
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent;
import com.netease.yunxin.kit.xkitbase.report.XKitReportService;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.shadows.xkit.ShadowXKitReportService;

@RunWith(RobolectricTestRunner.class)
public class XKitBaseTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void highAvailableServiceAnswersTheConfiguredDomain() {
    // The fourth argument is the domain answered below, and the last, 3, comes back as the racing
    // limit.
    assertTrue(XKitHighAvailableService.INSTANCE.init(
        new XKitHAInitConfig(tmp.getRoot().getPath(), "1.0", 0, "https://lbs.local", 2000L, null, 3)));
    XKitHADomainInfoResult result = XKitHighAvailableService.INSTANCE.getAvailableDomainInfo("appKey1");
    assertEquals(200, result.getCode());
    assertEquals("https://lbs.local", result.getData().getDomainList().get(0).getDomain());
    assertEquals(3, result.getData().getRacingLimit());
  }

  @Test
  public void reportServiceSendsApiAndIntervalEventsWithTheCommonProperties() throws Exception {
    XKitUtils.init(RuntimeEnvironment.getApplication());
    XKitReportService service = XKitReportService.INSTANCE.init(RuntimeEnvironment.getApplication());
    assertFalse(service.reportEvent("TestKit", null, new ApiEvent("join")));
    assertTrue(service.registerModule("TestKit", "1.2", "appKey1", null, null, true));

    assertTrue(service.reportEvent("TestKit", "user1", new ApiEvent("join").setResult(0, "ok")));
    IntervalEvent login = new IntervalEvent("login", com.netease.yunxin.kit.xkitbase.report.EventPriority.NORMAL);
    // The step is begun and given its result before the event itself, and it shows up as the first
    // entry of the event's steps array.
    login.beginStep("auth").setResult(0, null, null, 0L);
    login.setResult(0, null, null, 0L);
    assertTrue(service.reportEvent("TestKit", "user1", login));

    List<JSONObject> events = ShadowXKitReportService.events();
    // The last two entries of the collected list are the two events reported here: the API event,
    // then the interval one.
    JSONObject api = events.get(events.size() - 2);
    assertEquals("XKit_API_Event", api.getString("eventId"));
    assertEquals("join", api.getJSONObject("data").getString("methodName"));
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
        api.getJSONObject("common").getString("packageId"));
    JSONObject interval = events.get(events.size() - 1);
    assertEquals("login", interval.getString("eventId"));
    assertEquals("auth", interval.getJSONObject("data").getJSONArray("steps").getJSONObject(0).getString("step"));
  }

  @Test
  public void logLinesAtOrAboveTheLevelAreWritten() throws Exception {
    XKitLog.init(XKitLog.LEVEL_INFO, tmp.getRoot().getPath(), "XKitLog");
    // Debug is below the INFO level set above, so this line must not reach the file.
    XKitLog.d("T", "debug line");
    XKitLog.i("T", "info line");
    // eApi lines carry the module in brackets ahead of the tag, plus an [API] marker.
    XKitLog.eApi("T", "room", "error line");
    File[] files = tmp.getRoot().listFiles();
    String all = new String(Files.readAllBytes(files[0].toPath()));
    assertFalse(all.contains("debug line"));
    assertTrue(all.contains("[T] info line"));
    assertTrue(all.contains("[room][T][API] error line"));
  }
}
