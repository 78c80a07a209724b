/*
 * Holds typed references to the views of contact_view_layout, which is inflated straight into a
 * caller-supplied parent instead of into a detached root. inflate adds the layout's views to that
 * parent and then hands the same parent to bind, so the binding's root is the parent container
 * itself. bind resolves each required child by id in a fixed order. It either builds the binding
 * with every reference set or throws, naming the first id it could not find.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;

public final class ContactViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contactBodyLayout;

  @NonNull
  public final FrameLayout contactBodyTopLayout;

  @NonNull
  public final FrameLayout contactBottomLayout;

  @NonNull
  public final LinearLayout contactHeaderLayout;

  @NonNull
  public final ContactListView contactListview;

  @NonNull
  public final TitleBarView contactTitleLayout;

  @NonNull
  public final View divideLineTopForTitle;

  private ContactViewLayoutBinding(@NonNull View rootView, @NonNull FrameLayout contactBodyLayout,
      @NonNull FrameLayout contactBodyTopLayout, @NonNull FrameLayout contactBottomLayout,
      @NonNull LinearLayout contactHeaderLayout, @NonNull ContactListView contactListview,
      @NonNull TitleBarView contactTitleLayout, @NonNull View divideLineTopForTitle) {
    this.rootView = rootView;
    this.contactBodyLayout = contactBodyLayout;
    this.contactBodyTopLayout = contactBodyTopLayout;
    this.contactBottomLayout = contactBottomLayout;
    this.contactHeaderLayout = contactHeaderLayout;
    this.contactListview = contactListview;
    this.contactTitleLayout = contactTitleLayout;
    this.divideLineTopForTitle = divideLineTopForTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are attached to parent and then searched from it, so there is no form of
    // this binding without a parent; the explicit check fails early with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent at
    // once, so they are already in the hierarchy when bind searches it.
    inflater.inflate(R.layout.contact_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and control breaks
    // out of this block, id still holds the missing view's id; if several are absent, only the
    // first in this order is reported.
    missingId: {
      id = R.id.contact_body_layout;
      FrameLayout contactBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactBodyLayout == null) {
        break missingId;
      }

      id = R.id.contact_body_top_layout;
      FrameLayout contactBodyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactBodyTopLayout == null) {
        break missingId;
      }

      id = R.id.contact_bottom_layout;
      FrameLayout contactBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactBottomLayout == null) {
        break missingId;
      }

      id = R.id.contact_header_layout;
      LinearLayout contactHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactHeaderLayout == null) {
        break missingId;
      }

      id = R.id.contact_listview;
      ContactListView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.contact_title_layout;
      TitleBarView contactTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleLayout == null) {
        break missingId;
      }

      id = R.id.divide_line_top_for_title;
      View divideLineTopForTitle = ViewBindings.findChildViewById(rootView, id);
      if (divideLineTopForTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a view found under its id but of another
      // class fails with ClassCastException at its assignment instead of taking the missing-id
      // path.
      return new ContactViewLayoutBinding(rootView, contactBodyLayout, contactBodyTopLayout,
          contactBottomLayout, contactHeaderLayout, contactListview, contactTitleLayout,
          divideLineTopForTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; it
    // throws Resources.NotFoundException itself if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
