/*
 * Exposes a ConstraintLayout-rooted layout holding an EditText, three ImageViews and three
 * TextViews as typed, non-null fields. inflate builds the tree from the layout resource and passes
 * its root to bind. bind looks up all seven views among the root's descendants and passes them to
 * the private constructor. If any view is missing, it throws instead, naming the first view that
 * is absent.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatCreateBySelfActivityBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, so getRoot returns that type and bind casts rootView to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etServerName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvUploadPortrai;

  private QChatCreateBySelfActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etServerName, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivPortrait, @NonNull TextView tvCreate, @NonNull TextView tvCreateTitle,
      @NonNull TextView tvUploadPortrai) {
    this.rootView = rootView;
    this.etServerName = etServerName;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivPortrait = ivPortrait;
    this.tvCreate = tvCreate;
    this.tvCreateTitle = tvCreateTitle;
    this.tvUploadPortrai = tvUploadPortrai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatCreateBySelfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatCreateBySelfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching
    // happens through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_create_by_self_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatCreateBySelfActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Runs seven lookups in the order of the fields; the first null exits with id naming that
    // view. For example, if only ivPortrait is absent, etServerName, ivBack and ivClear are found,
    // id becomes R.id.ivPortrait, and the throw reports it.
    missingId: {
      id = R.id.etServerName;
      EditText etServerName = ViewBindings.findChildViewById(rootView, id);
      if (etServerName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadPortrai;
      TextView tvUploadPortrai = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPortrai == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new QChatCreateBySelfActivityBinding((ConstraintLayout) rootView, etServerName, ivBack,
          ivClear, ivPortrait, tvCreate, tvCreateTitle, tvUploadPortrai);
    }
    // The resource name of the id from the failed lookup makes the message identify the missing
    // view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
