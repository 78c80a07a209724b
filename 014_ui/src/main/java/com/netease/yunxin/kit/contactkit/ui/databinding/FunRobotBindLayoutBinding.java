/*
 * Turns the fun_robot_bind_layout layout, whose root is a LinearLayout, into an object with typed
 * fields. The required views are a LinearLayout llEmpty, a RelativeLayout rlyCreate, a
 * RecyclerView and a BackTitleBar. inflate builds the tree and passes the root to bind. bind
 * checks each id in turn and builds the instance through the private constructor only when all
 * four are present. When one is missing, bind throws a NullPointerException that names the first
 * id it could not find.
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

public final class FunRobotBindLayoutBinding implements ViewBinding {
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

  private FunRobotBindLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout llEmpty, @NonNull final RelativeLayout rlyCreate,
      @NonNull final RecyclerView rvRobotList, @NonNull final BackTitleBar title) {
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
  public static FunRobotBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true, the view is attached by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.fun_robot_bind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotBindLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The checks run in the order ll_empty, rly_create, rv_robot_list, title, so with both
      // rly_create and title absent the error names rly_create.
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
      RecyclerView rvRobotList = ViewBindings.findChildViewById(rootView, id);
      if (rvRobotList == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException at this point.
      return new FunRobotBindLayoutBinding((LinearLayout) rootView, llEmpty, rlyCreate, rvRobotList,
          title);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
