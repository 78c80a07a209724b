/*
 * Binds the contact_fragment layout, rooted in a ConstraintLayout, to typed references for its
 * ContactLayout, an empty-state LinearLayout and that state's TextView. Both inflate overloads end
 * in bind. bind looks up contact_layout, empty_layout and empty_tv in that order and throws on the
 * first that is missing, so a built instance always holds all three.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactLayout;

public final class ContactFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactLayout contactLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  /**
   * Only bind reaches this constructor. The fields are final, so they point at the same views for
   * the binding's whole life.
   */
  private ContactFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactLayout contactLayout, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    // Attachment is done with addView after inflation, so attachToParent true with a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_layout;
      ContactLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // This cast runs only once all lookups have succeeded; a root that is not a ConstraintLayout
      // fails it with ClassCastException.
      return new ContactFragmentBinding((ConstraintLayout) rootView, contactLayout, emptyLayout,
          emptyTv);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. Example:
    // when only the empty_tv lookup returns null, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
