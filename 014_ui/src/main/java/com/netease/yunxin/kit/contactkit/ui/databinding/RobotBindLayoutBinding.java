/*
 * Binds the views of robot_bind_layout: a title bar, a robot list, a create row and an empty-state
 * block under a LinearLayout root. inflate creates the tree and calls bind, and bind either
 * returns a binding whose fields are all non-null or throws for the first missing child. The
 * binding only stores references, so each view tree gets its own instance.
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

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class RobotBindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlyCreate;

  @NonNull
  public final RecyclerView rvRobotList;

  @NonNull
  public final BackTitleBar title;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private RobotBindLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlyCreate, @NonNull RecyclerView rvRobotList,
      @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rlyCreate = rlyCreate;
    this.rvRobotList = rvRobotList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, which leaves the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's LinearLayout. Attaching, when asked
    // for, happens by hand below.
    View root = inflater.inflate(R.layout.robot_bind_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotBindLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. A failed lookup breaks out with that id, so the
    // thrown message names the first absent view in ll_empty, rly_create, rv_robot_list, title
    // order.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rly_create;
      RelativeLayout rlyCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlyCreate == null) {
        break missingId;
      }

      id = R.id.rv_robot_list;
      RecyclerView rvRobotList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRobotList == null) {
        break missingId;
      }

      id = R.id.title;
      // The search stays under rootView, so other layouts in the same screen that also use
      // R.id.title cannot be matched here.
      BackTitleBar title = (BackTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RobotBindLayoutBinding((LinearLayout) rootView, llEmpty, rlyCreate, rvRobotList,
          title);
    }
    // Reached only when a lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
