/*
 * Inflates the contact page body into itself and exposes its title bar and contact list so the
 * page can fill them. The binding is created in the constructor, so both getters work as soon as
 * the view exists.
 */
package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactViewLayoutBinding;

/** The contact page body: title bar and contact list. */
public class ContactLayout extends FrameLayout {
  private final ContactViewLayoutBinding binding;

  public ContactLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ContactViewLayoutBinding.inflate(LayoutInflater.from(context), this);
  }

  public TitleBarView getTitleBar() {
    return binding.contactTitleLayout;
  }

  public ContactListView getContactListView() {
    return binding.contactListview;
  }
}
