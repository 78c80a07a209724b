/*
 * Binds the arrow-row list item layout, whose only required child is a RoundTextView title.
 * Inflation goes through the two inflate overloads into bind. bind looks the title up by id and
 * either returns a binding holding it beside the root FrameLayout or throws an error naming the
 * missing id.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.RoundTextView;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatArrowViewHolderBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RoundTextView qChatVhArrowTitleTv;

  private QChatArrowViewHolderBinding(
      @NonNull FrameLayout rootView, @NonNull RoundTextView qChatVhArrowTitleTv) {
    this.rootView = rootView;
    this.qChatVhArrowTitleTv = qChatVhArrowTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatArrowViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatArrowViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by hand afterwards. A
    // null parent is therefore only allowed when attachToParent is false, as in the
    // single-argument overload.
    View root = inflater.inflate(R.layout.q_chat_arrow_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatArrowViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // If this lookup fails, id still equals R.id.q_chat_vh_arrow_title_tv after the break, which
      // is what the exception message reports.
      id = R.id.q_chat_vh_arrow_title_tv;
      RoundTextView qChatVhArrowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatVhArrowTitleTv == null) {
        break missingId;
      }

      return new QChatArrowViewHolderBinding((FrameLayout) rootView, qChatVhArrowTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
