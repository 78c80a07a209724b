/*
 * Binds the contact selector activity's LinearLayout root and its FrameLayout with id
 * contact_fragment_container. It has the same shape as the contact activity binding but is
 * inflated from fun_contact_selector_activity. inflate creates the tree and hands it to bind,
 * which returns a binding or throws if the container is absent.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunContactSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contactFragmentContainer;

  private FunContactSelectorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contactFragmentContainer) {
    this.rootView = rootView;
    this.contactFragmentContainer = contactFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunContactSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunContactSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent.addView below runs, so a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fun_contact_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunContactSelectorActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.contact_fragment_container;
      FrameLayout contactFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentContainer == null) {
        break missingId;
      }

      return new FunContactSelectorActivityBinding((LinearLayout) rootView,
          contactFragmentContainer);
    }
    // With a single lookup, id here is always R.id.contact_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
