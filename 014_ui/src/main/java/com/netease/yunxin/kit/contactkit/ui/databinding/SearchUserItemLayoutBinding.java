/*
 * Binds the search_user_item_layout views: a ConstraintLayout root with a ContactAvatarView and
 * two HitHighlightTextView fields for name and nick name. Callers inflate through one of the
 * overloads or hand an existing root to bind. Either way every field is set only once all three
 * children are found, so the fields are never null.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.HitHighlightTextView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class SearchUserItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView cavUserIcon;

  @NonNull
  public final HitHighlightTextView tvName;

  @NonNull
  public final HitHighlightTextView tvNickName;

  private SearchUserItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavUserIcon, @NonNull HitHighlightTextView tvName,
      @NonNull HitHighlightTextView tvNickName) {
    this.rootView = rootView;
    this.cavUserIcon = cavUserIcon;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the item root, which bind requires; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.search_user_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cavUserIcon;
      ContactAvatarView cavUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (cavUserIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      // findChildViewById is generic, so assigning to HitHighlightTextView is an unchecked cast; a
      // view of another type with this id would fail with ClassCastException here.
      HitHighlightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      HitHighlightTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's root must be that type.
      return new SearchUserItemLayoutBinding((ConstraintLayout) rootView, cavUserIcon, tvName,
          tvNickName);
    }
    // The reported name is that of the first view not found, since id is overwritten before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
