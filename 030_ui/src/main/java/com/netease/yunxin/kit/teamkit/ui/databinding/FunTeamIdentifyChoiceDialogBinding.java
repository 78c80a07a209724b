/*
 * Ties the team identity choice dialog layout to typed fields for its cancel, all-members and
 * owner TextViews. Creation always goes through bind, either directly on an existing view or after
 * one of the inflate overloads builds the tree. bind refuses to construct the object unless all
 * three children exist. The root kept in rootView is what getRoot returns.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.teamkit.ui.R;

public final class FunTeamIdentifyChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTeamAllMember;

  @NonNull
  public final TextView tvTeamOwner;

  private FunTeamIdentifyChoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvTeamAllMember,
      @NonNull TextView tvTeamOwner) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTeamAllMember = tvTeamAllMember;
    this.tvTeamOwner = tvTeamOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunTeamIdentifyChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunTeamIdentifyChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means the root is added at most
    // once; a caller passing true must supply a non-null parent.
    View root = inflater.inflate(R.layout.fun_team_identify_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunTeamIdentifyChoiceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tvCancel, tvTeamAllMember, tvTeamOwner; if the first two exist but tvTeamOwner
    // does not, id holds R.id.tvTeamOwner when the block is left.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTeamAllMember;
      TextView tvTeamAllMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAllMember == null) {
        break missingId;
      }

      id = R.id.tvTeamOwner;
      TextView tvTeamOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOwner == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; otherwise this
      // throws ClassCastException.
      return new FunTeamIdentifyChoiceDialogBinding((ConstraintLayout) rootView, tvCancel,
          tvTeamAllMember, tvTeamOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
