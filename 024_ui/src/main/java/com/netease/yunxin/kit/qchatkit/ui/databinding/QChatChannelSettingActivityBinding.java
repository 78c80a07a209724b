/*
 * Exposes the views of the channel-settings layout as typed, non-null fields. The two inflate
 * methods turn the layout resource into a view tree and pass its root to bind. bind, which can
 * also be called on a root inflated elsewhere, looks up thirteen required descendants by id and
 * passes them, with the LinearLayout root, to the private constructor. Because bind throws before
 * constructing if any view is absent, every returned binding has all fields set. The fields are
 * final, so a binding always refers to the one view tree it was built from.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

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

import com.netease.yunxin.kit.common.ui.widgets.CleanableEditText;
import com.netease.yunxin.kit.common.ui.widgets.RoundTextView;
import com.netease.yunxin.kit.qchatkit.ui.R;

/**
 * Instances come only from bind, since the constructor is private; each one holds the root and
 * thirteen child views of a single inflated tree.
 */
public final class QChatChannelSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView channelSettingDeleteRtv;

  @NonNull
  public final CleanableEditText channelSettingNameEt;

  @NonNull
  public final TextView channelSettingNameListTv;

  @NonNull
  public final TextView channelSettingNameTv;

  @NonNull
  public final RoundTextView channelSettingPermissionRtv;

  @NonNull
  public final TextView channelSettingPermissionTv;

  @NonNull
  public final ConstraintLayout channelSettingTitleLayout;

  @NonNull
  public final TextView channelSettingTitleLeftTv;

  @NonNull
  public final TextView channelSettingTitleRightTv;

  @NonNull
  public final TextView channelSettingTitleTv;

  @NonNull
  public final CleanableEditText channelSettingTopicEt;

  @NonNull
  public final TextView channelSettingTopicTv;

  @NonNull
  public final RoundTextView channelSettingWhiteNameListRtv;

  /**
   * Stores the references without checking them, relying on bind having already rejected every
   * null lookup.
   */
  private QChatChannelSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView channelSettingDeleteRtv,
      @NonNull CleanableEditText channelSettingNameEt,
      @NonNull TextView channelSettingNameListTv, @NonNull TextView channelSettingNameTv,
      @NonNull RoundTextView channelSettingPermissionRtv,
      @NonNull TextView channelSettingPermissionTv,
      @NonNull ConstraintLayout channelSettingTitleLayout,
      @NonNull TextView channelSettingTitleLeftTv, @NonNull TextView channelSettingTitleRightTv,
      @NonNull TextView channelSettingTitleTv, @NonNull CleanableEditText channelSettingTopicEt,
      @NonNull TextView channelSettingTopicTv,
      @NonNull RoundTextView channelSettingWhiteNameListRtv) {
    this.rootView = rootView;
    this.channelSettingDeleteRtv = channelSettingDeleteRtv;
    this.channelSettingNameEt = channelSettingNameEt;
    this.channelSettingNameListTv = channelSettingNameListTv;
    this.channelSettingNameTv = channelSettingNameTv;
    this.channelSettingPermissionRtv = channelSettingPermissionRtv;
    this.channelSettingPermissionTv = channelSettingPermissionTv;
    this.channelSettingTitleLayout = channelSettingTitleLayout;
    this.channelSettingTitleLeftTv = channelSettingTitleLeftTv;
    this.channelSettingTitleRightTv = channelSettingTitleRightTv;
    this.channelSettingTitleTv = channelSettingTitleTv;
    this.channelSettingTopicEt = channelSettingTopicEt;
    this.channelSettingTopicTv = channelSettingTopicTv;
    this.channelSettingWhiteNameListRtv = channelSettingWhiteNameListRtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching, so the parent is used only to build layout
    // params; attaching is done by the explicit addView below, and bind then runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.q_chat_channel_setting_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static QChatChannelSettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id first and then searches rootView's descendants. The first lookup
    // that returns null leaves the labeled block with id still naming that view, so later views
    // are not searched. For example, if channel_setting_name_et is absent, the delete view is
    // found, id becomes R.id.channel_setting_name_et, the lookup yields null, and control jumps to
    // the throw.
    missingId: {
      id = R.id.channel_setting_delete_rtv;
      RoundTextView channelSettingDeleteRtv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingDeleteRtv == null) {
        break missingId;
      }

      id = R.id.channel_setting_name_et;
      CleanableEditText channelSettingNameEt = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingNameEt == null) {
        break missingId;
      }

      id = R.id.channel_setting_name_list_tv;
      TextView channelSettingNameListTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingNameListTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_name_tv;
      TextView channelSettingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingNameTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_permission_rtv;
      RoundTextView channelSettingPermissionRtv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingPermissionRtv == null) {
        break missingId;
      }

      id = R.id.channel_setting_permission_tv;
      TextView channelSettingPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingPermissionTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_title_layout;
      ConstraintLayout channelSettingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingTitleLayout == null) {
        break missingId;
      }

      id = R.id.channel_setting_title_left_tv;
      TextView channelSettingTitleLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingTitleLeftTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_title_right_tv;
      TextView channelSettingTitleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingTitleRightTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_title_tv;
      TextView channelSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_topic_et;
      CleanableEditText channelSettingTopicEt = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingTopicEt == null) {
        break missingId;
      }

      id = R.id.channel_setting_topic_tv;
      TextView channelSettingTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingTopicTv == null) {
        break missingId;
      }

      id = R.id.channel_setting_white_name_list_rtv;
      RoundTextView channelSettingWhiteNameListRtv = ViewBindings.findChildViewById(rootView, id);
      if (channelSettingWhiteNameListRtv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast to LinearLayout only at
      // this point.
      return new QChatChannelSettingActivityBinding((LinearLayout) rootView,
          channelSettingDeleteRtv, channelSettingNameEt, channelSettingNameListTv,
          channelSettingNameTv, channelSettingPermissionRtv, channelSettingPermissionTv,
          channelSettingTitleLayout, channelSettingTitleLeftTv, channelSettingTitleRightTv,
          channelSettingTitleTv, channelSettingTopicEt, channelSettingTopicTv,
          channelSettingWhiteNameListRtv);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here, at bind time, rather than later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
