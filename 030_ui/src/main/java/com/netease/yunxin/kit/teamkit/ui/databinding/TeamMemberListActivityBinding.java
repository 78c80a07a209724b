/*
 * Binds the team_member_list_activity layout to seven typed fields. inflate creates the tree, and
 * bind checks each required id in declaration order. It either builds the holder or throws a
 * NullPointerException naming the first id with no matching descendant.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class TeamMemberListActivityBinding implements ViewBinding {
  /**
   * Same view bind received, cast to ConstraintLayout; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text input from the layout; no text watcher or listener is attached here, so any reaction to
   * input belongs to the caller.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Group groupEmtpy;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final BackTitleBar viewTitle;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private TeamMemberListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull Group groupEmtpy, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvMemberList, @NonNull TextView tvEmpty,
      @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.groupEmtpy = groupEmtpy;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.rvMemberList = rvMemberList;
    this.tvEmpty = tvEmpty;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself even when parent is given.
    // Attachment is done separately below and dereferences parent, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.team_member_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw; id was set just before that
    // lookup, so it identifies the missing view.
    missingId: {
      id = R.id.etSearch;
      // The generic lookup result is cast to EditText on assignment; a view with this id but of
      // another class raises ClassCastException instead of the missing-id error.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupEmtpy;
      Group groupEmtpy = ViewBindings.findChildViewById(rootView, id);
      if (groupEmtpy == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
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

      id = R.id.viewTitle;
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; rootView must be a ConstraintLayout for the
      // cast.
      return new TeamMemberListActivityBinding((ConstraintLayout) rootView, etSearch, groupEmtpy,
          ivClear, ivEmpty, rvMemberList, tvEmpty, viewTitle);
    }
    // For example, if rvMemberList is absent, id equals R.id.rvMemberList here, and the message
    // ends in a name of the form package:id/rvMemberList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
