/*
 * Binds the robot config screen: a title bar, a text view for the config content and a copy text.
 * inflate creates the view tree and passes its root to bind; bind finds the three children in
 * order and builds the binding only if every one of them is present. Otherwise it throws with the
 * name of the first missing id, so a binding never carries a null field.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunRobotViewConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvConfigContent;

  private FunRobotViewConfigLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCopy, @NonNull BackTitleBar title, @NonNull TextView tvConfigContent) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.title = title;
    this.tvConfigContent = tvConfigContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunRobotViewConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotViewConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; parent only provides layout parameters. The
    // later addView does the attaching, and only if the caller asked for it. With attachToParent
    // true and no parent, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fun_robot_view_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotViewConfigLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Tracks the current id before each search so that a miss, which breaks out here, still knows
    // which view to report. The order btn_copy, title, tv_config_content decides which id is named
    // when more than one is missing.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_config_content;
      TextView tvConfigContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigContent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException after
      // all lookups have passed.
      return new FunRobotViewConfigLayoutBinding((LinearLayout) rootView, btnCopy, title,
          tvConfigContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
