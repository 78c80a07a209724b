/*
 * Binds the team_manager_activity layout to typed fields. The inflate overloads build the view
 * tree and hand it to bind, which looks up every required child by resource id and only then
 * builds the holder. Lookups run in a fixed order and stop at the first absent view. So a holder
 * always has every field set, and a layout missing any id fails with a NullPointerException naming
 * that id. Instances hold nothing but the final view references.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.teamkit.ui.R;

/**
 * Immutable holder: all public fields are final and are assigned once by the private constructor,
 * which only bind calls.
 */
public final class TeamManagerActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the view it receives;
   * getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  /**
   * ConstraintLayout Group from the layout. Visibility or elevation set on a Group applies to
   * every view it references, so one call changes a whole block.
   */
  @NonNull
  public final Group inviteGroup;

  @NonNull
  public final View inviteLine;

  @NonNull
  public final Group joinAgreeModelGroup;

  @NonNull
  public final View joinLine;

  /**
   * Switch widgets; this class sets no checked state or listener on them, so both are left to the
   * caller.
   */
  @NonNull
  public final SwitchCompat swTeamAgree;

  @NonNull
  public final SwitchCompat swTeamJoin;

  @NonNull
  public final TextView tvEditManager;

  @NonNull
  public final TextView tvInviteOtherPermission;

  @NonNull
  public final TextView tvInviteOtherValue;

  @NonNull
  public final TextView tvJoinModeTitle;

  @NonNull
  public final TextView tvManagerCount;

  @NonNull
  public final TextView tvNotifyAllMembersPermission;

  @NonNull
  public final TextView tvNotifyAllMembersValue;

  @NonNull
  public final TextView tvTeamAgree;

  @NonNull
  public final TextView tvTeamAgreeSubscribe;

  @NonNull
  public final TextView tvTeamJoin;

  @NonNull
  public final TextView tvTeamJoinSubscribe;

  @NonNull
  public final TextView tvTopStickyPermission;

  @NonNull
  public final TextView tvTopStickyValue;

  @NonNull
  public final TextView tvUpdateInfoPermission;

  @NonNull
  public final TextView tvUpdateInfoValue;

  @NonNull
  public final Group updateGroup;

  @NonNull
  public final View updateLine;

  @NonNull
  public final BackTitleBar viewTitle;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view; the arguments are stored unchanged.
   */
  private TeamManagerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull Group inviteGroup, @NonNull View inviteLine,
      @NonNull Group joinAgreeModelGroup, @NonNull View joinLine, @NonNull SwitchCompat swTeamAgree,
      @NonNull SwitchCompat swTeamJoin, @NonNull TextView tvEditManager,
      @NonNull TextView tvInviteOtherPermission, @NonNull TextView tvInviteOtherValue,
      @NonNull TextView tvJoinModeTitle, @NonNull TextView tvManagerCount,
      @NonNull TextView tvNotifyAllMembersPermission, @NonNull TextView tvNotifyAllMembersValue,
      @NonNull TextView tvTeamAgree, @NonNull TextView tvTeamAgreeSubscribe,
      @NonNull TextView tvTeamJoin, @NonNull TextView tvTeamJoinSubscribe,
      @NonNull TextView tvTopStickyPermission, @NonNull TextView tvTopStickyValue,
      @NonNull TextView tvUpdateInfoPermission, @NonNull TextView tvUpdateInfoValue,
      @NonNull Group updateGroup, @NonNull View updateLine, @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.inviteGroup = inviteGroup;
    this.inviteLine = inviteLine;
    this.joinAgreeModelGroup = joinAgreeModelGroup;
    this.joinLine = joinLine;
    this.swTeamAgree = swTeamAgree;
    this.swTeamJoin = swTeamJoin;
    this.tvEditManager = tvEditManager;
    this.tvInviteOtherPermission = tvInviteOtherPermission;
    this.tvInviteOtherValue = tvInviteOtherValue;
    this.tvJoinModeTitle = tvJoinModeTitle;
    this.tvManagerCount = tvManagerCount;
    this.tvNotifyAllMembersPermission = tvNotifyAllMembersPermission;
    this.tvNotifyAllMembersValue = tvNotifyAllMembersValue;
    this.tvTeamAgree = tvTeamAgree;
    this.tvTeamAgreeSubscribe = tvTeamAgreeSubscribe;
    this.tvTeamJoin = tvTeamJoin;
    this.tvTeamJoinSubscribe = tvTeamJoinSubscribe;
    this.tvTopStickyPermission = tvTopStickyPermission;
    this.tvTopStickyValue = tvTopStickyValue;
    this.tvUpdateInfoPermission = tvUpdateInfoPermission;
    this.tvUpdateInfoValue = tvUpdateInfoValue;
    this.updateGroup = updateGroup;
    this.updateLine = updateLine;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the same view that bind received, so finding children through getRoot reaches the same
   * widgets held in the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the layout_* attributes on the
   * layout's root element are not turned into LayoutParams.
   */
  @NonNull
  public static TeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since parent is dereferenced for
   * addView.
   */
  @NonNull
  public static TeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams
    // suited to parent without adding the view. The value handed to bind is therefore always the
    // layout root, never parent; attachment, if asked for, happens just below.
    View root = inflater.inflate(R.layout.team_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all 26 required ids. rootView must itself be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static TeamManagerActivityBinding bind(@NonNull View rootView) {
    // Holds the id being sought at each step; it is assigned before every lookup, so after a break
    // it names exactly the view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return and falling through
    // to the exception below; the only normal exit is the return at its end.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView. Lookups run in this
      // order, so when several ids are absent only the first one is reported.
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

      id = R.id.inviteGroup;
      Group inviteGroup = ViewBindings.findChildViewById(rootView, id);
      if (inviteGroup == null) {
        break missingId;
      }

      id = R.id.inviteLine;
      View inviteLine = ViewBindings.findChildViewById(rootView, id);
      if (inviteLine == null) {
        break missingId;
      }

      id = R.id.joinAgreeModelGroup;
      Group joinAgreeModelGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinAgreeModelGroup == null) {
        break missingId;
      }

      id = R.id.joinLine;
      View joinLine = ViewBindings.findChildViewById(rootView, id);
      if (joinLine == null) {
        break missingId;
      }

      id = R.id.swTeamAgree;
      // The generic lookup result is cast to the declared type on assignment; a view with the
      // right id but a different class fails with ClassCastException rather than the missing-id
      // message.
      SwitchCompat swTeamAgree = ViewBindings.findChildViewById(rootView, id);
      if (swTeamAgree == null) {
        break missingId;
      }

      id = R.id.swTeamJoin;
      SwitchCompat swTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (swTeamJoin == null) {
        break missingId;
      }

      id = R.id.tvEditManager;
      TextView tvEditManager = ViewBindings.findChildViewById(rootView, id);
      if (tvEditManager == null) {
        break missingId;
      }

      id = R.id.tvInviteOtherPermission;
      TextView tvInviteOtherPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOtherPermission == null) {
        break missingId;
      }

      id = R.id.tvInviteOtherValue;
      TextView tvInviteOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOtherValue == null) {
        break missingId;
      }

      id = R.id.tvJoinModeTitle;
      TextView tvJoinModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinModeTitle == null) {
        break missingId;
      }

      id = R.id.tvManagerCount;
      TextView tvManagerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerCount == null) {
        break missingId;
      }

      id = R.id.tvNotifyAllMembersPermission;
      TextView tvNotifyAllMembersPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAllMembersPermission == null) {
        break missingId;
      }

      id = R.id.tvNotifyAllMembersValue;
      TextView tvNotifyAllMembersValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAllMembersValue == null) {
        break missingId;
      }

      id = R.id.tvTeamAgree;
      TextView tvTeamAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAgree == null) {
        break missingId;
      }

      id = R.id.tvTeamAgreeSubscribe;
      TextView tvTeamAgreeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAgreeSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTeamJoin;
      TextView tvTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamJoin == null) {
        break missingId;
      }

      id = R.id.tvTeamJoinSubscribe;
      TextView tvTeamJoinSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamJoinSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTopStickyPermission;
      TextView tvTopStickyPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStickyPermission == null) {
        break missingId;
      }

      id = R.id.tvTopStickyValue;
      TextView tvTopStickyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStickyValue == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfoPermission;
      TextView tvUpdateInfoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoPermission == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfoValue;
      TextView tvUpdateInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoValue == null) {
        break missingId;
      }

      id = R.id.updateGroup;
      Group updateGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateGroup == null) {
        break missingId;
      }

      id = R.id.updateLine;
      View updateLine = ViewBindings.findChildViewById(rootView, id);
      if (updateLine == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; this cast is why the layout's root element
      // must be a ConstraintLayout.
      return new TeamManagerActivityBinding((ConstraintLayout) rootView, bg1, bg2, inviteGroup,
          inviteLine, joinAgreeModelGroup, joinLine, swTeamAgree, swTeamJoin, tvEditManager,
          tvInviteOtherPermission, tvInviteOtherValue, tvJoinModeTitle, tvManagerCount,
          tvNotifyAllMembersPermission, tvNotifyAllMembersValue, tvTeamAgree, tvTeamAgreeSubscribe,
          tvTeamJoin, tvTeamJoinSubscribe, tvTopStickyPermission, tvTopStickyValue,
          tvUpdateInfoPermission, tvUpdateInfoValue, updateGroup, updateLine, viewTitle);
    }
    // Worked case: if tvTeamJoin is absent, the break at its check leaves id equal to
    // R.id.tvTeamJoin, and getResourceName turns it into a name of the form package:id/tvTeamJoin
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
