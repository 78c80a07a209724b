/*
 * Wraps the inflated q_chat_watch_picture_activity layout: a root LinearLayout, a loading
 * LinearLayout and an ImageView, each exposed as a typed field. Both inflate overloads end in
 * bind, and bind can also be called directly on a view that is already inflated. bind looks up the
 * two children in a fixed order and builds the binding only when both are found; otherwise it
 * throws, naming the first id it could not find.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatWatchPictureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView simpleImageView;

  private QChatWatchPictureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull ImageView simpleImageView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.simpleImageView = simpleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatWatchPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatWatchPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent is used only for layout params. The
    // view is added by addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_watch_picture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatWatchPictureActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.simple_image_view;
      ImageView simpleImageView = ViewBindings.findChildViewById(rootView, id);
      if (simpleImageView == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a LinearLayout or this line
      // throws ClassCastException.
      return new QChatWatchPictureActivityBinding((LinearLayout) rootView, loadingLayout,
          simpleImageView);
    }
    // getResourceName gives the full package:type/name of the failing id, and that string becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
