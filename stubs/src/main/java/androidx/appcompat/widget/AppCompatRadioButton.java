// Stand-in for androidx.appcompat.widget.AppCompatRadioButton (AndroidX, not served here): the platform RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AppCompatRadioButton extends RadioButton {
  public AppCompatRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
