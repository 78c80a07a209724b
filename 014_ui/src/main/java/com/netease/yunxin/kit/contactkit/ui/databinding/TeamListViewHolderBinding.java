/*
 * Binds the team_list_view_holder views, a LinearLayout root with a ContactAvatarView and a name
 * TextView, to typed fields. The public rootView field and getRoot() both return the same root
 * object set in bind. bind requires avatar_view and tv_name to be present before building the
 * binding.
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

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class TeamListViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private TeamListViewHolderBinding(@NonNull LinearLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TeamListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the item root, not the parent.
    View root = inflater.inflate(R.layout.team_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast comes between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before tv_name is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Passing the same root twice makes rootView and rootView_ refer to one object; neither was
      // looked up by id.
      return new TeamListViewHolderBinding((LinearLayout) rootView, avatarView, rootView_, tvName);
    }
    // Here id is either avatar_view or tv_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
