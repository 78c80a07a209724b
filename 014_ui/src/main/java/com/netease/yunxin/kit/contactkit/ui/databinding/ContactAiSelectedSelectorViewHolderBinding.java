/*
 * Binds the selected-AI-user chip layout, a FrameLayout root with a single avatar child. Both
 * inflate overloads end in bind, which confirms the avatar exists and returns a holder whose
 * rootView field and getRoot result are the same object.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class ContactAiSelectedSelectorViewHolderBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; bind passes one cast view for both.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private ContactAiSelectedSelectorViewHolderBinding(@NonNull FrameLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ContactAiSelectedSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAiSelectedSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.contact_ai_selected_selector_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAiSelectedSelectorViewHolderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout; this cast runs only after
      // the avatar was found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ContactAiSelectedSelectorViewHolderBinding((FrameLayout) rootView, avatarView,
          rootView_);
    }
    // Only avatar_view can reach this line, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
