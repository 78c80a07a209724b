/*
 * Binds the q_chat_role_member_activity_layout tree to five final view fields for a role's member
 * screen, together with its LinearLayout root. Inflation and binding follow one path: an inflate
 * overload turns the layout resource into views and hands them to bind. bind looks up each
 * required id in turn and builds the object only when every view exists. Nothing here is changed
 * after construction, so one instance stays tied to one view tree.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.qchatkit.ui.R;

/** 身份组成员列表 */
public final class QChatRoleMemberActivityLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView icRight;

  @NonNull public final RelativeLayout rlyMemberModify;

  @NonNull public final RecyclerView rvMembers;

  @NonNull public final BackTitleBar title;

  @NonNull public final TextView tvNumber;

  private QChatRoleMemberActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icRight, @NonNull RelativeLayout rlyMemberModify,
      @NonNull RecyclerView rvMembers, @NonNull BackTitleBar title, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.icRight = icRight;
    this.rlyMemberModify = rlyMemberModify;
    this.rvMembers = rvMembers;
    this.title = title;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatRoleMemberActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null  /* root */, false);
  }

  @NonNull
  public static QChatRoleMemberActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is left to the explicit
    // addView so that bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.q_chat_role_member_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatRoleMemberActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. With rv_members and
    // tv_number both absent, the break happens at rv_members and that name goes into the
    // exception.
    missingId: {
      id = R.id.ic_right;
      ImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.rly_member_modify;
      RelativeLayout rlyMemberModify = ViewBindings.findChildViewById(rootView, id);
      if (rlyMemberModify == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. bind must get this layout's LinearLayout
      // root, or the cast fails.
      return new QChatRoleMemberActivityLayoutBinding((LinearLayout) rootView, icRight,
          rlyMemberModify, rvMembers, title, tvNumber);
    }
    // Turns the numeric id that stopped the search into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
