/*
 * Binds the photo-choice dialog layout: inflate expands q_chat_dialog_photo_choice and hands the
 * resulting root to bind. bind resolves the cancel, album and take-photo text views by id and
 * stores them with the root in one immutable holder. Whether callers inflate a new tree or bind a
 * view inflated elsewhere, both paths end in bind, so the list of required ids lives in one place.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatDialogPhotoChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetFromAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  private QChatDialogPhotoChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvGetFromAlbum,
      @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGetFromAlbum = tvGetFromAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatDialogPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root is
    // detached and the caller must place it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatDialogPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters and attaching
    // is done once below; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.q_chat_dialog_photo_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatDialogPhotoChoiceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGetFromAlbum;
      TextView tvGetFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFromAlbum == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException even after all three ids were found.
      return new QChatDialogPhotoChoiceBinding((ConstraintLayout) rootView, tvCancel,
          tvGetFromAlbum, tvTakePhoto);
    }
    // id still holds the lookup that broke out; a layout lacking tvGetFromAlbum reports that name
    // even though tvCancel was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
