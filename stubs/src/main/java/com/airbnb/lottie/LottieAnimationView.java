// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie, not served here): an image view; it plays no animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {
  public LottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
