/*
 * Binds the chat_file_pin_view_holder layout. bind, called by inflate after it creates the layout,
 * looks up six child views by id: two TextViews, a FrameLayout, an ImageView, a Material
 * CircularProgressIndicator and an AppCompatImageView. Any missing child makes bind throw a
 * NullPointerException naming the first absent id; otherwise all six become non-null final fields.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatFilePinViewHolderBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView displayName;

  @NonNull public final TextView displaySize;

  @NonNull public final FrameLayout fileProgressFl;

  @NonNull public final ImageView fileTypeIv;

  /**
   * progressBar is a Material Components CircularProgressIndicator, not
   * android.widget.ProgressBar. So its API differs from the messageSending bar in the base message
   * binding.
   */
  @NonNull public final CircularProgressIndicator progressBar;

  @NonNull public final AppCompatImageView progressBarInsideIcon;

  private ChatFilePinViewHolderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView displayName,
      @NonNull TextView displaySize,
      @NonNull FrameLayout fileProgressFl,
      @NonNull ImageView fileTypeIv,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull AppCompatImageView progressBarInsideIcon) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.displaySize = displaySize;
    this.fileProgressFl = fileProgressFl;
    this.fileTypeIv = fileTypeIv;
    this.progressBar = progressBar;
    this.progressBarInsideIcon = progressBarInsideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFilePinViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFilePinViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when given, only provides layout parameters for the root.
    View root = inflater.inflate(R.layout.chat_file_pin_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFilePinViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId:
    {
      // Lookups run in declaration order. If both display_name and file_type_iv are missing, only
      // display_name is reported, because the first break ends the search.
      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.display_size;
      TextView displaySize = ViewBindings.findChildViewById(rootView, id);
      if (displaySize == null) {
        break missingId;
      }

      id = R.id.file_progress_fl;
      FrameLayout fileProgressFl = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressFl == null) {
        break missingId;
      }

      id = R.id.file_type_iv;
      ImageView fileTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_inside_icon;
      AppCompatImageView progressBarInsideIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInsideIcon == null) {
        break missingId;
      }

      // No field here reuses the root, which is cast to ConstraintLayout only at construction. So
      // a wrong root type surfaces as ClassCastException only after every child has been found.
      return new ChatFilePinViewHolderBinding((ConstraintLayout) rootView, displayName, displaySize,
          fileProgressFl, fileTypeIv, progressBar, progressBarInsideIcon);
    }
    // The numeric id of the failed lookup is turned into its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
