/*
 * Tests ReportManager end to end against a local report server and a NosServer under Robolectric.
 * start configures NosFacade so file events can upload, then creates the "rtc" manager pointed at
 * the report server. It maps event classes to named trackers for immediate and cycle reporting,
 * names the heartbeat class and sets a session id; stop releases the manager before stopping both
 * servers. Each event's JSON lands under its tracker's name. take and advanceUntilReport pull the
 * next report body, and advanceUntilReport also moves the clock so delayed sends run.
 */
package com.netease.yunxin.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;
import com.netease.yunxin.report.sdk.report.HeartbeatReporter;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.CommonTracker;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import stubs.servers.nos.NosServer;
import stubs.servers.report.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ReportServer server;
  private NosServer nos;
  private ReportManager manager;

  /**
   * A test event: extraJson adds the name, reportClass chooses the reporter that sends it, and
   * uniqueKey lets the manager refuse a second event with the same key.
   */
  static class Named extends AbsEvent {
    final String name;
    final Class<?> reportClass;
    final String key;

    Named(String name, Class<?> reportClass, String key) {
      this.name = name;
      this.reportClass = reportClass;
      this.key = key;
    }

    @Override public void extraJson(JSONObject json) throws org.json.JSONException { json.put("name", name); }
    @Override public Class reportClass() { return reportClass; }
    @Override public String uniqueKey() { return key; }
  }

  /**
   * Although it extends Named, it reports under the "cycle" tracker rather than "api", as the
   * first test checks.
   */
  static class Cycle extends Named {
    Cycle(String name) { super(name, CycleEventReporter.class, null); }
  }

  static class Heartbeat extends Named {
    Heartbeat(String name) { super(name, HeartbeatReporter.class, null); }
  }

  /**
   * A file event: the file it lists is uploaded zipped, and the report carries the upload's URL as
   * filename.
   */
  static class Crash extends AbsFileEvent {
    final List<String> files;

    Crash(String file) { files = Collections.singletonList(file); }

    @Override public List<String> getOriginFiles() { return files; }
    @Override public void extraJson(JSONObject json) {}
    @Override public Class reportClass() { return ImmediatelyEventReporter.class; }
  }

  /**
   * times() is 2, so the third event tagged "join" is refused in the second test.
   */
  static class Api extends AbsFrequencyEvent {
    @Override public String tag() { return "join"; }
    @Override public int times() { return 2; }
    @Override public void extraJson(JSONObject json) {}
    @Override public Class reportClass() { return CycleEventReporter.class; }
  }

  @Before
  public void start() throws Exception {
    server = new ReportServer();
    nos = new NosServer("app secret");
    NosFacade.uploadServerUseHttps(false);
    NosFacade.setupOnce(new NosComponent.Builder(RuntimeEnvironment.getApplication(), "appKey1")
        .appSecret("app secret").tokenURL(nos.tokenUrl()).lbsLink(nos.lbsUrl())
        .downloadUrlFormat(nos.downloadUrlFormat()).build(), true);
    ReportComponent component = new ReportComponent.Builder(RuntimeEnvironment.getApplication(), "appKey1",
        "rtc", "4.2", "device1").server(server.url()).build();
    // Registered under "rtc", so getInstance("rtc") returns it until another instance takes that
    // name.
    manager = ReportManager.createInstance("rtc", component);
    HashMap<Class, AbsEventTracker> immediate = new HashMap<>();
    immediate.put(Named.class, new CommonTracker("api"));
    immediate.put(Crash.class, new CommonTracker("crash"));
    manager.setupImmediatelyEventTrackers(immediate);
    HashMap<Class, AbsEventTracker> cycle = new HashMap<>();
    cycle.put(Cycle.class, new CommonTracker("cycle"));
    cycle.put(Api.class, new CommonTracker("frequent"));
    manager.setupCycleEventTrackers(cycle);
    manager.setupHeartbeatEventClass(Heartbeat.class, "heartbeat");
    manager.setSessionId("session1");
  }

  @After
  public void stop() {
    manager.release();
    server.stop();
    nos.stop();
  }

  private JSONObject take() throws Exception {
    JSONObject report = server.take(5000);
    assertNotNull("no report", report);
    return report.getJSONObject("body");
  }

  /** Moves the clock on a second at a time until the reporter's delayed work posts a report. */
  private JSONObject advanceUntilReport(int maxSeconds) throws Exception {
    for (int i = 0; i < maxSeconds; i++) {
      // Retries and cycle sends wait on the clock, so the clock is moved a second at a time, with
      // a brief poll after each step.
      ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
      JSONObject report = server.take(100);
      if (report != null) {
        return report.getJSONObject("body");
      }
    }
    throw new AssertionError("no report within " + maxSeconds + " s");
  }

  @Test
  public void eventsReachTheServerWithRetryAndFileUploadFirst() throws Exception {
    // The server fails the next request, yet take still receives that body, so this event is seen
    // twice: once now and once on retry.
    server.failNext(1);
    manager.addEvent(new Named("a", ImmediatelyEventReporter.class, null));
    JSONObject first = take();
    JSONObject common = first.getJSONObject("common");
    assertEquals("rtc", common.getString("sdk_type"));
    assertEquals("session1", common.getString("session_id"));
    assertEquals("device1", common.getString("device_id"));
    assertEquals("a", first.getJSONObject("event").getJSONObject("api").getString("name"));
    // The retry arrives within 30 clock seconds; AbsEventTest puts the first retry delay between
    // 2500 and 10000.
    assertEquals("a", advanceUntilReport(30).getJSONObject("event").getJSONObject("api").getString("name"));

    File log = tmp.newFile("crash.log");
    Files.write(log.toPath(), "stack".getBytes());
    manager.addEvent(new Crash(log.getPath()));
    // The crash report's filename is the URL of the zip NosFacade uploaded, which holds the log
    // under its own name.
    String url = take().getJSONObject("event").getJSONObject("crash").getString("filename");
    try (InputStream in = new URL(url).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
      assertEquals("crash.log", zip.getNextEntry().getName());
    }

    manager.addEvent(new Heartbeat("beat"));
    // A heartbeat sits at the top level of the body under "heartbeat", not inside "event".
    assertEquals("beat", take().getJSONObject("heartbeat").getString("name"));

    manager.addEvent(new Cycle("c"));
    // A cycle event is held back rather than sent at once, and it goes out within 61 clock
    // seconds.
    assertNull(server.take(200));
    assertEquals("c", advanceUntilReport(61).getJSONObject("event").getJSONObject("cycle").getString("name"));
  }

  @Test
  public void duplicateAndTooFrequentEventsAreRefused() {
    assertTrue(manager.addEvent(new Named("x", ImmediatelyEventReporter.class, "k")) >= 0);
    // Same unique key "k" as the event before it, so -1.
    assertEquals(-1, manager.addEvent(new Named("y", ImmediatelyEventReporter.class, "k")));
    assertTrue(manager.addEvent(new Api()) > 0);
    assertTrue(manager.addEvent(new Api()) > 0);
    // A third "join" event in a row goes past times() of 2.
    assertEquals(-1, manager.addEvent(new Api()));
  }

  @Test
  public void releasingAnOldManagerAgainKeepsTheNewOne() {
    manager.release();
    ReportManager fresh = ReportManager.createInstance("rtc", new ReportComponent.Builder(
        RuntimeEnvironment.getApplication(), "appKey1", "rtc", "4.2", "device1").server(server.url()).build());
    // Releasing the old manager a second time must not remove the fresh instance registered under
    // the same name.
    manager.release();
    assertSame(fresh, ReportManager.getInstance("rtc"));
    manager = fresh;
  }
}
