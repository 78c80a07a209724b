// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX, not served here): the stand-in
// RecyclerView lays its rows out one under the other itself; this manager scrolls it to a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public LinearLayoutManager(Context context) {}

  /** Puts the row at this position offset pixels below the list's top. */
  public void scrollToPositionWithOffset(int position, int offset) {
    if (recyclerView != null) {
      recyclerView.scrollToRow(position, offset);
    }
  }
}
