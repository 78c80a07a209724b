/*
 * Wraps the team info screen layout, exposing the title bar, avatar, name and introduction texts
 * and decorative views as typed fields. A caller inflates through one of the inflate overloads or
 * hands an existing tree to bind. bind resolves all eight children by ID and throws if any is
 * absent, so every field is non-null once the object exists. The content view comes from getRoot.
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

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.teamkit.ui.R;

public final class FunTeamInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View infoBg;

  @NonNull
  public final ContactAvatarView ivIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BackTitleBar viewTitle;

  private FunTeamInfoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View infoBg,
      @NonNull ContactAvatarView ivIcon, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvIcon, @NonNull TextView tvIntroduce, @NonNull TextView tvName,
      @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.infoBg = infoBg;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.tvIcon = tvIcon;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static FunTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fun_team_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunTeamInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id always holds
    // the ID tried last, so the message names the first absent view in the order infoBg, ivIcon,
    // line1, line2, tvIcon, tvIntroduce, tvName, viewTitle.
    missingId: {
      id = R.id.infoBg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // findChildViewById is generic, so the result is cast to ContactAvatarView at assignment; a
      // view with this ID of another type throws ClassCastException instead of reaching the null
      // check.
      ContactAvatarView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two same-typed ones such as
      // line1 and line2 would compile yet bind the wrong views.
      return new FunTeamInfoActivityBinding((ConstraintLayout) rootView, infoBg, ivIcon, line1,
          line2, tvIcon, tvIntroduce, tvName, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
