// Stand-in for the user-center HTTP server that the login kit (021) talks to: the 7 POST endpoints
// under userCenter/v1/auth, on the JDK's HttpServer at 127.0.0.1 on a free port. Accounts live in
// memory; each code request issues a random 6-digit code (logged, and readable through lastCode)
// that the next login, registration or reset must show. Answers {code, msg, requestId, data} with
// code 200 on success; IM tokens come from the shared rule in stubs.accounts.Accounts.
package stubs.usercenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import stubs.accounts.Accounts;

public final class UserCenterServer {
  public static final int OK = 200;
  public static final int BAD_REQUEST = 400;
  public static final int BAD_TOKEN = 401;
  public static final int WRONG_CODE = 1002;
  public static final int WRONG_PASSWORD = 1003;
  public static final int PASSWORDS_DIFFER = 1004;
  public static final int ALREADY_REGISTERED = 1005;
  public static final int NOT_REGISTERED = 1006;

  private static final String BASE = "/userCenter/v1/auth/";

  /** One account: the login name (mobile or email), its password, its tokens. */
  private static final class Account {
    final String accountId;
    final String user;
    String password;
    String accessToken;

    Account(String accountId, String user) {
      this.accountId = accountId;
      this.user = user;
    }
  }

  private final HttpServer server;
  private final SecureRandom random = new SecureRandom();
  private final AtomicLong nextId = new AtomicLong(10001);
  private final Map<String, Account> byUser = new ConcurrentHashMap<>();
  private final Map<String, Account> byId = new ConcurrentHashMap<>();
  private final Map<String, String> codes = new ConcurrentHashMap<>();

  private UserCenterServer(HttpServer server) {
    this.server = server;
  }

  /** Starts a server on 127.0.0.1 on a free port. */
  public static UserCenterServer start() throws IOException {
    HttpServer http =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    UserCenterServer center = new UserCenterServer(http);
    http.createContext("/", center::handle);
    http.start();
    return center;
  }

  /** The base URL the kit is pointed at, ending in "/". */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** The last code issued for a mobile number or email, or null. */
  public String lastCode(String mobileOrEmail) {
    return codes.get(mobileOrEmail);
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    JsonObject answer;
    try {
      String path = exchange.getRequestURI().getPath();
      if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith(BASE)) {
        answer = reply(BAD_REQUEST, "unknown request " + path);
      } else if (isEmpty(exchange.getRequestHeaders().getFirst("appKey"))) {
        answer = reply(BAD_REQUEST, "appKey missing");
      } else {
        JsonElement body =
            JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject params = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        answer =
            answer(
                path.substring(BASE.length()),
                params,
                exchange.getRequestHeaders().getFirst("accessToken"));
      }
    } catch (RuntimeException e) {
      answer = reply(BAD_REQUEST, "bad request: " + e.getMessage());
    }
    answer.addProperty("requestId", UUID.randomUUID().toString());
    byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private synchronized JsonObject answer(String endpoint, JsonObject params, String accessToken) {
    switch (endpoint) {
      case "sendLoginSmsCode":
        return sendCode(field(params, "mobile"));
      case "email/sendLoginEmailCode":
        return sendCode(field(params, "email"));
      case "loginRegisterByCode":
        {
          String mobile = field(params, "mobile");
          if (!takeCode(mobile, field(params, "smsCode"))) {
            return reply(WRONG_CODE, "verification code is wrong");
          }
          Account account = byUser.get(mobile);
          return success(userInfo(account != null ? account : register(mobile, null)));
        }
      case "email/login":
        {
          Account account = byUser.get(field(params, "email"));
          if (account == null) {
            return reply(NOT_REGISTERED, "email not registered");
          }
          if (account.password == null || !account.password.equals(field(params, "password"))) {
            return reply(WRONG_PASSWORD, "email or password is wrong");
          }
          return success(userInfo(account));
        }
      case "email/register":
        {
          String email = field(params, "email");
          JsonObject refused = checkPasswordChange(params);
          if (refused != null) {
            return refused;
          }
          if (byUser.containsKey(email)) {
            return reply(ALREADY_REGISTERED, "email already registered");
          }
          return success(userInfo(register(email, field(params, "password"))));
        }
      case "email/resetPassword":
        {
          Account account = byUser.get(field(params, "email"));
          JsonObject refused = checkPasswordChange(params);
          if (refused != null) {
            return refused;
          }
          if (account == null) {
            return reply(NOT_REGISTERED, "email not registered");
          }
          account.password = field(params, "password");
          account.accessToken = null;
          JsonObject answer = reply(OK, "ok");
          answer.addProperty("data", true);
          return answer;
        }
      case "loginByToken":
        {
          Account account = byId.get(field(params, "accountId"));
          if (account == null || account.accessToken == null
              || !account.accessToken.equals(accessToken)) {
            return reply(BAD_TOKEN, "token invalid");
          }
          return success(userInfo(account));
        }
      default:
        return reply(BAD_REQUEST, "unknown request " + endpoint);
    }
  }

  /** Checks the code and that password and checkPassword match; null when all is well. */
  private JsonObject checkPasswordChange(JsonObject params) {
    String password = field(params, "password");
    if (isEmpty(password) || !password.equals(field(params, "checkPassword"))) {
      return reply(PASSWORDS_DIFFER, "passwords differ");
    }
    if (!takeCode(field(params, "email"), field(params, "emailCode"))) {
      return reply(WRONG_CODE, "verification code is wrong");
    }
    return null;
  }

  private JsonObject sendCode(String to) {
    if (isEmpty(to)) {
      return reply(BAD_REQUEST, "no mobile or email");
    }
    String code = String.format("%06d", random.nextInt(1_000_000));
    codes.put(to, code);
    System.out.println("[user-center stand-in] code for " + to + ": " + code);
    JsonObject data = new JsonObject();
    data.addProperty("isFirstRegister", !byUser.containsKey(to));
    return success(data);
  }

  /** A code is good once: it is used up when it matches. */
  private boolean takeCode(String to, String code) {
    if (to == null || code == null || !code.equals(codes.get(to))) {
      return false;
    }
    codes.remove(to);
    return true;
  }

  private Account register(String user, String password) {
    Account account = new Account(String.valueOf(nextId.getAndIncrement()), user);
    account.password = password;
    byUser.put(user, account);
    byId.put(account.accountId, account);
    return account;
  }

  /** The access token lasts until the password is reset; the IM token follows the shared rule. */
  private JsonObject userInfo(Account account) {
    if (account.accessToken == null) {
      account.accessToken = UUID.randomUUID().toString();
    }
    String imAccid = "im" + account.accountId;
    JsonObject info = new JsonObject();
    info.addProperty("user", account.user);
    info.addProperty("accessToken", account.accessToken);
    info.addProperty("imAccid", imAccid);
    info.addProperty("imToken", Accounts.imToken(imAccid));
    info.addProperty("avatar", "");
    info.addProperty("avRoomUid", account.accountId);
    info.addProperty("nickname", account.user);
    info.addProperty("accountId", account.accountId);
    return info;
  }

  private static JsonObject success(JsonObject data) {
    JsonObject answer = reply(OK, "ok");
    answer.add("data", data);
    return answer;
  }

  private static JsonObject reply(int code, String msg) {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", code);
    answer.addProperty("msg", msg);
    return answer;
  }

  private static String field(JsonObject params, String name) {
    JsonElement value = params.get(name);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
