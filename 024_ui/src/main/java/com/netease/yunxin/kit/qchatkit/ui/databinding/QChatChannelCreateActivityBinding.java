/*
 * Binds the channel-creation screen: a LinearLayout root holding a title bar, name and topic input
 * fields, and a channel-type selector. The inflate overloads create the tree from its layout and
 * pass it to bind. bind resolves eleven children by id in a fixed order and stops at the first one
 * that is absent; otherwise it returns one binding whose public final fields expose them all.
 * Every field is final and checked at bind time, so code using this binding can read any field
 * without null checks.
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

public final class QChatChannelCreateActivityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView channelCreateLeftTv;

  @NonNull public final CleanableEditText channelCreateNameEt;

  @NonNull public final TextView channelCreateNameTv;

  @NonNull public final View channelCreateRightCover;

  @NonNull public final TextView channelCreateRightTv;

  @NonNull public final ConstraintLayout channelCreateTitleLayout;

  @NonNull public final CleanableEditText channelCreateTopicEt;

  @NonNull public final TextView channelCreateTopicTv;

  @NonNull public final TextView channelCreateTv;

  @NonNull public final RoundTextView channelCreateTypeRtv;

  @NonNull public final TextView channelTypeTv;

  /**
   * Private so the only way in is through bind, which ensures each argument was found in the tree.
   * The parameter order must match the call at the end of bind.
   */
  private QChatChannelCreateActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView channelCreateLeftTv,
      @NonNull CleanableEditText channelCreateNameEt,
      @NonNull TextView channelCreateNameTv,
      @NonNull View channelCreateRightCover,
      @NonNull TextView channelCreateRightTv,
      @NonNull ConstraintLayout channelCreateTitleLayout,
      @NonNull CleanableEditText channelCreateTopicEt,
      @NonNull TextView channelCreateTopicTv,
      @NonNull TextView channelCreateTv,
      @NonNull RoundTextView channelCreateTypeRtv,
      @NonNull TextView channelTypeTv) {
    this.rootView = rootView;
    this.channelCreateLeftTv = channelCreateLeftTv;
    this.channelCreateNameEt = channelCreateNameEt;
    this.channelCreateNameTv = channelCreateNameTv;
    this.channelCreateRightCover = channelCreateRightCover;
    this.channelCreateRightTv = channelCreateRightTv;
    this.channelCreateTitleLayout = channelCreateTitleLayout;
    this.channelCreateTopicEt = channelCreateTopicEt;
    this.channelCreateTopicTv = channelCreateTopicTv;
    this.channelCreateTv = channelCreateTv;
    this.channelCreateTypeRtv = channelCreateTypeRtv;
    this.channelTypeTv = channelTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelCreateActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater so the binding controls attaching itself below. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.q_chat_channel_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelCreateActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block turns every failed lookup into a jump to the shared error path after it,
    // so the eleven checks need no separate throws.
    missingId:
    {
      // id always holds the id being looked up. If channel_create_name_et is the first absent
      // view, the break leaves id equal to R.id.channel_create_name_et, and the later views are
      // never searched.
      id = R.id.channel_create_left_tv;
      TextView channelCreateLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateLeftTv == null) {
        break missingId;
      }

      id = R.id.channel_create_name_et;
      CleanableEditText channelCreateNameEt = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateNameEt == null) {
        break missingId;
      }

      id = R.id.channel_create_name_tv;
      TextView channelCreateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateNameTv == null) {
        break missingId;
      }

      id = R.id.channel_create_right_cover;
      View channelCreateRightCover = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateRightCover == null) {
        break missingId;
      }

      id = R.id.channel_create_right_tv;
      TextView channelCreateRightTv = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateRightTv == null) {
        break missingId;
      }

      id = R.id.channel_create_title_layout;
      ConstraintLayout channelCreateTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateTitleLayout == null) {
        break missingId;
      }

      id = R.id.channel_create_topic_et;
      CleanableEditText channelCreateTopicEt = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateTopicEt == null) {
        break missingId;
      }

      id = R.id.channel_create_topic_tv;
      TextView channelCreateTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateTopicTv == null) {
        break missingId;
      }

      id = R.id.channel_create_tv;
      TextView channelCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateTv == null) {
        break missingId;
      }

      id = R.id.channel_create_type_rtv;
      RoundTextView channelCreateTypeRtv = ViewBindings.findChildViewById(rootView, id);
      if (channelCreateTypeRtv == null) {
        break missingId;
      }

      id = R.id.channel_type_tv;
      TextView channelTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast assumes the layout's top
      // element is a LinearLayout; otherwise a ClassCastException escapes bind.
      return new QChatChannelCreateActivityBinding((LinearLayout) rootView, channelCreateLeftTv,
          channelCreateNameEt, channelCreateNameTv, channelCreateRightCover, channelCreateRightTv,
          channelCreateTitleLayout, channelCreateTopicEt, channelCreateTopicTv, channelCreateTv,
          channelCreateTypeRtv, channelTypeTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The local
    // named missingId shares its name with the label, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
