/*
 * Tests NosFacade uploads against a local NosServer under Robolectric. setup starts the server
 * with the secret it checks tokens against, makes uploads use plain HTTP, and configures the
 * facade with the app secret and the server's token, LBS and download URLs. Every test calls setup
 * first, and the @After method stops the server. Result records each progress value and the final
 * callback, and the tests fetch the uploaded bytes back from the reported URL.
 */
package com.netease.yunxin.nos.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.servers.nos.NosServer;

@RunWith(RobolectricTestRunner.class)
public class NosFacadeTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private NosServer server;

  /** Records what the SDK reports: progress values, then "ok <url>" or "fail <code>". */
  private static final class Result implements UploadCallback {
    final List<Long> progress = new ArrayList<>();
    /**
     * Null until a success, failure or cancel callback arrives; the last of these wins.
     */
    String end;

    @Override public void onProgress(Object tag, long total, long done) { progress.add(done); }
    @Override public void onSuccess(Object tag, String url) { end = "ok " + url; }
    @Override public void onFailure(Object tag, int code, String msg) { end = "fail " + code; }
    @Override public void onCanceled(Object tag) { end = "canceled"; }
  }

  /**
   * The same secret on both sides lets the token be issued; differing secrets make the server
   * refuse it.
   */
  private void setup(String serverSecret, String appSecret) throws Exception {
    server = new NosServer(serverSecret);
    NosFacade.uploadServerUseHttps(false);
    NosFacade.setupOnce(new NosComponent.Builder(RuntimeEnvironment.getApplication(), "appKey1").appSecret(appSecret)
        .tokenURL(server.tokenUrl()).lbsLink(server.lbsUrl())
        .downloadUrlFormat(server.downloadUrlFormat()).build(), true);
  }

  @After
  public void stop() {
    server.stop();
  }

  private static byte[] fetch(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    }
  }

  @Test
  public void uploadsFileInChunksAndItsUrlServesTheBytes() throws Exception {
    setup("app secret", "app secret");
    byte[] data = new byte[300 * 1024];
    // A fixed seed makes the 300 KiB of data the same on every run.
    new Random(1).nextBytes(data);
    File file = tmp.newFile("a.log");
    Files.write(file.toPath(), data);

    Result result = new Result();
    NosFacade.uploadSync("rtc", "1.0", file.getPath(), "t", null, result);

    assertTrue(result.end, result.end.startsWith("ok http://"));
    // chunk size follows the network type (Robolectric's default network is 2G: 16 KiB)
    assertEquals(300 / 16 + 1, result.progress.size());
    assertEquals(300L * 1024, (long) result.progress.get(result.progress.size() - 1));
    // substring(3) drops the "ok " prefix, leaving the download URL.
    assertArrayEquals(data, fetch(result.end.substring(3)));
  }

  @Test
  public void fileListIsZippedFirstAndMissingFileFails() throws Exception {
    setup("app secret", "app secret");
    File a = tmp.newFile("a.txt");
    File b = tmp.newFile("b.txt");
    Files.write(a.toPath(), "aaa".getBytes());
    Files.write(b.toPath(), "bbb".getBytes());

    Result zipped = new Result();
    // A list of paths is uploaded as one zip whose entries keep the files' names, in list order.
    NosFacade.uploadSync("rtc", "1.0", Arrays.asList(a.getPath(), b.getPath()), "t", null, zipped);
    List<String> names = new ArrayList<>();
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(fetch(zipped.end.substring(3))))) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        names.add(e.getName());
      }
    }
    assertEquals(Arrays.asList("a.txt", "b.txt"), names);

    Result missing = new Result();
    // The path names a file that was never created, and the upload ends with code 400.
    NosFacade.uploadSync("rtc", "1.0", new File(tmp.getRoot(), "none.log").getPath(), "t", null, missing);
    assertEquals("fail 400", missing.end);
  }

  @Test
  public void tokenIsRefusedWhenTheChecksumSecretDiffers() throws Exception {
    setup("another secret", "app secret");
    File file = tmp.newFile("a.log");
    Files.write(file.toPath(), "x".getBytes());

    Result result = new Result();
    NosFacade.uploadSync("rtc", "1.0", file.getPath(), "t", null, result);
    // A refused token ends the upload with code -1.
    assertEquals("fail -1", result.end);
  }
}
