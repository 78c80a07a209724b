/*
 * Checks that the logger writes through to one file in the given folder. At level INFO a debug
 * line is dropped, and each kept line carries its level marker and tag. A module goes before the
 * tag, a message with a newline becomes two tagged lines, and an API call is written with its
 * parameters. A separate test checks that BasicInfo writes its extra map as a JSON object.
 */
package com.netease.yunxin.kit.alog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ALogTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void linesAtOrAboveTheLevelReachTheLogFileOnFlush() throws Exception {
    File dir = tmp.newFolder("ne_log");
    // The level, the folder, and "Log" as passed. Lines below INFO, such as the d() call, are left
    // out.
    ALog.init(ALog.LEVEL_INFO, dir.getPath(), "Log");
    ALog.d("T", "debug line");
    ALog.i("T", "info line");
    ALog.w("T", "mod", "warn line");
    // The embedded newline must give two lines, each starting with the tag.
    ALog.e("T", "error line\nsecond line");
    ALog.iApi("T", new ParameterMap("join").append("uid", 7).append("name", "a"));
    ALog.i("untagged line");
    // Flushed and released before the folder is read, so buffered lines have reached the file.
    ALog.flush(true);
    ALog.release();

    File[] files = dir.listFiles();
    // All the calls above must land in a single file.
    assertEquals(1, files.length);
    List<String> lines = Files.readAllLines(files[0].toPath());
    String all = String.join("\n", lines);
    assertFalse(all.contains("debug line"));
    assertTrue(all.contains("[I]") && all.contains("[T] info line"));
    assertTrue(all.contains("[W]") && all.contains("[mod][T] warn line"));
    assertTrue(all.contains("[T] error line") && all.contains("[T] second line"));
    assertTrue(all.contains("[T][API] join(uid=7, name=a)"));
    // the tag comes from the stack (under Robolectric the instrumented frames shift it onto ALog)
    assertTrue(all.contains("] untagged line"));
  }

  @Test
  public void basicInfoWritesItsExtraMapAsAJsonObject() throws Exception {
    BasicInfo info = new BasicInfo.Builder().name("mod")
        .extra(Collections.singletonMap("scene", "call")).build();
    assertEquals("call", new JSONObject(info.formatToJson()).getJSONObject("extraInfo").getString("scene"));
  }
}
