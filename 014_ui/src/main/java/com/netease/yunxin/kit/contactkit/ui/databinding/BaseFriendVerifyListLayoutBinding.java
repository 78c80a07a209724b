/*
 * Binds the friend verification list layout: a contact list, an empty-state group with an image
 * and a text, and a tips label, all under a LinearLayout root. The inflate overloads build the
 * view tree and pass it to bind, which looks up the five children in a fixed order. bind returns a
 * holder only when every child exists and otherwise throws with the name of the first absent ID.
 * The holder keeps no state beyond these final view references.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;

public final class BaseFriendVerifyListLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot because no public root field exists
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView contactListView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private BaseFriendVerifyListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListView, @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFriendVerifyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only the layout parameters the inflater can build on its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFriendVerifyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens in the next step, which
    // dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_friend_verify_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFriendVerifyListLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Children are checked in field order. If both the list and the empty image are missing,
      // only contact_listView is reported, because the block exits at the first miss.
      id = R.id.contact_listView;
      ContactListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups. A root of another type passes every
      // lookup and then fails here with ClassCastException.
      return new BaseFriendVerifyListLayoutBinding((LinearLayout) rootView, contactListView,
          emptyIv, emptyLayout, emptyTv, tvTips);
    }
    // Converts the numeric ID kept in id into its resource name so the exception message reads as
    // an ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
