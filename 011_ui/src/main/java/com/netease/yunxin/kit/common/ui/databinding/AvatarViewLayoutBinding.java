/*
 * Binds the avatar layout: a ConstraintLayout root holding two RoundFrameLayout containers, an
 * ImageView and a TextView. Callers either inflate through one of the two overloads, which both
 * pass the new root to bind, or call bind on a root they already have. bind checks the four
 * children in a fixed order and builds the binding only when all of them are present.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;

public final class AvatarViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout flAvatar;

  @NonNull
  public final RoundFrameLayout flIvAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatar;

  private AvatarViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout flAvatar, @NonNull RoundFrameLayout flIvAvatar,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAvatar) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.flIvAvatar = flIvAvatar;
    this.ivAvatar = ivAvatar;
    this.tvAvatar = tvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards; with attachToParent true, parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.avatar_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first. If fl_avatar and fl_iv_avatar resolve but iv_avatar
    // does not, the break leaves id holding iv_avatar, so tv_avatar is never searched and the
    // message reports iv_avatar.
    missingId: {
      id = R.id.fl_avatar;
      RoundFrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_iv_avatar;
      RoundFrameLayout flIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flIvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new AvatarViewLayoutBinding((ConstraintLayout) rootView, flAvatar, flIvAvatar,
          ivAvatar, tvAvatar);
    }
    // Only a failed lookup reaches this; the resource name of the recorded id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
