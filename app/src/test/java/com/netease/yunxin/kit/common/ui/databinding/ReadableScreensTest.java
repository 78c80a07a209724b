/*
 * Lays out three screens at a fixed width of 720 pixels and checks that each TextView gets a box
 * of its own. Each box must be wider than zero, at least one line tall, and must overlap no other
 * text's box. The chat message row, the contact list and the team settings screen are inflated
 * under a light Material theme. The contact list gets an adapter of three friend rows. Before
 * layout, each collected TextView gets a distinct sample text.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactListViewBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.FriendContactViewHolderBinding;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamSettingActivityBinding;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Three screens filled with sample text (the contact list with three rows): every text gets room of its own. */
@RunWith(RobolectricTestRunner.class)
public class ReadableScreensTest {

  @Test
  public void chatRowContactListAndTeamSettingShowTextsApart() {
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light));
    assertReadable(ChatBaseMessageViewHolderBinding.inflate(inflater).getRoot());
    ContactListViewBinding contacts = ContactListViewBinding.inflate(inflater);
    // The adapter inflates each row from FriendContactViewHolderBinding without attaching it, and
    // binds no data.
    contacts.contactList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(
            FriendContactViewHolderBinding.inflate(inflater, parent, false).getRoot()) {};
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

      @Override
      public int getItemCount() {
        return 3;
      }
    });
    assertReadable(contacts.getRoot());
    assertReadable(TeamSettingActivityBinding.inflate(inflater).getRoot());
  }

  private static void assertReadable(ViewGroup root) {
    List<TextView> texts = new ArrayList<>();
    collectTexts(root, texts);
    for (int i = 0; i < texts.size(); i++) {
      // Texts read "Sample text 0", "Sample text 1", and so on, so no two collected views share a
      // text.
      texts.get(i).setText("Sample text " + i);
    }
    // The width is exactly 720 and the height is unspecified, so the root takes its full natural
    // height.
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    List<Rect> boxes = new ArrayList<>();
    for (TextView text : texts) {
      Rect box = new Rect();
      // The drawing rect is in the text view's own coordinates. Mapping it into the root's
      // coordinates lets the boxes of different views be compared.
      text.getDrawingRect(box);
      root.offsetDescendantRectToMyCoords(text, box);
      assertTrue(text + " has no room", box.width() > 0 && box.height() >= text.getLineHeight());
      for (Rect other : boxes) {
        // Each box is checked against all earlier boxes. Rect.intersects uses strict comparisons,
        // so boxes that only share an edge pass.
        assertFalse(text + " lies on another text", Rect.intersects(box, other));
      }
      boxes.add(box);
    }
    // Each screen must yield at least four texts.
    assertTrue(texts.size() >= 4);
  }

  /**
   * Depth-first and in child order. TextView subclasses such as Button or EditText are collected
   * too.
   */
  private static void collectTexts(View view, List<TextView> texts) {
    if (view instanceof TextView) {
      texts.add((TextView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
