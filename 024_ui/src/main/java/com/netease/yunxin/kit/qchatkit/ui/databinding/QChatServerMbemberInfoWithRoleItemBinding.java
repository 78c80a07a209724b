/*
 * Binds the q_chat_server_mbember_info_with_role_item layout to six required children: an avatar,
 * a divider, a HorizontalTagGroup, an arrow image and two text views. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up each id in field order and throws a
 * NullPointerException naming the first one missing. The private constructor runs only after every
 * lookup succeeds, so no field of a returned binding is null.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.qchatkit.ui.R;
import com.netease.yunxin.kit.qchatkit.ui.common.widget.HorizontalTagGroup;

public final class QChatServerMbemberInfoWithRoleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView cavIcon;

  /**
   * Typed only as View, so bind accepts any view class under the divide id.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final HorizontalTagGroup flGroup;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  private QChatServerMbemberInfoWithRoleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavIcon, @NonNull View divide, @NonNull HorizontalTagGroup flGroup,
      @NonNull ImageView ivArrow, @NonNull TextView tvAccount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cavIcon = cavIcon;
    this.divide = divide;
    this.flGroup = flGroup;
    this.ivArrow = ivArrow;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatServerMbemberInfoWithRoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatServerMbemberInfoWithRoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_server_mbember_info_with_role_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatServerMbemberInfoWithRoleItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break; for example, a missing
    // tvAccount leaves id at R.id.tvAccount and the message names it.
    int id;
    missingId: {
      id = R.id.cavIcon;
      ContactAvatarView cavIcon = ViewBindings.findChildViewById(rootView, id);
      if (cavIcon == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.flGroup;
      HorizontalTagGroup flGroup = ViewBindings.findChildViewById(rootView, id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all six children were found.
      return new QChatServerMbemberInfoWithRoleItemBinding((ConstraintLayout) rootView, cavIcon,
          divide, flGroup, ivArrow, tvAccount, tvName);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
