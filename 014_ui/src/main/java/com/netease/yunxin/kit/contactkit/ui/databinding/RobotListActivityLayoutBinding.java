/*
 * Binds the robot_list_activity_layout views to typed fields: a LinearLayout root with a
 * BackTitleBar title, a RecyclerView for the list, and an empty-state group of image and text.
 * Both inflate overloads end in bind, which finds every child by id before the private constructor
 * stores them. A returned binding therefore always has all five views non-null.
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

public final class RobotListActivityLayoutBinding implements ViewBinding {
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

  private RobotListActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv,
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
  public static RobotListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent and does not attach it, so it carries no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, because LayoutInflater would then return the
    // parent rather than the inflated root that bind must receive; the parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.robot_list_activity_layout, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotListActivityLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new RobotListActivityLayoutBinding((LinearLayout) rootView, emptyIv, emptyLayout,
          emptyTv, rvRobotList, title);
    }
    // id still holds the last id tried, so if emptyIv and empty_layout resolve but emptyTv does
    // not, the message names emptyTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
