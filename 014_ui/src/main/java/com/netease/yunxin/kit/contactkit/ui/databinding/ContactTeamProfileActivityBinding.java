/*
 * Binds contact_team_profile_activity, rooted in a ConstraintLayout, to eleven typed child
 * references. They cover a BackTitleBar, a ContactAvatarView, a divider view, two LinearLayout
 * containers and six text views. Both inflate overloads create the tree and call bind. bind
 * resolves each id in a fixed order and throws on the first absent view, so a built binding holds
 * every reference.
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

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

/**
 * The root stays private and is exposed through getRoot, while the eleven children are public
 * final fields filled once by the private constructor.
 */
public final class ContactTeamProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final View divideLine1;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout rlyIntroduce;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceContent;

  @NonNull
  public final TextView tvName;

  /**
   * The parameter order matches the order of bind's lookups and of the arguments passed at the end
   * of bind; a new view needs a field, a parameter, an assignment and a lookup added consistently.
   */
  private ContactTeamProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull View divideLine1,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout rlyIntroduce,
      @NonNull BackTitleBar title, @NonNull TextView tvAccount, @NonNull TextView tvChat,
      @NonNull TextView tvCommentName, @NonNull TextView tvIntroduce,
      @NonNull TextView tvIntroduceContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.divideLine1 = divideLine1;
    this.llInfo = llInfo;
    this.rlyIntroduce = rlyIntroduce;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvChat = tvChat;
    this.tvCommentName = tvCommentName;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceContent = tvIntroduceContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTeamProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root that has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTeamProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so parent only supplies layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.contact_team_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTeamProfileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go avatar_view, divide_line1, ll_info, rly_introduce, title, tv_account, tv_chat,
      // tv_comment_name, tv_introduce, tv_introduce_content, tv_name. Once one returns null, the
      // later lookups are skipped.
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divide_line1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rly_introduce;
      LinearLayout rlyIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rlyIntroduce == null) {
        break missingId;
      }

      // title is the fifth check; by the time it runs, the first four views have already been
      // found.
      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_introduce_content;
      TextView tvIntroduceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eleven lookups pass; any other root
      // type throws ClassCastException here.
      return new ContactTeamProfileActivityBinding((ConstraintLayout) rootView, avatarView,
          divideLine1, llInfo, rlyIntroduce, title, tvAccount, tvChat, tvCommentName, tvIntroduce,
          tvIntroduceContent, tvName);
    }
    // Example: if avatar_view through tv_chat all resolve but tv_comment_name does not, id holds
    // R.id.tv_comment_name, and the message names that resource. tv_introduce,
    // tv_introduce_content and tv_name are never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
