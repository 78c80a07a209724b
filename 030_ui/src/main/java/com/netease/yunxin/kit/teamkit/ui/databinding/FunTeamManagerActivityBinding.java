/*
 * Binds the team management screen layout, with its permission rows, join mode switches,
 * constraint groups and divider views, to 27 typed fields plus the root. Creation flows from
 * inflate to bind, or goes to bind alone on an existing tree. bind resolves each ID in turn and
 * throws naming the first absent one; otherwise it passes all views to the private constructor, so
 * every public field is non-null after construction. The fields are final, so a binding reflects
 * one view tree for its lifetime, and re-inflating needs a new binding.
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

public final class FunTeamManagerActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg1 and bg2 are plain View references, so their lookups need no cast beyond View.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so hiding it hides a whole set of views rather than one.
   */
  @NonNull
  public final Group inviteGroup;

  @NonNull
  public final View inviteLine;

  /**
   * Another Group; like inviteGroup, set its visibility rather than its members', since the Group
   * overrides their visibility on layout.
   */
  @NonNull
  public final Group joinAgreeModelGroup;

  @NonNull
  public final View joinLine;

  @NonNull
  public final View pinLine;

  /**
   * The two SwitchCompat fields are the only toggles in this binding; the rest are text, group or
   * plain views.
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

  /**
   * Third Group, alongside inviteGroup and joinAgreeModelGroup; the same visibility rule applies.
   */
  @NonNull
  public final Group updateGroup;

  @NonNull
  public final View updateLine;

  /**
   * BackTitleBar is a widget from the common UI kit; bind casts the found view to it.
   */
  @NonNull
  public final BackTitleBar viewTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes views only after each has
   * passed its null check.
   */
  private FunTeamManagerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull Group inviteGroup, @NonNull View inviteLine,
      @NonNull Group joinAgreeModelGroup, @NonNull View joinLine, @NonNull View pinLine,
      @NonNull SwitchCompat swTeamAgree, @NonNull SwitchCompat swTeamJoin,
      @NonNull TextView tvEditManager, @NonNull TextView tvInviteOtherPermission,
      @NonNull TextView tvInviteOtherValue, @NonNull TextView tvJoinModeTitle,
      @NonNull TextView tvManagerCount, @NonNull TextView tvNotifyAllMembersPermission,
      @NonNull TextView tvNotifyAllMembersValue, @NonNull TextView tvTeamAgree,
      @NonNull TextView tvTeamAgreeSubscribe, @NonNull TextView tvTeamJoin,
      @NonNull TextView tvTeamJoinSubscribe, @NonNull TextView tvTopStickyPermission,
      @NonNull TextView tvTopStickyValue, @NonNull TextView tvUpdateInfoPermission,
      @NonNull TextView tvUpdateInfoValue, @NonNull Group updateGroup,
      @NonNull View updateLine, @NonNull BackTitleBar viewTitle) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.inviteGroup = inviteGroup;
    this.inviteLine = inviteLine;
    this.joinAgreeModelGroup = joinAgreeModelGroup;
    this.joinLine = joinLine;
    this.pinLine = pinLine;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field set at construction, the view that bind received.
    return rootView;
  }

  @NonNull
  public static FunTeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunTeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView below
    // instead, and a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fun_team_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout containing
   * all 27 IDs; nothing is inflated here.
   */
  @NonNull
  public static FunTeamManagerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides which ID the error names: if both swTeamJoin and tvEditManager
    // are absent, the block is left at swTeamJoin, so only that one is reported.
    missingId: {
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
      // The generic lookup casts to Group on assignment, so a view with this ID that is not a
      // Group throws ClassCastException rather than being treated as missing.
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

      id = R.id.pinLine;
      View pinLine = ViewBindings.findChildViewById(rootView, id);
      if (pinLine == null) {
        break missingId;
      }

      id = R.id.swTeamAgree;
      // The two switch lookups sit between the group and divider views and the text views,
      // following the fields' alphabetical order.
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
      // viewTitle is checked last; getting past this check means all 27 children were found.
      BackTitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share the TextView type, so
      // a swap compiles and silently binds the wrong view.
      return new FunTeamManagerActivityBinding((ConstraintLayout) rootView, bg1, bg2, inviteGroup,
          inviteLine, joinAgreeModelGroup, joinLine, pinLine, swTeamAgree, swTeamJoin,
          tvEditManager, tvInviteOtherPermission, tvInviteOtherValue, tvJoinModeTitle,
          tvManagerCount, tvNotifyAllMembersPermission, tvNotifyAllMembersValue, tvTeamAgree,
          tvTeamAgreeSubscribe, tvTeamJoin, tvTeamJoinSubscribe, tvTopStickyPermission,
          tvTopStickyValue, tvUpdateInfoPermission, tvUpdateInfoValue, updateGroup, updateLine,
          viewTitle);
    }
    // Reached only by break; getResourceName turns the stored ID into its resource name for the
    // message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
