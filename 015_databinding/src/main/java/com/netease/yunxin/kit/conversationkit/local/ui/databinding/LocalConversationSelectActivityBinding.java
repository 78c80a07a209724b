/*
 * Binds the local_conversation_select_activity layout, a LinearLayout with a back title bar, a
 * subtitle text and a ConversationView used as the selector list. inflate builds the tree and bind
 * resolves the three children in order, stopping at the first absent one and throwing with its
 * resource name, so an instance always carries all three views.
 */
package com.netease.yunxin.kit.conversationkit.local.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.conversationkit.local.ui.R;
import com.netease.yunxin.kit.conversationkit.local.ui.view.ConversationView;

public final class LocalConversationSelectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackTitleBar conversationSelectorTitleBar;

  @NonNull
  public final ConversationView conversationSelectorView;

  @NonNull
  public final TextView conversationSubtitleTv;

  /**
   * Private, so instances come only from bind once all three lookups succeed.
   */
  private LocalConversationSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BackTitleBar conversationSelectorTitleBar,
      @NonNull ConversationView conversationSelectorView,
      @NonNull TextView conversationSubtitleTv) {
    this.rootView = rootView;
    this.conversationSelectorTitleBar = conversationSelectorTitleBar;
    this.conversationSelectorView = conversationSelectorView;
    this.conversationSubtitleTv = conversationSubtitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalConversationSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching; the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalConversationSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added
    // below, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.local_conversation_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalConversationSelectActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order of checks decides the reported id: a layout lacking both the title bar and the
      // subtitle reports the title bar.
      id = R.id.conversation_selector_title_bar;
      BackTitleBar conversationSelectorTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectorTitleBar == null) {
        break missingId;
      }

      id = R.id.conversation_selector_view;
      ConversationView conversationSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (conversationSelectorView == null) {
        break missingId;
      }

      id = R.id.conversation_subtitle_tv;
      TextView conversationSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationSubtitleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, so binding any other root type throws
      // ClassCastException.
      return new LocalConversationSelectActivityBinding((LinearLayout) rootView,
          conversationSelectorTitleBar, conversationSelectorView, conversationSubtitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
