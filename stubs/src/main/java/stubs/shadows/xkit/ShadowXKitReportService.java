// Stand-in for the report functions of the native library xkit_base_ffi: keeps the common properties, the
// registered modules and every event reported (module, user, event id, priority, data with the common
// properties), readable through events(); an event of a module never registered is refused.
package stubs.shadows.xkit;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.netease.yunxin.kit.xkitbase.report.XKitReportService")
public class ShadowXKitReportService {
  private static final JSONObject common = new JSONObject();
  private static final Map<String, JSONObject> modules = new HashMap<>();
  private static final List<JSONObject> events = new ArrayList<>();
  private static boolean debugLog;

  /** The events reported so far, oldest first. */
  public static synchronized List<JSONObject> events() {
    return new ArrayList<>(events);
  }

  @Implementation
  protected void nativeEnableDebugLog(boolean enabled) {
    debugLog = enabled;
  }

  @Implementation
  protected void nativeSetCommonProperties(String properties) throws JSONException {
    JSONObject json = new JSONObject(properties);
    synchronized (ShadowXKitReportService.class) {
      for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
        String key = keys.next();
        common.put(key, json.get(key));
      }
    }
  }

  @Implementation
  protected boolean nativeRegisterModule(String moduleName, String moduleVersion, String moduleAppKey,
      String framework, String channel, boolean report) throws JSONException {
    if (moduleName.isEmpty() || moduleAppKey.isEmpty()) {
      return false;
    }
    synchronized (ShadowXKitReportService.class) {
      modules.put(moduleName, new JSONObject().put("moduleVersion", moduleVersion).put("appKey", moduleAppKey)
          .putOpt("framework", framework).putOpt("channel", channel));
    }
    return true;
  }

  @Implementation
  protected boolean nativeReportEvent(String moduleName, String userId, String eventId, int priority,
      String dataJson) throws JSONException {
    JSONObject event;
    synchronized (ShadowXKitReportService.class) {
      JSONObject module = modules.get(moduleName);
      if (module == null) {
        return false;
      }
      event = new JSONObject().put("module", moduleName).put("moduleInfo", module).putOpt("userId", userId)
          .put("eventId", eventId).put("priority", priority).put("common", new JSONObject(common.toString()))
          .put("data", new JSONObject(dataJson));
      // Events are only kept in this list for events() to read, and nothing is sent anywhere. A
      // report service like the native one uploads its events to a server.
      events.add(event);
    }
    if (debugLog) {
      Log.d("xkit_base_ffi", "report " + event);
    }
    return true;
  }

  @Implementation
  protected boolean nativeReportEventWithModuleInfo(String moduleName, String moduleVersion, String moduleAppKey,
      String framework, String channel, String userId, String eventId, int priority, String dataJson)
      throws JSONException {
    return nativeRegisterModule(moduleName, moduleVersion, moduleAppKey, framework, channel, true)
        && nativeReportEvent(moduleName, userId, eventId, priority, dataJson);
  }
}
