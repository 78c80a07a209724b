/*
 * Binds the chat_read_state_layout layout, exposing a TabLayout, a BackTitleBar and a ViewPager2
 * under a LinearLayout root. Both inflate overloads end in bind. bind looks the three views up by
 * ID in the order tabs, title, pager and returns a binding only when all three are found.
 * Otherwise it throws a NullPointerException with the missing ID's resource name.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class ChatReadStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ChatReadStateLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull BackTitleBar title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReadStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReadStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters at inflation; attaching is a separate step taken when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_read_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReadStateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root element has that type.
      return new ChatReadStateLayoutBinding((LinearLayout) rootView, tabLayout, title, viewPager);
    }
    // For example, when tabLayout and title are found but viewPager is not, id is R.id.viewPager
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
