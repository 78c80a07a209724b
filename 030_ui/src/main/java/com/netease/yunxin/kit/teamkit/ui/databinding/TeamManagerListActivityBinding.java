/*
 * Binds the team_manager_list_activity layout to six typed view fields. inflate builds the tree,
 * and bind finds each required child by id in a fixed order. It throws a NullPointerException
 * naming the first absent one, so only a complete set produces a holder.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.teamkit.ui.R;

public final class TeamManagerListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group kept under its layout id groupEmtpy; visibility set on it applies to
   * every view it references, so one call shows or hides that block.
   */
  @NonNull
  public final Group groupEmtpy;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * List widget; no adapter or layout manager is set here, so it shows nothing until the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final BackTitleBar viewTitle;

  /**
   * Only bind calls this, after all six lookups returned non-null views.
   */
  private TeamManagerListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmtpy, @NonNull ImageView ivEmpty, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvEmpty, @NonNull TextView tvManager, @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.groupEmtpy = groupEmtpy;
    this.ivEmpty = ivEmpty;
    this.rvMemberList = rvMemberList;
    this.tvEmpty = tvEmpty;
    this.tvManager = tvManager;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamManagerListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamManagerListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; attachToRoot stays false so the inflater returns the
    // layout root. addView below attaches it only when requested, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.team_manager_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamManagerListActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break from this block leaves the missing view's
    // id for the message below.
    missingId: {
      id = R.id.groupEmtpy;
      Group groupEmtpy = ViewBindings.findChildViewById(rootView, id);
      if (groupEmtpy == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast with
      // ClassCastException.
      return new TeamManagerListActivityBinding((ConstraintLayout) rootView, groupEmtpy, ivEmpty,
          rvMemberList, tvEmpty, tvManager, viewTitle);
    }
    // Example: with ivEmpty absent from the layout, the lookups stop at its check and id stays
    // R.id.ivEmpty. The message then ends in its resource name of the form package:id/ivEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
