/*
 * Gives native code one entry point for keeping a call alive in the background. init binds
 * ForegroundService with an Intent built from the app key, the wake-up time and any stored Config,
 * and the binder that ForegroundServiceConnection receives lets a later init restart that service
 * after it stops. The shared state is the singleton, its Context, the openReady flag and the
 * static mCacheReport flag, and release unbinds and clears all of them. The other methods check or
 * open system settings for overlays, notifications and battery optimization, or wake the screen
 * and vibrate.
 */
package com.netease.lava.nertc.foreground;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.webrtc.CalledByNative;

import java.util.HashMap;

public class ForegroundKit {
  private static final String TAG = "ForegroundKit";
  /**
   * Extra keys that ForegroundService reads in onBind; renaming a key on only one side makes that
   * value fall back to the service default.
   */
  public final static String BACKGROUND_WAKEUP_TIME = "background.wakeup.time";
  public final static String INTENT_REMOTE_VIEW = "intent.remote.view";
  public final static String INTENT_PENDINT_INTENT = "intent.pending.intent";
  public final static String INTENT_SMALL_ICON = "intent.samll.icon";
  public final static String INTENT_TITLE = "intent.title";
  public final static String INTENT_CONTENT = "intent.content";
  public final static String INTENT_LARGE_ICON = "intent.large.icon";
  public final static String G2_APP_KEY = "g2.app.key";
  private ForegroundService.ForegroundBinder foregroundService;
  private ForegroundServiceConnection foregroundServiceConnection;
  private static ForegroundKit foregroundKit;
  private Context mContext;
  /**
   * Set once the bind request is sent and cleared only by release, so a second init takes the
   * restart path instead of binding again.
   */
  private boolean openReady = false;
  private Config config;
  /**
   * Static, so a value left by one instance can be seen after it is released; init sets it true
   * when the startForeground event was not reported because the main channel or its engine did not
   * exist yet.
   */
  public static boolean mCacheReport = false;

  @CalledByNative
  public static synchronized ForegroundKit getInstance(Context context) {
    // The first call fixes the Context; later calls return the same instance and ignore their
    // argument until release clears the static field.
    if (foregroundKit == null) {
      foregroundKit = new ForegroundKit(context);
    }
    return foregroundKit;
  }

  private ForegroundKit(Context context) {
    mContext = context;
  }

  /**
   * Results of init, setConfig and wakeUpAndUnlock: zero on success, negative on failure.
   */
  public static class ErrorCode {
    public final static int NoFatalError = 0;
    public final static int InvalidOperator = -1;
    public final static int OpenReady = -2;
    public final static int NotFoundResource = -3;
  }

  /**
   * Notification style handed to the service at bind time; -1 in icon or LargeIcon means no
   * resource is set.
   */
  public static class Config {
    public RemoteViews remoteViews;
    public Intent pendIntent;
    public int icon = -1;
    public String title;
    public String content;
    public int LargeIcon = -1;
  }

  @RequiresPermission(Manifest.permission.FOREGROUND_SERVICE)
  @CalledByNative
  public int init(String appKey, long backgroundTime) {
    // Returns InvalidOperator with no Context or an empty app key. After a first call, init only
    // restarts a bound service that reports it has stopped, as after a failed check or onDestroy,
    // and returns OpenReady (-2) while the service still runs or before its binder has connected.
    int err = ErrorCode.NoFatalError;
    if (mContext == null) {
      return ErrorCode.InvalidOperator;
    }
    if(TextUtils.isEmpty(appKey)){
      return ErrorCode.InvalidOperator;
    }
    mCacheReport = false;
    if (openReady) {
      if (foregroundService != null && foregroundService.serviceStop()) {
        foregroundService.start();
        if(checkEngineVaild()) {
          HashMap<String, Object> param = new HashMap<>();
          param.put("pkg", mContext.getPackageName());
          NERtcCore.getInstance().getMainChannel().getLiteEngine().reportApiEvent("startForeground", 0, param.toString());
        }else{
          mCacheReport = true;
        }
        return err;
      }
      return ErrorCode.OpenReady;
    }
    Intent intent = new Intent();
    intent.setClass(mContext, ForegroundService.class);
    intent.putExtra(G2_APP_KEY, appKey);
    // A zero or negative time is left out, so the service uses its ten-minute default.
    if (backgroundTime > 0) {
      intent.putExtra(BACKGROUND_WAKEUP_TIME, backgroundTime);
    }
    // Config is read only here, so setConfig has to run before the first init to change the
    // notification.
    if (config != null) {
      if (config.remoteViews != null)
        intent.putExtra(INTENT_REMOTE_VIEW, config.remoteViews);
      if (config.pendIntent != null)
        intent.putExtra(INTENT_PENDINT_INTENT, config.pendIntent);
      if (config.icon != -1)
        intent.putExtra(INTENT_SMALL_ICON, config.icon);
      if (!TextUtils.isEmpty(config.title))
        intent.putExtra(INTENT_TITLE, config.title);
      if (!TextUtils.isEmpty(config.content))
        intent.putExtra(INTENT_CONTENT, config.content);
      if (config.LargeIcon != -1)
        intent.putExtra(INTENT_LARGE_ICON, config.LargeIcon);
    }
    foregroundServiceConnection = new ForegroundServiceConnection();
    // BIND_AUTO_CREATE creates the service if needed; its onBind reads these extras and starts the
    // notification, and the binder arrives later in onServiceConnected.
    mContext.bindService(intent, foregroundServiceConnection, Context.BIND_AUTO_CREATE);
    openReady = true;
    // Same report as the restart path; when the engine is not ready it is skipped and mCacheReport
    // records that.
    if(checkEngineVaild()) {
      HashMap<String, Object> param = new HashMap<>();
      param.put("pkg", mContext.getPackageName());
      NERtcCore.getInstance().getMainChannel().getLiteEngine().reportApiEvent("startForeground", 0, param.toString());
    }else{
      mCacheReport = true;
    }
    return err;
  }

  /**
   * True only when both the main channel and its lite engine exist, so the report calls never act
   * on a null channel or engine.
   */
  private boolean checkEngineVaild(){
    if(NERtcCore.getInstance().getMainChannel() == null){
      return false;
    }

    if(NERtcCore.getInstance().getMainChannel().getLiteEngine() == null){
      return false;
    }
    return true;
  }

  /**
   * 设置前台服务通知样式
   */
  public int setConfig(@NonNull Config config) {
    // A small icon is required; -1 returns InvalidOperator before any resource lookup.
    if (config.icon == -1) {
      return ErrorCode.InvalidOperator;
    }
    try {
      // getDrawable throws for an unknown resource id, which becomes NotFoundResource; the config
      // is stored only when both icons resolve.
      mContext.getResources().getDrawable(config.icon);
      if (config.LargeIcon != -1)
        mContext.getResources().getDrawable(config.LargeIcon);
    } catch (Exception e) {
      return ErrorCode.NotFoundResource;
    }
    this.config = config;
    return ErrorCode.NoFatalError;
  }

  @CalledByNative
  private int setConfigByNative(String title, String content, int icon, int largeIcom) {
    // Builds a Config with no remote views or tap Intent; -1 as largeIcom leaves the large icon
    // out, while -1 as icon makes setConfig reject the call.
    Config config = new Config();
    config.title = title;
    config.content = content;
    config.icon = icon;
    config.LargeIcon = largeIcom;
    return setConfig(config);
  }

  @SuppressLint("InvalidWakeLockTag")
  @RequiresPermission(allOf = {Manifest.permission.WAKE_LOCK, Manifest.permission.DISABLE_KEYGUARD})
  @CalledByNative
  public int wakeUpAndUnlock() {
    if (mContext == null) {
      return ErrorCode.InvalidOperator;
    }
    PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    boolean screenOn = pm.isScreenOn();
    // The screen is woken only when it is off, with a bright wake lock limited to 10000 ms; the
    // keyguard is then dismissed through a KeyguardLock.
    if (!screenOn) {
      PowerManager.WakeLock wl = pm.newWakeLock(
          PowerManager.ACQUIRE_CAUSES_WAKEUP |
          PowerManager.ON_AFTER_RELEASE |
          PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
      wl.acquire(10000);
      wl.release();
    }
    KeyguardManager keyguardManager = (KeyguardManager)mContext.getSystemService(Context.KEYGUARD_SERVICE);
    KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
    keyguardLock.reenableKeyguard();
    keyguardLock.disableKeyguard();
    return ErrorCode.NoFatalError;
  }


  @RequiresPermission(Manifest.permission.VIBRATE)
  @CalledByNative
  public void startVibrate(long[] pattern, int repeat) {
    if(mContext == null){
      return;
    }
    Vibrator vb = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
    // repeat is the index in pattern to loop from, or -1 to play the pattern once.
    vb.vibrate(pattern, repeat);
  }

  @CalledByNative
  public void release() {
    // An unbind failure, such as an unregistered connection, is caught so the reset below always
    // runs.
    try {
      if (mContext != null && foregroundServiceConnection != null) {
        mContext.unbindService(foregroundServiceConnection);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    mContext = null;
    // Clearing the static instance makes the next getInstance build a new kit with a fresh Context
    // and openReady false.
    foregroundKit = null;
    openReady = false;
    foregroundService = null;
    foregroundServiceConnection = null;
    mCacheReport = false;
  }


  /**
   * Holds the binder only while connected; init reads it to learn whether the service has stopped.
   */
  private class ForegroundServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        // Any other binder type leaves foregroundService null, so init keeps returning OpenReady.
        if (service instanceof ForegroundService.ForegroundBinder) {
          if (service instanceof ForegroundService.ForegroundBinder) {
            foregroundService = (ForegroundService.ForegroundBinder) service;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // With the binder gone, a later init returns OpenReady until the connection comes back.
      foregroundService = null;
    }
  }

  /**
   * 检查是否有浮窗权限
   */
  @CalledByNative
  public boolean checkFloatPermission() {
    if(mContext == null){
      return false;
    }
    // Below API 23 overlay permission comes with install, so true is returned without a check.
    if (Build.VERSION.SDK_INT >= 23) {
      return Settings.canDrawOverlays(mContext.getApplicationContext());
    }
    return true;
  }

  /**
   * 申请悬浮窗权限
   */
  @CalledByNative
  public boolean requestFloatPermission() {
    if(mContext == null){
      return false;
    }
    try{
      // Below API 23 nothing is launched, yet true is still returned; FLAG_ACTIVITY_NEW_TASK lets
      // startActivity work from a non-Activity Context.
      if (Build.VERSION.SDK_INT >= 23) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:"+mContext.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
      }
    }catch (Exception e){
      e.printStackTrace();
      return false;
    }
    return true;
  }


  /**
   * 检查通知权限
   */
  @CalledByNative
  public boolean checkNotifySetting() {
    if(mContext == null){
      return false;
    }
    // False when the user has blocked this app's notifications, which would hide the foreground
    // notification.
    NotificationManagerCompat mananger = NotificationManagerCompat.from(mContext);
    return mananger.areNotificationsEnabled();
  }

  /**
   * 申请通知权限
   */
  @CalledByNative
  public boolean requestNotifyPermission() {
    if(mContext == null){
      return false;
    }
    try{
      Intent intent = new Intent();
      // API 26 and up use the platform package extra, API 21 to 25 pass the package and uid under
      // the app_package and app_uid keys, and older releases open the app details page.
      if (Build.VERSION.SDK_INT >= 26) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
      } else if (Build.VERSION.SDK_INT >= 21) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", mContext.getPackageName());
        intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
      } else {
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    }catch (Exception e){
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 是否在后台时耗电策略白名单
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public boolean isIgnoringBatteryOptimizations() {
    if(mContext == null){
      return false;
    }

    // Stays false when no PowerManager is returned.
    boolean isIgnoring = false;
    PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      isIgnoring = powerManager.isIgnoringBatteryOptimizations(mContext.getPackageName());
    }
    return isIgnoring;
  }

  /**
   * 设置屏幕属性，亮屏开屏
   */
  public void setWindowFlags(@NonNull Activity activity) {
    // Keeps the screen on, turns it on and lets the activity show over the lock screen.
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
  }

  /***
   * 申请将应用加入耗电优化的例外，适用于Android 6.0及以上
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void requestBatteryOptimization() {
    if(mContext == null){
      return;
    }
    try {
      Intent intent = new Intent();
      // Opens the system dialog that asks to exempt this package; a failure such as no matching
      // activity is caught and dropped.
      intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
      intent.setData(Uri.parse("package:"+mContext.getPackageName()));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    }catch (Exception e){
      e.printStackTrace();
    }
  }


  /**
   * 根据包名拉取一个Context,进行页面跳转
   * @param packageName String 包名
   */
  private void showActivity(@NonNull String packageName) {
    if(mContext == null){
      return;
    }
    // Starts the package's launcher activity without FLAG_ACTIVITY_NEW_TASK, unlike the
    // two-argument overload.
    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
    mContext.startActivity(intent);
  }

  /**
   * 拉取指定Activity页面
   * @param packageName String 包名
   * @param activityDir String Activity全路径
   */
  private void showActivity(@NonNull String packageName , @NonNull String activityDir ) {
    if(mContext == null){
      return;
    }
    Intent intent = new Intent();
    // activityDir is the fully qualified activity class name inside packageName.
    intent.setComponent(new ComponentName(packageName, activityDir));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(intent);
  }

}
