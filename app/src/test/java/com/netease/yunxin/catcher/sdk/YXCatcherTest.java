/*
 * Drives the crash catcher under Robolectric. Each test builds a component with an "appKey"
 * crash-log header and a listener that queues each reported crash. It sets the component up under
 * a key, sends an exception straight into the default uncaught handler, and reads what was queued.
 * The tests check that the log file is reported before the earlier default handler runs and that
 * the header is the file's first JSON line. They also check that a logged crash comes back as old
 * on the next setup, and only once, and what the log says about storage and free memory.
 */
package com.netease.yunxin.catcher.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import com.netease.yunxin.catcher.extra.BaseUtil;
import com.netease.yunxin.catcher.extra.YXExceptionHandler;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YXCatcherTest {
  /**
   * The listener runs off the test thread, so a blocking queue lets the test wait with
   * poll(timeout). Each entry is {file, infos, isOld}, read back by index 0, 1 and 2.
   */
  private final LinkedBlockingQueue<Object[]> crashes = new LinkedBlockingQueue<>();

  /**
   * A new component for each setup. The listener ignores md5, logDir and time and keeps only the
   * file, the header infos and whether the crash is an old one.
   */
  private YXCatcherComponent component() {
    Context context = RuntimeEnvironment.getApplication();
    HashMap<String, String> header = new HashMap<>();
    header.put("appKey", "key1");
    return new YXCatcherComponent.Builder(context, "rtc", null,
        (md5, file, logDir, time, infos, isOld) -> crashes.add(new Object[] {file, infos, isOld}))
        .crashLogHeader(header).build();
  }

  /**
   * Posts a countdown to the handler's worker and returns once it has run, or fails after 5
   * seconds. The tests call it after setup so the work setup queued ahead of it has run before
   * they go on.
   */
  private static void drainWorker() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    YXExceptionHandler.instance.postTask(done::countDown);
    assertTrue(done.await(5, TimeUnit.SECONDS));
  }

  @Test
  public void crashIsWrittenBeforeThePreviousHandlerAndReplayedOnceOnNextSetup() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File[] seenByPrevious = new File[1];
    // This earlier default handler records which file had been queued by the time it runs. A match
    // with the reported file shows the catcher wrote and reported the crash before chaining to it.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      Object[] crash = crashes.peek();
      seenByPrevious[0] = crash == null ? null : (File) crash[0];
    });
    YXCatcher.setup("rtc", component());
    drainWorker();
    // Calls the installed handler directly instead of throwing, so the test thread survives the
    // "crash".
    Thread.getDefaultUncaughtExceptionHandler()
        .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

    // poll gives null after 5 seconds with no report, and the cast on the next line then fails the
    // test.
    Object[] fresh = crashes.poll(5, TimeUnit.SECONDS);
    File file = (File) fresh[0];
    assertSame(file, seenByPrevious[0]);
    assertFalse((Boolean) fresh[2]);
    // The header map is expected as a JSON object on the file's first line, e.g.
    // {"appKey":"key1"}.
    String firstLine = Files.readAllLines(file.toPath()).get(0);
    assertEquals("key1", new JSONObject(firstLine).getString("appKey"));
    assertTrue(new String(Files.readAllBytes(file.toPath())).contains("boom"));
    YXCatcher.release("rtc");

    // A second setup finds the file written above and reports it with isOld true, passing the
    // header back as the infos map.
    YXCatcher.setup("rtc", component());
    Object[] old = crashes.poll(5, TimeUnit.SECONDS);
    assertTrue((Boolean) old[2]);
    assertEquals("key1", ((HashMap<?, ?>) old[1]).get("appKey"));
    YXCatcher.release("rtc");

    // A third setup, once drained, must report nothing, so a replayed crash is not replayed again.
    YXCatcher.setup("rtc", component());
    drainWorker();
    assertNull(crashes.poll());
    YXCatcher.release("rtc");
  }

  @Test
  public void rtcEngineCatcherWritesTheCrashBeforeThePreviousHandler() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    LinkedBlockingQueue<File> fresh = new LinkedBlockingQueue<>();
    File[] seenByPrevious = new File[1];
    // The same contract for the catcher in the lite package: its file must be queued before this
    // handler looks.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> seenByPrevious[0] = fresh.peek());
    HashMap<String, String> header = new HashMap<>();
    header.put("appKey", "key1");
    com.netease.yunxin.lite.util.catcher.sdk.YXCatcher.setup("lite",
        new com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent.Builder(
            RuntimeEnvironment.getApplication(), "lite", null,
            (md5, file, logDir, time, infos, isOld) -> {
              // Only fresh crashes are kept, so an old log replayed at setup cannot be taken for
              // this one.
              if (!isOld) {
                fresh.add(file);
              }
            }).crashLogHeader(header).build());
    Thread.getDefaultUncaughtExceptionHandler()
        .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    File file = fresh.poll(5, TimeUnit.SECONDS);
    // Released before the assertions, so the handler is removed even when one of them fails.
    com.netease.yunxin.lite.util.catcher.sdk.YXCatcher.release("lite");

    assertTrue(new String(Files.readAllBytes(file.toPath())).contains("boom"));
    assertSame(file, seenByPrevious[0]);
  }

  /** The crash log the rtc catcher writes for an uncaught exception with this message. */
  private String crashLogOf(String message) throws Exception {
    // A previous handler that does nothing, so the chain ends quietly.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {});
    YXCatcher.setup("rtc", component());
    drainWorker();
    // Drops any old crash that setup replayed, so the poll below gets the one for this message.
    crashes.clear();
    Thread.getDefaultUncaughtExceptionHandler()
        .uncaughtException(Thread.currentThread(), new IllegalStateException(message));
    Object[] fresh = crashes.poll(5, TimeUnit.SECONDS);
    YXCatcher.release("rtc");
    return new String(Files.readAllBytes(((File) fresh[0]).toPath()));
  }

  @Test
  public void crashIsWrittenWhenExternalStorageIsNotMounted() throws Exception {
    // With storage unmounted, the log must still be written and carry the message.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    assertTrue(crashLogOf("unmounted").contains("unmounted"));
  }

  @Test
  public void crashLogShowsTheFreeRamShareWithItsFraction() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Context context = RuntimeEnvironment.getApplication();
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // The free share is set to three eighths of the total. For example, a total of 8000 gives
    // availMem 3000, and 3000 / 8000 = 0.375, shown as "37.5%".
    memory.availMem = BaseUtil.getTotalMemory() / 8 * 3;
    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    assertTrue(crashLogOf("ram").contains("ram avail : 37.5%"));
  }
}
