/*
 * Gives typed access to the robot list screen: its title bar, the RecyclerView for the list, and
 * an empty-state group made of an image and a text. Callers obtain an instance through inflate,
 * which always ends in bind, or by calling bind on an existing root. The binding is created only
 * when all five children are found; otherwise bind throws, naming the first missing id.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunRobotListActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView rvRobotList;

  @NonNull
  public final BackTitleBar title;

  private FunRobotListActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIv, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv,
      @NonNull RecyclerView rvRobotList, @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.rvRobotList = rvRobotList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunRobotListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; parent is passed only so the root gets proper
    // layout parameters. Attaching happens through addView only when requested, and that call
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fun_robot_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotListActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it pointing at the child that was not
    // found. The check order is emptyIv, empty_layout, emptyTv, rv_robot_list, title. For example,
    // if both emptyTv and title are missing, only emptyTv is reported.
    missingId: {
      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.rv_robot_list;
      RecyclerView rvRobotList = ViewBindings.findChildViewById(rootView, id);
      if (rvRobotList == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other view type fails here with
      // ClassCastException even when every child was found.
      return new FunRobotListActivityLayoutBinding((LinearLayout) rootView, emptyIv, emptyLayout,
          emptyTv, rvRobotList, title);
    }
    // Looks up the readable resource name for the failing id, which is the only clue the exception
    // gives about which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
