/*
 * Binds the contact activity layout: inflate turns the layout into views, and bind finds the
 * fragment container inside the root and wraps both in one holder whose getRoot returns the
 * LinearLayout root.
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

public final class ContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contactFragmentContainer;

  private ContactActivityBinding(@NonNull LinearLayout rootView,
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
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent's layout params are applied without adding the view; the view is
    // added by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets a failed lookup break out to one error path, with id still holding
    // the resource that was not found.
    missingId: {
      id = R.id.contact_fragment_container;
      FrameLayout contactFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new ContactActivityBinding((LinearLayout) rootView, contactFragmentContainer);
    }
    // Turns the numeric id into its resource name, such as the package-qualified name of
    // contact_fragment_container, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
