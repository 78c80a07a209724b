/*
 * Runs BindingWalker over the local conversation kit's databinding package in a Material Light
 * context. The count it returns is pinned at 10.
 */
package com.netease.yunxin.kit.conversationkit.local.ui.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import com.netease.yunxin.kit.conversationkit.local.ui.view.ConversationView;
import com.netease.yunxin.kit.common.ui.databinding.BindingWalker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalConversationBindingsTest {

  @Test
  public void everyBindingInflatesAndBindsWithAllItsViews() throws Exception {
    ContextThemeWrapper context = new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
    int walked = BindingWalker.walk(context, "com.netease.yunxin.kit.conversationkit.local.ui.databinding",
        binding -> new ConversationView(context, null));
    assertEquals(10, walked);
  }
}
