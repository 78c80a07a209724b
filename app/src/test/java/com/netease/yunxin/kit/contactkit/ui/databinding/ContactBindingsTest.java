/*
 * Checks the contact kit's view bindings under Robolectric. BindingWalker is pointed at the
 * databinding package with a themed context and a view factory, and the count it returns must be
 * 90.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import com.netease.yunxin.kit.contactkit.ui.view.ContactLayout;
import com.netease.yunxin.kit.common.ui.databinding.BindingWalker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactBindingsTest {

  @Test
  public void everyBindingInflatesAndBindsWithAllItsViews() throws Exception {
    // The Material Light theme gives views built from this context a theme to resolve their
    // attributes against.
    ContextThemeWrapper context = new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
    int walked = BindingWalker.walk(context, "com.netease.yunxin.kit.contactkit.ui.databinding",
        binding -> new ContactLayout(context, null));
    assertEquals(90, walked);
  }
}
