/*
 * Exposes a list layout with a BackTitleBar, a RecyclerView, and an empty-state LinearLayout with
 * its TextView, all under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind finds four of these views among the root's descendants and uses the root itself as
 * the fifth field, commonLayout. Both the list and the empty-state layout are held at the same
 * time in every binding.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatCommonListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonActRecyclerView;

  @NonNull
  public final BackTitleBar commonActTitleView;

  @NonNull
  public final LinearLayout commonEmptyLayout;

  @NonNull
  public final TextView commonEmptyTv;

  /**
   * Refers to the same object as rootView rather than to a separate child, but is exposed as a
   * public field, unlike the private root.
   */
  @NonNull
  public final LinearLayout commonLayout;

  private QChatCommonListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonActRecyclerView, @NonNull BackTitleBar commonActTitleView,
      @NonNull LinearLayout commonEmptyLayout, @NonNull TextView commonEmptyTv,
      @NonNull LinearLayout commonLayout) {
    this.rootView = rootView;
    this.commonActRecyclerView = commonActRecyclerView;
    this.commonActTitleView = commonActTitleView;
    this.commonEmptyLayout = commonEmptyLayout;
    this.commonEmptyTv = commonEmptyTv;
    this.commonLayout = commonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatCommonListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatCommonListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, the root is added afterwards by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_common_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatCommonListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four child lookups run in order and stop at the first miss. For example, with
    // common_empty_layout absent, the recycler view and title bar are found, then control leaves
    // the block with id set to R.id.common_empty_layout.
    missingId: {
      id = R.id.common_act_recycler_view;
      RecyclerView commonActRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonActRecyclerView == null) {
        break missingId;
      }

      id = R.id.common_act_title_view;
      BackTitleBar commonActTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonActTitleView == null) {
        break missingId;
      }

      id = R.id.common_empty_layout;
      LinearLayout commonEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyLayout == null) {
        break missingId;
      }

      id = R.id.common_empty_tv;
      TextView commonEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyTv == null) {
        break missingId;
      }

      // commonLayout is the root view itself, so it is cast rather than looked up and can never be
      // the missing view reported below.
      LinearLayout commonLayout = (LinearLayout) rootView;

      return new QChatCommonListActivityBinding((LinearLayout) rootView, commonActRecyclerView,
          commonActTitleView, commonEmptyLayout, commonEmptyTv, commonLayout);
    }
    // Resolves the id left by the failed lookup into its resource name, so the exception names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
