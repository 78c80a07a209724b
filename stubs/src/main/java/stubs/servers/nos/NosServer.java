// Stand-in for the NOS upload servers (token server, LBS, upload host and download host) on 127.0.0.1:
// POST /token checks CheckSum = SHA1(body + Nonce + CurTime + app secret) and the appkey, then issues a
// token for a new object; GET /lbs names this server as the upload host; POST /{bucket}/{object}
// appends a chunk at its offset (token checked, context issued); GET with "uploadContext" answers the
// offset reached; GET /{bucket}/{object} serves the bytes of a finished upload.
package stubs.servers.nos;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps every issued token and every upload in in-memory maps that all requests share, so their
 * state lasts only as long as this instance, and one counter numbers tokens, contexts and request
 * IDs alike. A client first POSTs /token to get a token bound to one bucket/object key. It then
 * sends that key's chunks, starting at offset 0 with an empty context, and on each later chunk
 * passes back the returned context and the exact byte count stored so far. The server listens on a
 * port picked at construction, so callers take its URLs from the accessors.
 */
public final class NosServer {
  private static final class Upload {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    String context;
    boolean complete;
  }

  private final String appSecret;
  private final HttpServer server;
  private final AtomicInteger counter = new AtomicInteger();
  /** token -> "bucket/object" it was issued for */
  private final Map<String, String> tokens = new ConcurrentHashMap<>();
  private final Map<String, Upload> objects = new ConcurrentHashMap<>();

  public NosServer(String appSecret) throws IOException {
    this.appSecret = appSecret;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String host() {
    return "127.0.0.1:" + server.getAddress().getPort();
  }

  public String tokenUrl() {
    return "http://" + host() + "/token";
  }

  public String lbsUrl() {
    return "http://" + host() + "/lbs";
  }

  public String downloadUrlFormat() {
    return "http://" + host() + "/{bucket}/{object}";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      String query = exchange.getRequestURI().getRawQuery();
      byte[] body = exchange.getRequestBody().readAllBytes();
      boolean post = "POST".equals(exchange.getRequestMethod());
      if (path.equals("/token") && post) {
        token(exchange, new String(body, StandardCharsets.UTF_8));
      } else if (path.equals("/lbs")) {
        send(exchange, 200, new JSONObject().put("lbs", lbsUrl()).put("upload", new JSONArray().put(host())));
      } else if (post) {
        chunk(exchange, path.substring(1), query, body);
      } else {
        Upload upload = objects.get(path.substring(1));
        if (query != null && query.contains("uploadContext")) {
          boolean known = upload != null && param(query, "context").equals(upload.context);
          send(exchange, known ? 200 : 404, new JSONObject().put("offset", known ? upload.bytes.size() : -1));
        } else if (upload != null && upload.complete) {
          sendBytes(exchange, 200, upload.bytes.toByteArray());
        } else {
          sendBytes(exchange, 404, new byte[0]);
        }
      }
    } catch (Exception e) {
      sendBytes(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private void token(HttpExchange exchange, String body) throws Exception {
    String nonce = exchange.getRequestHeaders().getFirst("Nonce");
    String curTime = exchange.getRequestHeaders().getFirst("CurTime");
    String checkSum = exchange.getRequestHeaders().getFirst("CheckSum");
    String expected = sha1Hex(body + nonce + curTime + appSecret);
    JSONObject request = new JSONObject(body);
    if (!expected.equals(checkSum) || request.optString("appkey").isEmpty()) {
      send(exchange, 200, new JSONObject().put("code", 403).put("msg", "bad checksum or appkey"));
      return;
    }
    String bucket = "nim";
    String object = UUID.randomUUID() + "." + request.optString("ext", "bin");
    String token = "token-" + counter.incrementAndGet();
    tokens.put(token, bucket + "/" + object);
    JSONObject data = new JSONObject().put("bucket", bucket).put("xNosToken", token).put("fileName", object);
    send(exchange, 200, new JSONObject().put("code", 200).put("data", data));
  }

  private void chunk(HttpExchange exchange, String key, String query, byte[] body) throws Exception {
    String token = exchange.getRequestHeaders().getFirst("x-nos-token");
    if (token == null || !key.equals(tokens.get(token))) {
      send(exchange, 403, new JSONObject().put("errCode", 403).put("errMsg", "token not valid for " + key));
      return;
    }
    Upload upload = objects.computeIfAbsent(key, k -> new Upload());
    synchronized (upload) {
      String context = param(query, "context");
      long offset = Long.parseLong(param(query, "offset"));
      if (offset == 0 && context.isEmpty()) {
        upload.bytes.reset();
        upload.context = "context-" + counter.incrementAndGet();
      } else if (!context.equals(upload.context) || offset != upload.bytes.size()) {
        send(exchange, 400, new JSONObject().put("errCode", 400).put("errMsg", "bad context or offset"));
        return;
      }
      upload.bytes.write(body);
      upload.complete = Boolean.parseBoolean(param(query, "complete"));
      send(exchange, 200, new JSONObject().put("requestID", "request-" + counter.incrementAndGet())
          .put("context", upload.context).put("offset", upload.bytes.size()));
    }
  }

  private static String param(String query, String name) {
    for (String pair : query == null ? new String[0] : query.split("&")) {
      if (pair.startsWith(name + "=")) {
        return pair.substring(name.length() + 1);
      }
    }
    return "";
  }

  private static String sha1Hex(String text) throws Exception {
    StringBuilder sb = new StringBuilder();
    for (byte b : MessageDigest.getInstance("SHA1").digest(text.getBytes(StandardCharsets.UTF_8))) {
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }

  private static void send(HttpExchange exchange, int status, JSONObject json) throws IOException {
    sendBytes(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
  }

  private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(bytes);
    }
  }
}
