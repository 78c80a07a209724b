/*
 * Holds typed references to every view with an id in the team_setting_activity layout, so callers
 * need no findViewById lookups of their own. The static inflate methods build the view tree from
 * that layout and hand its root to bind. bind looks each view up by id and passes them all to the
 * private constructor, and it is also the entry point for a view tree that already exists. A
 * single absent id stops binding with an exception that names that id, so the layout and these
 * fields must stay in step.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.teamkit.ui.R;

/**
 * Instances come only from bind, so every public field is non-null and fixed for the life of the
 * binding. Each field refers to the live view itself, so changes made through it show on screen
 * directly.
 */
public final class TeamSettingActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind was given, cast to the layout's
   * top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides a whole row. markGroup, messageStickTopGroup,
   * messageTipGroup, nicknameGroup and teamMuteGroup work the same way.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final View historyLine;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ContactAvatarView ivIcon;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final Group markGroup;

  @NonNull
  public final View markLine;

  @NonNull
  public final Group messageStickTopGroup;

  @NonNull
  public final Group messageTipGroup;

  @NonNull
  public final View messageTipLine;

  @NonNull
  public final Group nicknameGroup;

  /**
   * The binding sets neither an adapter nor a layout manager here, so the list shows nothing until
   * the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final View stickTopLine;

  /**
   * The three SwitchCompat fields carry only the views; their checked state and change listeners
   * are left entirely to the caller.
   */
  @NonNull
  public final SwitchCompat swMessageTip;

  @NonNull
  public final SwitchCompat swStickTop;

  @NonNull
  public final SwitchCompat swTeamMute;

  @NonNull
  public final Group teamMuteGroup;

  @NonNull
  public final View teamMuteLine;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMessageTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvStickTop;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTeamMute;

  @NonNull
  public final TextView tvTeamNickname;

  @NonNull
  public final BackTitleBar viewTitle;

  /**
   * Parameters arrive in the same order as the fields are declared. The constructor only stores
   * them and checks nothing, relying on bind having already rejected every null, so a new view
   * needs a field, a parameter here and a lookup in bind.
   */
  private TeamSettingActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull View bg3, @NonNull Group historyGroup,
      @NonNull View historyLine, @NonNull ImageView ivAdd, @NonNull ContactAvatarView ivIcon,
      @NonNull LinearLayout llName, @NonNull Group markGroup, @NonNull View markLine,
      @NonNull Group messageStickTopGroup, @NonNull Group messageTipGroup,
      @NonNull View messageTipLine, @NonNull Group nicknameGroup, @NonNull RecyclerView rvMemberList,
      @NonNull View stickTopLine, @NonNull SwitchCompat swMessageTip,
      @NonNull SwitchCompat swStickTop, @NonNull SwitchCompat swTeamMute,
      @NonNull Group teamMuteGroup, @NonNull View teamMuteLine, @NonNull TextView tvCount,
      @NonNull TextView tvHistory, @NonNull TextView tvManager, @NonNull TextView tvMark,
      @NonNull TextView tvMember, @NonNull TextView tvMessageTip, @NonNull TextView tvName,
      @NonNull TextView tvQuit, @NonNull TextView tvStickTop, @NonNull TextView tvSubscribe,
      @NonNull TextView tvTeamMute, @NonNull TextView tvTeamNickname,
      @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.historyGroup = historyGroup;
    this.historyLine = historyLine;
    this.ivAdd = ivAdd;
    this.ivIcon = ivIcon;
    this.llName = llName;
    this.markGroup = markGroup;
    this.markLine = markLine;
    this.messageStickTopGroup = messageStickTopGroup;
    this.messageTipGroup = messageTipGroup;
    this.messageTipLine = messageTipLine;
    this.nicknameGroup = nicknameGroup;
    this.rvMemberList = rvMemberList;
    this.stickTopLine = stickTopLine;
    this.swMessageTip = swMessageTip;
    this.swStickTop = swStickTop;
    this.swTeamMute = swTeamMute;
    this.teamMuteGroup = teamMuteGroup;
    this.teamMuteLine = teamMuteLine;
    this.tvCount = tvCount;
    this.tvHistory = tvHistory;
    this.tvManager = tvManager;
    this.tvMark = tvMark;
    this.tvMember = tvMember;
    this.tvMessageTip = tvMessageTip;
    this.tvName = tvName;
    this.tvQuit = tvQuit;
    this.tvStickTop = tvStickTop;
    this.tvSubscribe = tvSubscribe;
    this.tvTeamMute = tvTeamMute;
    this.tvTeamNickname = tvTeamNickname;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the same object that was passed to bind, the view an Activity hands to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container. This suits an Activity that then calls setContentView(getRoot()).
   */
  @NonNull
  public static TeamSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root receives layout params of that parent's type.
   * Attaching is done separately and only when attachToParent is true, and in that case parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static TeamSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_setting_activity, parent, false);
    // Adding the view here, instead of using inflate's own attach flag, keeps root as the layout's
    // own top view. With that flag set, inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in rootView's tree, in field order. The local id always holds the id
   * currently being checked, so when a lookup returns null the break leaves the labelled block
   * with id still naming the absent view.
   */
  @NonNull
  public static TeamSettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A successful pass returns from inside this block, so the code after it runs only through a
    // break, that is, only when some view is absent.
    missingId: {
      // The order of these lookups decides which id is reported. If bg1 is present and bg2 is
      // absent, id is R.id.bg2 when the break fires, and the message names bg2 even if later views
      // are absent too.
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.historyGroup;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.historyLine;
      View historyLine = ViewBindings.findChildViewById(rootView, id);
      if (historyLine == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ContactAvatarView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.markGroup;
      Group markGroup = ViewBindings.findChildViewById(rootView, id);
      if (markGroup == null) {
        break missingId;
      }

      id = R.id.markLine;
      View markLine = ViewBindings.findChildViewById(rootView, id);
      if (markLine == null) {
        break missingId;
      }

      id = R.id.messageStickTopGroup;
      Group messageStickTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageStickTopGroup == null) {
        break missingId;
      }

      id = R.id.messageTipGroup;
      Group messageTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageTipGroup == null) {
        break missingId;
      }

      id = R.id.messageTipLine;
      View messageTipLine = ViewBindings.findChildViewById(rootView, id);
      if (messageTipLine == null) {
        break missingId;
      }

      id = R.id.nicknameGroup;
      Group nicknameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nicknameGroup == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.stickTopLine;
      View stickTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stickTopLine == null) {
        break missingId;
      }

      id = R.id.swMessageTip;
      SwitchCompat swMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (swMessageTip == null) {
        break missingId;
      }

      id = R.id.swStickTop;
      SwitchCompat swStickTop = ViewBindings.findChildViewById(rootView, id);
      if (swStickTop == null) {
        break missingId;
      }

      id = R.id.swTeamMute;
      SwitchCompat swTeamMute = ViewBindings.findChildViewById(rootView, id);
      if (swTeamMute == null) {
        break missingId;
      }

      id = R.id.teamMuteGroup;
      Group teamMuteGroup = ViewBindings.findChildViewById(rootView, id);
      if (teamMuteGroup == null) {
        break missingId;
      }

      id = R.id.teamMuteLine;
      View teamMuteLine = ViewBindings.findChildViewById(rootView, id);
      if (teamMuteLine == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvMessageTip;
      TextView tvMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvStickTop;
      TextView tvStickTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStickTop == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTeamMute;
      TextView tvTeamMute = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMute == null) {
        break missingId;
      }

      id = R.id.tvTeamNickname;
      TextView tvTeamNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNickname == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other view that happens to
      // contain all these ids fails here with ClassCastException, after every lookup has already
      // succeeded.
      return new TeamSettingActivityBinding((ConstraintLayout) rootView, bg1, bg2, bg3, historyGroup,
          historyLine, ivAdd, ivIcon, llName, markGroup, markLine, messageStickTopGroup,
          messageTipGroup, messageTipLine, nicknameGroup, rvMemberList, stickTopLine, swMessageTip,
          swStickTop, swTeamMute, teamMuteGroup, teamMuteLine, tvCount, tvHistory, tvManager, tvMark,
          tvMember, tvMessageTip, tvName, tvQuit, tvStickTop, tvSubscribe, tvTeamMute,
          tvTeamNickname, viewTitle);
    }
    // getResourceName turns the numeric id into its "package:id/entry" form, so the message can be
    // read. For example, if tvQuit was absent, the message ends in ":id/tvQuit" rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
