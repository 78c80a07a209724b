/*
 * Binds the team verification list layout, where a RecyclerView takes the list role, beside an
 * empty-state image, text and container plus a tips label, all under a LinearLayout root. The
 * inflate overloads produce the tree and delegate to bind. bind finds the five children in order
 * and returns a fully populated holder, or throws an exception naming the first ID it could not
 * find.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class BaseTeamVerifyListLayoutBinding implements ViewBinding {
  /**
   * Root exposed only through getRoot; no public duplicate field exists for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; instances exist only after bind has confirmed all five children.
   */
  private BaseTeamVerifyListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIv, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv,
      @NonNull RecyclerView rvList, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.rvList = rvList;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTeamVerifyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTeamVerifyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the explicit addView that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_team_verify_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTeamVerifyListLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checking starts with the empty-state views, so a missing emptyIv is reported ahead of a
      // missing rvList.
      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a LinearLayout, after all child
      // lookups have passed.
      return new BaseTeamVerifyListLayoutBinding((LinearLayout) rootView, emptyIv, emptyLayout,
          emptyTv, rvList, tvTips);
    }
    // getResourceName turns the integer left in id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
