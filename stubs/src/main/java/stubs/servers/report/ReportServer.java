// Stand-in for the statistics (report) server on 127.0.0.1: accepts the JSON POST (gzip when
// Content-Encoding says so), keeps each body with its appkey/sdktype headers and answers {"code":200};
// failNext(n) makes the next n requests answer {"code":500} so that the reporter retries.
package stubs.servers.report;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import org.json.JSONObject;

public final class ReportServer {
  private final HttpServer server;
  private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
  private final AtomicInteger failures = new AtomicInteger();

  public ReportServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/statics/report/common/form";
  }

  public void failNext(int count) {
    failures.set(count);
  }

  /** The next report received: {"headers": {appkey, sdktype, sdkver}, "body": the JSON posted}, or null. */
  public JSONObject take(long timeoutMs) throws InterruptedException {
    return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    int code;
    try {
      InputStream in = exchange.getRequestBody();
      if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
        in = new GZIPInputStream(in);
      }
      JSONObject headers = new JSONObject();
      for (String name : new String[] {"appkey", "sdktype", "sdkver", "platform"}) {
        headers.put(name, exchange.getRequestHeaders().getFirst(name));
      }
      JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      received.add(new JSONObject().put("headers", headers).put("body", body));
      code = failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0 ? 500 : 200;
    } catch (Exception e) {
      code = 400;
    }
    byte[] answer = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, answer.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(answer);
    }
  }
}
