/*
 * Sends one HTTP POST and returns its status, Last-Modified time and body text, or null when
 * anything fails. createConnection configures the connection and writes the body, gzip-compressed
 * if asked; post then reads the response through readStream and always disconnects.
 */
package com.netease.yunxin.report.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class HttpUtil {
  private static String IF_MODIFIED_SINCE = "If-Modified-Since";
  private static String IF_NONE_MATCH = "If-None-Match";
  private static String ETAG = "ETag";
  private static String CONTENT_ENCODING = "Content-Encoding";

  /**
   * Holder for one response; lastModified is 0 when the server sent no Last-Modified header.
   */
  public static final class Result {
    public long lastModified;
    public int code;
    public String content;

    @Override
    public final String toString() {
      return "code:" + this.code + ", res:" + this.content;
    }
  }

  private static HttpURLConnection createConnection(
          URL url, String method, Map<String, String> header, byte[] content) throws IOException {
    HttpURLConnection connection;
    connection = (HttpURLConnection) url.openConnection();
    // Follows the process-wide redirect default rather than a per-call choice.
    connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
    connection.setRequestMethod(method);
    // Connect and read each wait at most 10 seconds; a timeout throws and post returns null.
    connection.setConnectTimeout(10000);
    connection.setReadTimeout(10000);
    connection.setUseCaches(false);
    connection.setDoInput(true);
    if (header != null) {
      for (Map.Entry<String, String> p : header.entrySet()) {
        connection.setRequestProperty(p.getKey(), p.getValue());
      }
    }

    // A null or zero-length body skips output entirely, so no body is sent.
    boolean isBodyEmpty = content == null || content.length == 0;
    if (!isBodyEmpty) {
      connection.setDoOutput(true);
      OutputStream out = connection.getOutputStream();
      // Compression applies only when the caller's header map has Content-Encoding exactly "gzip";
      // that header is still sent, telling the server the body is compressed.
      if (header != null && "gzip".equals(header.get(CONTENT_ENCODING))) {
        out = new GZIPOutputStream(new BufferedOutputStream(out));
      }
      out.write(content);
      out.flush();
      FileUtils.closeQuietly(out);
    }

    return connection;
  }

  public static HttpUtil.Result post(String url, Map<String, String> header, byte[] content) {
    HttpURLConnection conn = null;
    Result result = null;
    try {
      URL url1 = new URL(url);
      conn = createConnection(url1, "POST", header, content);

      int code = conn.getResponseCode();
      long lastModifiedTime = conn.getLastModified();

      // For status codes of 400 and above getInputStream throws, so such responses land in the
      // catch block and the method returns null instead of a Result.
      String res = readStream(conn.getInputStream());
      result = new Result();
      result.code = code;
      result.content = res;
      result.lastModified = lastModifiedTime;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

    return result;
  }

  /**
   * Drains the stream in 1 KB chunks into memory; a null stream yields an empty string.
   */
  private static String readStream(InputStream src) throws IOException {
    if (src == null) {
      return "";
    }
    BufferedInputStream in = null;
    try {
      in = new BufferedInputStream(src);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int read;
      byte[] data = new byte[1024];
      while ((read = in.read(data)) >= 0) {
        out.write(data, 0, read);
      }
      // Bytes are decoded with the platform default charset.
      return out.toString();
    } finally {

      FileUtils.closeQuietly(in);
    }
  }
}
