// Stand-in for the WebRTC fork's ForegroundMonitor: tells observers when the app goes to the
// foreground or background, from the activities started and stopped.
package com.netease.lava.webrtc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
  public interface Observer {
    void onForegroundChanged(boolean isForeground);
  }

  private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
  private final List<Observer> observers = new CopyOnWriteArrayList<>();
  private Handler handler;
  private int started;

  public static ForegroundMonitor getInstance() {
    return INSTANCE;
  }

  public void startMonitor(Handler handler) {
    this.handler = handler;
    Application app = (Application) ContextUtils.getApplicationContext();
    if (app != null) {
      app.registerActivityLifecycleCallbacks(this);
    }
  }

  public void stopMonitor() {
    Application app = (Application) ContextUtils.getApplicationContext();
    if (app != null) {
      app.unregisterActivityLifecycleCallbacks(this);
    }
    handler = null;
  }

  public void addObserver(Observer observer) {
    observers.add(observer);
  }

  public void removeObserver(Observer observer) {
    observers.remove(observer);
  }

  private void notifyObservers(boolean foreground) {
    Runnable r = () -> {
      for (Observer o : observers) {
        o.onForegroundChanged(foreground);
      }
    };
    Handler h = handler;
    if (h != null) {
      h.post(r);
    } else {
      r.run();
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (started++ == 0) {
      notifyObservers(true);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (started > 0 && --started == 0) {
      notifyObservers(false);
    }
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
  @Override public void onActivityResumed(Activity activity) {}
  @Override public void onActivityPaused(Activity activity) {}
  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
  @Override public void onActivityDestroyed(Activity activity) {}
}
