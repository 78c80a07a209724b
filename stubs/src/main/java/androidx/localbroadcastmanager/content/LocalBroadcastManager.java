// Stand-in for AndroidX's LocalBroadcastManager: broadcasts inside the process, delivered to the
// receivers whose filter matches, on the main looper.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
  private static LocalBroadcastManager instance;

  private final Context context;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<BroadcastReceiver> receivers = new ArrayList<>();
  private final List<IntentFilter> filters = new ArrayList<>();

  private LocalBroadcastManager(Context context) {
    this.context = context;
  }

  public static synchronized LocalBroadcastManager getInstance(Context context) {
    if (instance == null) {
      instance = new LocalBroadcastManager(context.getApplicationContext());
    }
    return instance;
  }

  public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    receivers.add(receiver);
    filters.add(filter);
  }

  public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
    for (int i = receivers.size() - 1; i >= 0; i--) {
      if (receivers.get(i) == receiver) {
        receivers.remove(i);
        filters.remove(i);
      }
    }
  }

  /** Queues the intent for every matching receiver; false when none matches. */
  public synchronized boolean sendBroadcast(Intent intent) {
    List<BroadcastReceiver> targets = new ArrayList<>();
    for (int i = 0; i < receivers.size(); i++) {
      if (filters.get(i).match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
        targets.add(receivers.get(i));
      }
    }
    for (BroadcastReceiver receiver : targets) {
      // A receiver unregistered before this post runs still gets the intent here; AndroidX skips
      // receivers removed in between.
      main.post(() -> receiver.onReceive(context, intent));
    }
    return !targets.isEmpty();
  }
}
