// Stand-in for androidx.appcompat.widget.SwitchCompat (AndroidX, not served here): the platform Switch, an on/off toggle.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {
  public SwitchCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
