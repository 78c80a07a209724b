/*
 * Exposes a LinearLayout-rooted layout that holds a BackTitleBar and a RadioGroup. inflate builds
 * the view tree and hands its root to bind. bind finds both views among the root's descendants and
 * passes them to the private constructor. If either view is absent, it throws before constructing,
 * so a returned binding never has a null field.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatChannelTypeSelectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackTitleBar channelTypeSelectTitleBar;

  @NonNull
  public final RadioGroup qchatChannelTypeRadioGroup;

  private QChatChannelTypeSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BackTitleBar channelTypeSelectTitleBar,
      @NonNull RadioGroup qchatChannelTypeRadioGroup) {
    this.rootView = rootView;
    this.channelTypeSelectTitleBar = channelTypeSelectTitleBar;
    this.qchatChannelTypeRadioGroup = qchatChannelTypeRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelTypeSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelTypeSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind always receives the bare root; a given parent only supplies
    // layout params, and it must be non-null when attachToParent is true because addView is called
    // on it.
    View root = inflater.inflate(R.layout.q_chat_channel_type_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelTypeSelectActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title bar is checked first, so if both views are missing the error names
    // channel_type_select_title_bar.
    missingId: {
      id = R.id.channel_type_select_title_bar;
      BackTitleBar channelTypeSelectTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeSelectTitleBar == null) {
        break missingId;
      }

      id = R.id.qchat_channel_type_radio_group;
      RadioGroup qchatChannelTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (qchatChannelTypeRadioGroup == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new QChatChannelTypeSelectActivityBinding((LinearLayout) rootView,
          channelTypeSelectTitleBar, qchatChannelTypeRadioGroup);
    }
    // id still holds the value set just before the failed lookup, so the resource name reported is
    // that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
