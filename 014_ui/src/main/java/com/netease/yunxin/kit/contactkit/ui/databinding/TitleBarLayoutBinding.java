/*
 * Wraps an inflated title bar layout and holds typed references to its avatar image, more button,
 * search button and title text. Callers either inflate the layout through an inflate overload,
 * which then calls bind, or pass an existing root view to bind directly. bind looks up each child
 * by ID in a fixed order and fails on the first one it cannot find.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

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

import com.netease.yunxin.kit.contactkit.ui.R;

/** View binding for the title bar layout. */
public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /** Object for head avatar. */
  @NonNull public final ImageView titleBarHeadImg;

  /** More button. */
  @NonNull public final ImageView titleBarMoreImg;

  /** Object for search button. */
  @NonNull public final ImageView titleBarSearchImg;

  /** Object for title information. */
  @NonNull public final TextView titleBarTitleTv;

  /**
   * Private, so instances come only from bind, and only after all four children were found; the
   * public fields are therefore never null.
   */
  private TitleBarLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView titleBarHeadImg,
      @NonNull ImageView titleBarMoreImg,
      @NonNull ImageView titleBarSearchImg,
      @NonNull TextView titleBarTitleTv) {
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
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup tried, so the code after the labelled block can name the
    // view that was absent.
    int id;
    missingId:
    {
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

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new TitleBarLayoutBinding(
          (ConstraintLayout) rootView,
          titleBarHeadImg,
          titleBarMoreImg,
          titleBarSearchImg,
          titleBarTitleTv);
    }
    // Reached only through a break. If the search image is absent, id is still
    // R.id.title_bar_search_img, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
