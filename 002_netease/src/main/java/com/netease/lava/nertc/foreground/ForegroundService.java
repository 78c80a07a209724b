/*
 * Runs the bound service that keeps the process in the foreground. onBind copies the notification
 * settings from the binding Intent, builds the notification, starts foreground mode, takes a timed
 * partial wake lock and then starts an app-key check through Authenticate. A failed check or
 * onDestroy sets stopService, which ForegroundKit reads through ForegroundBinder.serviceStop
 * before calling start to run the same sequence again. onUnbind leaves foreground mode and
 * releases the check.
 */
package com.netease.lava.nertc.foreground;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.netease.lava.webrtc.Logging;

import java.lang.reflect.Method;

public class ForegroundService extends Service implements Authenticate.AuthenticateCallback {
  private final static String TAG = "ForegroundService";
  /**
   * A fixed id, so a restart through the binder replaces the same notification rather than posting
   * a second one.
   */
  private static final int NOTIFICATION_ID = 0x00010000;
  /**
   * 前台服务通知
   */
  private Notification foreNotification;
  /**
   * 灭屏后的CPU唤醒锁
   */
  private PowerManager.WakeLock wakeLock;
  /**
   * 默认后台唤醒时长
   */
  private final static long default_time = 10 * 60 * 1000;
  /**
   * 后台唤醒最长时间
   */
  private long backgroundTime;
  /**
   * 通知默认标题
   */
  private String title = TAG;
  private String content = TAG;
  /**
   * 自定义视图
   */
  private RemoteViews remoteViews;
  /**
   * 跳转页面
   */
  private Intent pendIntent;
  /**
   * 小图标
   */
  private int icon;
  private int LargeIcon;
  /**
   * True after onDestroy or a failed check; ForegroundBinder exposes it so the kit can restart the
   * service.
   */
  private boolean stopService;
  private String G2AppKey;
  private Authenticate authenticate;

  @Override
  public IBinder onBind(Intent intent) {
    // Exceptions are caught so a binder is still returned. Missing extras keep the defaults: the
    // ten-minute time, null views and Intent, -1 icons, and TAG as title and content.
    try {
      backgroundTime = intent.getLongExtra(ForegroundKit.BACKGROUND_WAKEUP_TIME, default_time);
      remoteViews = intent.getParcelableExtra(ForegroundKit.INTENT_REMOTE_VIEW);
      pendIntent = intent.getParcelableExtra(ForegroundKit.INTENT_PENDINT_INTENT);
      icon = intent.getIntExtra(ForegroundKit.INTENT_SMALL_ICON, -1);
      LargeIcon = intent.getIntExtra(ForegroundKit.INTENT_LARGE_ICON, -1);
      G2AppKey = intent.getStringExtra(ForegroundKit.G2_APP_KEY);
      if (!TextUtils.isEmpty(intent.getStringExtra(ForegroundKit.INTENT_TITLE)))
        title = intent.getStringExtra(ForegroundKit.INTENT_TITLE);
      if (!TextUtils.isEmpty(intent.getStringExtra(ForegroundKit.INTENT_CONTENT)))
        content = intent.getStringExtra(ForegroundKit.INTENT_CONTENT);
      Logging.i(TAG, "onBind, background time : " + backgroundTime + ", remoteView : " + remoteViews
          + ", pendIntent : " + pendIntent + ", icon : " + icon + ", title : " + title + ", content : " + content
          + ", LargeIcon : " + LargeIcon);
      startForegroundService();
      // this gets the check outcome through result; if getInstance returns null, no check runs.
      authenticate = Authenticate.getInstance(G2AppKey, this);
      if (authenticate != null)
        authenticate.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new ForegroundBinder();
  }

  public class ForegroundBinder extends Binder {
    public ForegroundService getService() {
      return ForegroundService.this;
    }

    public void start() {
      startForegroundService();
    }

    public boolean serviceStop() {
      return stopService;
    }
  }

  /**
   * createNotification has to fill foreNotification before startForeground posts it; the wake lock
   * step is skipped when one is already stored.
   */
  private void startForegroundService() {
    stopService = false;
    createNotification();
    startForeground();
    acquireWakeLock();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Logging.i(TAG, "onUnbind");
    try {
      // Foreground mode ends and the check is released; the wake lock is left to its own timeout.
      backgroundTime = default_time;
      stopForeground(true);
      releaseAuth();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.onUnbind(intent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logging.i(TAG, "onDestroy");
    // Marks the service stopped, so a ForegroundKit.init that still holds the binder restarts it.
    stopService = true;
    releaseAuth();
  }

  private void releaseAuth() {
    try {
      if (authenticate != null) {
        authenticate.release();
        authenticate = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void result(boolean val) {
    // A failed check leaves foreground mode, drops the wake lock, stops the service and marks it
    // stopped.
    if (!val) {
      Logging.i(TAG, "auth check failed, stop foreground service.");
      stopForeground(true);
      releaseWakeLock();
      stopSelf();
      stopService = true;
    } else {
      Logging.i(TAG, "auth check successful.");
    }
  }

  /**
   * 创建通知
   */
  private void createNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      // The channel id is the title, so each distinct title gets its own high-importance channel,
      // and creating one with an existing id adds no duplicate.
      NotificationChannel channel = new NotificationChannel(title, title, importance);
      channel.setDescription(content);
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }

    // The tap target is the caller's Intent if given, else the app's launch Intent, else an Intent
    // naming the application context's class.
    Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    if (notificationIntent == null)
      notificationIntent = new Intent(getApplicationContext(), getApplicationContext().getClass());
    if (pendIntent != null)
      notificationIntent = pendIntent;
    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
        0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    Notification.Builder builder = new Notification.Builder(getApplicationContext())
        .setContentTitle(title)
        .setContentIntent(pendingIntent)
        .setContentText(content);
    if (remoteViews != null)
      builder.setContent(remoteViews);
    // -1 means no icon was configured, so the builder keeps its default.
    if (icon != -1)
      builder.setSmallIcon(icon);
    if (LargeIcon != -1)
      builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), LargeIcon));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.setChannelId(title);
    }
    foreNotification = builder.build();
  }

  /**
   * 启动前台服务
   */
  private void startForeground() {
    // Looks for the three-argument startForeground overload; on API 29 and up with it present,
    // type 0 is passed, and on failure foreground state is cleared and the two-argument form is
    // used.
    Method method = null;
    try {
      method = getClass().getMethod("startForeground", int.class, Notification.class, int.class);
    } catch (NoSuchMethodException e) {
      Log.i(TAG, "Not found startForeground(I,Notification,I) method.");
    }
    if (Build.VERSION.SDK_INT >= 29 && method != null) {
      try {
        int type = 0;
        startForeground(NOTIFICATION_ID, foreNotification, type);
      } catch (Exception e) {
        e.printStackTrace();
        stopForeground(true);
        startForeground(NOTIFICATION_ID, foreNotification);
      }
    } else {
      startForeground(NOTIFICATION_ID, foreNotification);
    }
  }

  /**
   * 申请后台唤醒锁
   */
  @SuppressLint("InvalidWakeLockTag")
  private void acquireWakeLock() {
    // Takes a partial wake lock only when none is stored, limited to backgroundTime so it ends by
    // itself if releaseWakeLock never runs.
    if (null == wakeLock) {
      PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
      if (null != wakeLock) {
        wakeLock.acquire(backgroundTime);
        Logging.i(TAG, "acquire wakeLock successful.");
      }
    }
  }

  private void releaseWakeLock() {
    try {
      if (null != wakeLock) {
        // A timed lock may have expired already, and releasing a lock that is not held throws, so
        // isHeld is checked first.
        if (wakeLock.isHeld()) {
          wakeLock.release();
        }
        wakeLock = null;
        Logging.i(TAG, "release wake lock successful.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
