/*
 * Binds the q_chat_server_member_list_activity layout, exposing a CardView, two ImageViews, a
 * RecyclerView and a TextView as final fields. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to the parent, then hands the root to bind. bind checks
 * each required id in a fixed order and throws a NullPointerException naming the first missing
 * one. Otherwise it builds the binding from the views it found.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatServerMemberListActivityBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvInviteMemberTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInviteMember;

  @NonNull
  public final RecyclerView ryMemberList;

  @NonNull
  public final TextView tvCreateTitle;

  private QChatServerMemberListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvInviteMemberTip, @NonNull ImageView ivBack,
      @NonNull ImageView ivInviteMember, @NonNull RecyclerView ryMemberList,
      @NonNull TextView tvCreateTitle) {
    this.rootView = rootView;
    this.cvInviteMemberTip = cvInviteMemberTip;
    this.ivBack = ivBack;
    this.ivInviteMember = ivInviteMember;
    this.ryMemberList = ryMemberList;
    this.tvCreateTitle = tvCreateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatServerMemberListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatServerMemberListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q_chat_server_member_list_activity, parent, false);
    // parent must be non-null here; the one-argument inflate never takes this branch because it
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatServerMemberListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cvInviteMemberTip, ivBack, ivInviteMember, ryMemberList, tvCreateTitle; if
    // both ivBack and ryMemberList are absent, id stops at R.id.ivBack and only that name appears
    // in the message.
    missingId: {
      id = R.id.cvInviteMemberTip;
      CardView cvInviteMemberTip = ViewBindings.findChildViewById(rootView, id);
      if (cvInviteMemberTip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInviteMember;
      ImageView ivInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMember == null) {
        break missingId;
      }

      id = R.id.ryMemberList;
      RecyclerView ryMemberList = ViewBindings.findChildViewById(rootView, id);
      if (ryMemberList == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new QChatServerMemberListActivityBinding((ConstraintLayout) rootView,
          cvInviteMemberTip, ivBack, ivInviteMember, ryMemberList, tvCreateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
