// Stand-in for the native half of com.netease.yunxin.lite.LiteEngineCenter (nertc_sdk): keeps the
// engine-wide settings, creates engine objects and hands the application context to the Java layer.
package stubs.shadows.rtc;

import android.content.Context;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = ShadowLiteEngineCenter.CENTER, isInAndroidSdk = false)
public class ShadowLiteEngineCenter {
  static final String CENTER = "com.netease.yunxin.lite.LiteEngineCenter";
  private static final String ENGINE_CONFIG = "com.netease.yunxin.lite.model.LiteSDKEngineConfig";

  /** Widths and heights of the video profiles 0 (lowest) to 4 (1080p). */
  private static final int[][] PROFILE_SIZES = {{160, 90}, {320, 180}, {640, 360}, {1280, 720}, {1920, 1080}};

  private static final JSONObject settings = new JSONObject();
  private static final JSONObject passThrough = new JSONObject();
  /** The LiteSDKConfig of the last initialize, as the engine got it. */
  private static volatile Object config;

  @Implementation
  protected static void initialize(@ClassName("com.netease.yunxin.lite.model.LiteSDKConfig") Object config) {
    ShadowLiteEngineCenter.config = config;
    // The engine hands the application context to the Java helpers it calls back.
    try {
      Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      Class<?> contextUtils = Class.forName("com.netease.yunxin.lite.util.ContextUtils", true,
          config.getClass().getClassLoader());
      contextUtils.getMethod("setContext", Context.class).invoke(null, app);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no application context for the engine", e);
    }
  }

  @Implementation
  protected static void setParameters(String json) {
    merge(settings, json);
  }

  @Implementation
  protected static void setPassThroughParameters(String json) {
    merge(passThrough, json);
  }

  @Implementation
  protected static void resetParameters() {
    clear(settings);
    clear(passThrough);
  }

  @Implementation
  protected static String getEngineVersion() {
    // A fixed string in this stub, the same whichever engine library is on the classpath.
    return "5.5.11";
  }

  @Implementation
  protected static int getBestVideoProfileType(int width, int height) {
    int longSide = Math.max(width, height);
    for (int p = 0; p < PROFILE_SIZES.length; p++) {
      // In this stub, this picks the first profile whose width is at least the longer side:
      // 1280x720 gives 3, 800x600 gives 3 (since 800 > 640), and anything longer than 1920 gives
      // 4.
      if (longSide <= PROFILE_SIZES[p][0]) {
        return p;
      }
    }
    return PROFILE_SIZES.length - 1;
  }

  @Implementation
  protected static void getResolutionWithProfileType(
      @ClassName("com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil") Object util) {
    int profile = ReflectionHelpers.getField(util, "profile");
    if (profile < 0 || profile >= PROFILE_SIZES.length) {
      return;
    }
    ReflectionHelpers.callInstanceMethod(util, "setWidth",
        ReflectionHelpers.ClassParameter.from(int.class, PROFILE_SIZES[profile][0]));
    ReflectionHelpers.callInstanceMethod(util, "setHeight",
        ReflectionHelpers.ClassParameter.from(int.class, PROFILE_SIZES[profile][1]));
  }

  @Implementation
  protected static Object createEngine(@ClassName(ENGINE_CONFIG) Object config,
      @ClassName("com.netease.yunxin.lite.model.LiteSDKEngineSink") Object sink) {
    Object engine = newEngineObject("com.netease.yunxin.lite.LiteEngine", config);
    ShadowLiteEngine shadow = Shadow.extract(engine);
    shadow.attach(sink);
    return engine;
  }

  @Implementation
  protected static void destroyEngine(@ClassName("com.netease.yunxin.lite.LiteEngine") Object engine) {
    if (engine != null) {
      ((ShadowLiteEngine) Shadow.extract(engine)).destroy();
    }
  }

  @Implementation
  protected static Object createProbeEngine(@ClassName(ENGINE_CONFIG) Object config,
      @ClassName("com.netease.yunxin.lite.model.LiteSDKProbeEngineSink") Object sink) {
    Object engine = newEngineObject("com.netease.yunxin.lite.LiteProbeEngine", config);
    ((ShadowLiteProbeEngine) Shadow.extract(engine)).attach(sink);
    return engine;
  }

  @Implementation
  protected static void destroyProbeEngine(@ClassName("com.netease.yunxin.lite.LiteProbeEngine") Object engine) {
    if (engine != null) {
      ((ShadowLiteProbeEngine) Shadow.extract(engine)).stop();
    }
  }

  /** The LiteSDKConfig of the last initialize, or null. */
  public static Object config() {
    return config;
  }

  /** An engine-wide setting by key, or null. */
  static Object setting(String key) {
    Object v = settings.opt(key);
    return v != null ? v : passThrough.opt(key);
  }

  static void merge(JSONObject into, String json) {
    if (json == null || json.isEmpty()) {
      return;
    }
    try {
      JSONObject in = new JSONObject(json);
      for (Iterator<String> it = in.keys(); it.hasNext(); ) {
        String k = it.next();
        into.put(k, in.get(k));
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException("bad engine settings: " + json, e);
    }
  }

  private static void clear(JSONObject o) {
    for (Iterator<String> it = o.keys(); it.hasNext(); ) {
      it.next();
      it.remove();
    }
  }

  private static Object newEngineObject(String className, Object anyAppObject) {
    try {
      Class<?> c = Class.forName(className, true, anyAppObject.getClass().getClassLoader());
      Constructor<?> ctor = c.getDeclaredConstructor(long.class, long.class);
      ctor.setAccessible(true);
      // The handle passed as both constructor arguments comes from RtcServer's counter, so handles
      // and auto-assigned uids share one sequence, and no native object stands behind it.
      long handle = RtcServer.newUid();
      return ctor.newInstance(handle, handle);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Resetter
  public static void reset() {
    clear(settings);
    clear(passThrough);
    config = null;
    RtcServer.reset();
  }
}
