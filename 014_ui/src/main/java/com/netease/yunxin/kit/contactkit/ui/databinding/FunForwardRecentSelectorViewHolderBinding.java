/*
 * Wraps the recent-selector row layout: an avatar, a radio button and a name label under a
 * ConstraintLayout root. inflate builds the tree and bind looks up the three children by id, then
 * hands them with the root to the private constructor. Fields are final and set once. A missing
 * child makes bind throw a NullPointerException naming the first id not found.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunForwardRecentSelectorViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final AppCompatRadioButton rbSelector;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private FunForwardRecentSelectorViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull ContactAvatarView avatarView, @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
    this.root = root;
    this.avatarView = avatarView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FunForwardRecentSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunForwardRecentSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below runs only when asked and fails if parent
    // is null.
    View root = inflater.inflate(R.layout.fun_forward_recent_selector_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunForwardRecentSelectorViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is avatar_view, rb_selector, tv_name, and id tracks it. If rb_selector is
    // missing, the break happens with id still on rb_selector, and that name goes into the
    // message.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rb_selector;
      AppCompatRadioButton rbSelector = ViewBindings.findChildViewById(rootView, id);
      if (rbSelector == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FunForwardRecentSelectorViewHolderBinding((ConstraintLayout) rootView, avatarView,
          rbSelector, root, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
