// Stand-in for the old Android Support Library's NotificationManagerCompat: asks NotificationManager.
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
  private final NotificationManager manager;

  private NotificationManagerCompat(Context context) {
    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static NotificationManagerCompat from(Context context) {
    return new NotificationManagerCompat(context);
  }

  /**
   * Unlike the support library, there is no app-ops fallback below API 24.
   */
  public boolean areNotificationsEnabled() {
    return manager.areNotificationsEnabled();
  }
}
