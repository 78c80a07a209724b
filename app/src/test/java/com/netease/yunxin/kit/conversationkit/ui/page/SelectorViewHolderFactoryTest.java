/*
 * Checks SelectorViewHolderFactory. View types 1 and 2 each give a SelectorViewHolder whose row
 * holds the selector checkbox and is not attached to the parent it was built for. Type 3 gives
 * null.
 */
package com.netease.yunxin.kit.conversationkit.ui.page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.view.SelectorViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectorViewHolderFactoryTest {

  @Test
  public void makesSelectorRowsForChatAndTeamOnly() {
    // The parent supplies a themed context for inflating rows, and the loop checks that rows built
    // against it stay outside it.
    FrameLayout parent = new FrameLayout(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light));
    SelectorViewHolderFactory factory = new SelectorViewHolderFactory();
    for (int viewType : new int[] {1, 2}) {
      BaseViewHolder<ConversationBean> holder = factory.createViewHolder(parent, viewType);
      assertTrue(holder instanceof SelectorViewHolder);
      assertNotNull(holder.itemView.findViewById(R.id.conversation_selector_cb));
      assertNull("row stays unattached", holder.itemView.getParent());
    }
    // Type 3 yields no holder at all rather than a fallback row.
    assertNull(factory.createViewHolder(parent, 3));
  }
}
