/*
 * Exposes a ConstraintLayout-rooted layout holding four TextViews as typed, non-null fields.
 * inflate creates the tree and hands its root to bind, which finds each TextView among the root's
 * descendants by id. If all four are present, bind passes them to the private constructor;
 * otherwise it throws, naming the first one that is missing.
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

/**
 * Every field is final and assigned once in the private constructor, so a binding refers only to
 * the tree it was bound from.
 */
public final class QChatCreateServerWayActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCreateSelf;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvJoinOther;

  private QChatCreateServerWayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClose, @NonNull TextView tvCreateSelf, @NonNull TextView tvCreateTitle,
      @NonNull TextView tvJoinOther) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvCreateSelf = tvCreateSelf;
    this.tvCreateTitle = tvCreateTitle;
    this.tvJoinOther = tvJoinOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatCreateServerWayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatCreateServerWayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only when asked, which needs a non-null parent;
    // bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.q_chat_create_server_way_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatCreateServerWayActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss; with tvCreateTitle absent, tvClose
    // and tvCreateSelf are found, then control leaves with id set to R.id.tvCreateTitle.
    missingId: {
      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCreateSelf;
      TextView tvCreateSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSelf == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvJoinOther;
      TextView tvJoinOther = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinOther == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new QChatCreateServerWayActivityBinding((ConstraintLayout) rootView, tvClose,
          tvCreateSelf, tvCreateTitle, tvJoinOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the resource name of the missing view, rather than leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
