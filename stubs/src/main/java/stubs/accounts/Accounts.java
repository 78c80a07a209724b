// Stand-in for the account/token rule that the user-center server and the IM server share:
// the user-center stand-in issues an IM token with it, the IM SDK stand-in checks it (and the RTC
// stand-in the room server's relay tokens).
package stubs.accounts;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Accounts {
  private static final byte[] KEY = new byte[32];

  static {
    new SecureRandom().nextBytes(KEY);
  }

  private Accounts() {}

  /** The IM token for an IM account: an HMAC of the account under this process's secret key. */
  public static String imToken(String imAccid) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
      StringBuilder out = new StringBuilder();
      for (byte b : mac.doFinal(imAccid.getBytes(StandardCharsets.UTF_8))) {
        out.append(String.format("%02x", b));
      }
      return out.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** A channel token for an RTC uid (the room server issues relay tokens by it, the RTC engine checks them). */
  public static String rtcToken(String channel, long uid) {
    return imToken("rtc/" + channel + "/" + uid);
  }

  /** Whether the token was issued for that IM account. */
  public static boolean checkImToken(String imAccid, String token) {
    return imAccid != null && token != null && imToken(imAccid).equals(token);
  }
}
