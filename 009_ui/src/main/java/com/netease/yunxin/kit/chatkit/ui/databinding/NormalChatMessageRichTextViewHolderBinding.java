/*
 * Binds the rich text message item layout, giving typed access to its title and content text views
 * under a LinearLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * the content first and then the title, and throws a NullPointerException naming the first missing
 * id.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageRichTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTitle;

  private NormalChatMessageRichTextViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageContent, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageRichTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageRichTextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; parent, when
    // given, only shapes layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.normal_chat_message_rich_text_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageRichTextViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to LinearLayout here, which throws
      // ClassCastException if bind received a different kind of view.
      return new NormalChatMessageRichTextViewHolderBinding((LinearLayout) rootView, messageContent,
          messageTitle);
    }
    // Uses the id of whichever lookup failed; if the content was found but the title was not, the
    // message names messageTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
