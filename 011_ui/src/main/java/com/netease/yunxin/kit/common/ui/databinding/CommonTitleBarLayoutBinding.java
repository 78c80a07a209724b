/*
 * Binds the common title bar layout: a ConstraintLayout root with head, more and search ImageViews
 * and a title TextView. Both inflate overloads pass the root to bind, which resolves the four
 * children in a fixed order. A binding is returned only when all four are found; otherwise bind
 * throws, naming the first one missing.
 */
package com.netease.yunxin.kit.common.ui.databinding;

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

import com.netease.yunxin.kit.common.ui.R;

public final class CommonTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBarHeadImg;

  @NonNull
  public final ImageView titleBarMoreImg;

  @NonNull
  public final ImageView titleBarSearchImg;

  @NonNull
  public final TextView titleBarTitleTv;

  /**
   * Private, so bind is the only way to build an instance, after all four lookups have returned
   * non-null views.
   */
  private CommonTitleBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleBarHeadImg, @NonNull ImageView titleBarMoreImg,
      @NonNull ImageView titleBarSearchImg, @NonNull TextView titleBarTitleTv) {
    this.rootView = rootView;
    this.titleBarHeadImg = titleBarHeadImg;
    this.titleBarMoreImg = titleBarMoreImg;
    this.titleBarSearchImg = titleBarSearchImg;
    this.titleBarTitleTv = titleBarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout parameters until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root explicitly; attachToParent true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.common_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if title_bar_head_img and title_bar_more_img
    // resolve but title_bar_search_img does not, the break exits with id on title_bar_search_img,
    // and title_bar_title_tv is never checked.
    missingId: {
      id = R.id.title_bar_head_img;
      ImageView titleBarHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarHeadImg == null) {
        break missingId;
      }

      id = R.id.title_bar_more_img;
      ImageView titleBarMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMoreImg == null) {
        break missingId;
      }

      id = R.id.title_bar_search_img;
      ImageView titleBarSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSearchImg == null) {
        break missingId;
      }

      id = R.id.title_bar_title_tv;
      TextView titleBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // the four lookups succeed.
      return new CommonTitleBarLayoutBinding((ConstraintLayout) rootView, titleBarHeadImg,
          titleBarMoreImg, titleBarSearchImg, titleBarTitleTv);
    }
    // Reached only by a break; reports the resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
