/*
 * Binds the chat_search_item_layout layout, giving typed access to a ContactAvatarView and three
 * TextViews held by a ConstraintLayout root. Both inflate overloads inflate that layout and call
 * bind, which searches for cav_icon, tv_message, tv_nick_name and tv_time in that order. A binding
 * is built only when all four are found; the first one missing stops the search and is named in a
 * NullPointerException.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

public final class ChatSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView cavIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, once all four lookups are non-null.
   */
  private ChatSearchItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavIcon, @NonNull TextView tvMessage, @NonNull TextView tvNickName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cavIcon = cavIcon;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the inflated root without
    // container-resolved layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so inflate returns the layout's own root rather than parent; bind
    // needs that root to search and cast.
    View root = inflater.inflate(R.layout.chat_search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSearchItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cav_icon;
      ContactAvatarView cavIcon = ViewBindings.findChildViewById(rootView, id);
      if (cavIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ChatSearchItemLayoutBinding((ConstraintLayout) rootView, cavIcon, tvMessage,
          tvNickName, tvTime);
    }
    // For example, a missing tv_nick_name means cav_icon and tv_message were found and tv_time was
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
