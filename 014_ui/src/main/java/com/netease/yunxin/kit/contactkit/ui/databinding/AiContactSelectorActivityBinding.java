/*
 * Binds the ai_contact_selector_activity layout, whose LinearLayout root holds a title bar, a tab
 * strip, a view pager, a selected-items list with its container, and a divider. inflate always
 * inflates detached and then routes through bind, which looks up the six children by id and passes
 * them to the private constructor. Any absent child ends in a NullPointerException naming that id,
 * so a returned binding never has a null field.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class AiContactSelectorActivityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final View divider;

  @NonNull public final RecyclerView rvSelected;

  @NonNull public final RelativeLayout selectedLayout;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final BackTitleBar title;

  @NonNull public final ViewPager2 viewPager;

  private AiContactSelectorActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull View divider,
      @NonNull RecyclerView rvSelected,
      @NonNull RelativeLayout selectedLayout,
      @NonNull TabLayout tabLayout,
      @NonNull BackTitleBar title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvSelected = rvSelected;
    this.selectedLayout = selectedLayout;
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
  public static AiContactSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiContactSelectorActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params while the
    // attach decision stays with attachToParent. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.ai_contact_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiContactSelectorActivityBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the last looked-up id.
    int id;
    missingId:
    {
      id = R.id.divider;
      // divider is bound as a plain View, so any view type under that id satisfies the lookup. The
      // other children must be castable to their declared types, or the assignment throws
      // ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvSelected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.selectedLayout;
      RelativeLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Ids are checked in this order, so with both title and viewPager missing, the message names
      // title.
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

      // The root must be a LinearLayout; the cast is checked only after all six children are
      // found.
      return new AiContactSelectorActivityBinding(
          (LinearLayout) rootView, divider, rvSelected, selectedLayout, tabLayout, title, viewPager);
    }
    // Resolves the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
