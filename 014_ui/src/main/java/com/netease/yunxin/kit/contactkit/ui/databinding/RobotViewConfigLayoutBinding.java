/*
 * Binds the robot_view_config_layout views: a LinearLayout root with a BackTitleBar title, a
 * TextView showing config content and a TextView used as a copy button. Each inflate overload
 * delegates to bind. bind returns a binding only after btn_copy, title and tv_config_content have
 * all been found.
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

public final class RobotViewConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvConfigContent;

  private RobotViewConfigLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull BackTitleBar title, @NonNull TextView tvConfigContent) {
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
  public static RobotViewConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotViewConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is left to addView so that the
    // returned view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.robot_view_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotViewConfigLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order btn_copy, title, tv_config_content, so when several are absent
      // the error reports btn_copy first.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RobotViewConfigLayoutBinding((LinearLayout) rootView, btnCopy, title,
          tvConfigContent);
    }
    // Resolving the name needs the view's Resources, and getResourceName throws its own
    // NotFoundException if id is not a valid resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
