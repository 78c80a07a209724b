// Stand-in for the high-availability functions of the native library xkit_base_ffi: nativeInit keeps the
// configuration (JSON of XKitHAInitConfig), nativeGetAvailableDomainInfo answers from it: the configured LBS
// server as the domain list, the connect timeout as the switch timeout, the thread pool size as the racing limit.
package stubs.shadows.xkit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.netease.yunxin.kit.xkitbase.XKitHighAvailableService")
public class ShadowXKitHighAvailableService {
  private static JSONObject config;

  @Implementation
  protected boolean nativeInit(String configJson) {
    try {
      JSONObject parsed = new JSONObject(configJson);
      if (parsed.optString("path").isEmpty() || parsed.optString("version").isEmpty()) {
        return false;
      }
      config = parsed;
      return true;
    } catch (JSONException e) {
      return false;
    }
  }

  @Implementation
  protected String nativeGetAvailableDomainInfo(String appKey) throws JSONException {
    JSONObject result = new JSONObject();
    if (config == null || appKey == null || appKey.isEmpty()) {
      return result.put("code", -1).put("msg", config == null ? "not initialized" : "no app key").toString();
    }
    JSONArray domains = new JSONArray();
    if (!config.optString("lbsServer").isEmpty()) {
      domains.put(new JSONObject().put("domain", config.getString("lbsServer")));
    }
    JSONObject data = new JSONObject()
        .put("ttl", 3600)
        .put("updateTime", System.currentTimeMillis())
        .put("racingLimit", config.optInt("threadPoolSize", 2))
        .put("switchTimeout", config.optLong("connectTimeout", 3000))
        .put("domainList", domains);
    return result.put("code", 200).put("msg", "ok").put("data", data).toString();
  }
}
