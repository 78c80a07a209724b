/*
 * Draws a vertical column of index letters spread evenly over the view's height and reports the
 * letter under a touch. setLetters copies the list and redraws. onDraw and onTouchEvent use the
 * same cell height, the view height divided by the number of letters, so a drawn letter and its
 * touch area line up.
 */
package com.netease.yunxin.kit.contactkit.ui.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The letter index beside the contact list: touching a letter selects it. */
public class IndexBar extends View {
  /** Told of the letter touched. */
  public interface OnIndexSelectedListener {
    void onIndexSelected(String letter);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Starts empty, so nothing is drawn or touchable until setLetters is called.
   */
  private List<String> letters = new ArrayList<>();
  private OnIndexSelectedListener listener;

  public IndexBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    // The text size is 12 scaled by display density, which is 12dp.
    paint.setTextSize(12 * getResources().getDisplayMetrics().density);
  }

  public void setLetters(List<String> letters) {
    // Copies the list, so later changes to the caller's list do not alter the bar.
    this.letters = new ArrayList<>(letters);
    invalidate();
  }

  public List<String> getLetters() {
    return letters;
  }

  public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (letters.isEmpty()) {
      return;
    }
    // Each letter gets an equal cell; 26 letters in a 520px view give 20px cells.
    float cell = (float) getHeight() / letters.size();
    for (int i = 0; i < letters.size(); i++) {
      // Centered horizontally; adding a third of the text size moves the baseline down so the
      // glyph sits near the middle of its cell.
      canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With no letters or no height there is nothing to hit, and the touch is not consumed.
    if (letters.isEmpty() || getHeight() == 0) {
      return false;
    }
    // Maps the touch Y to a cell: Y 105 with 26 letters over 520px gives 105*26/520 = 5, the sixth
    // letter.
    int index = (int) (event.getY() * letters.size() / getHeight());
    // Clamps touches dragged above or below the view to the first or last letter.
    index = Math.max(0, Math.min(letters.size() - 1, index));
    if (listener != null) {
      listener.onIndexSelected(letters.get(index));
    }
    // Each consumed event, whether down, move or up, reports the letter under it, so dragging
    // reports letter after letter.
    return true;
  }
}
