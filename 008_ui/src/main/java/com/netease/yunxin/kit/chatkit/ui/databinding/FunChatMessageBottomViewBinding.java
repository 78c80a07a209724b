/*
 * Binds the chat input bar layout: the text field, the audio, emoji and more toggles, the mute
 * label, the reply preview, the emoji picker and the actions pager, all under a ConstraintLayout
 * root that is also exposed as chatMessageInputRoot. inflate creates the view tree and passes it
 * to bind. bind resolves seventeen children in the order the fields are declared and throws a
 * NullPointerException naming the first id it cannot find, so a built holder always has every
 * field set. A caller with an already inflated view can call bind directly, but the root must then
 * be a ConstraintLayout.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.view.emoji.EmojiPickerView;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;

public final class FunChatMessageBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 actionsPanelVp;

  /**
   * A ConstraintLayout Group holds references to other views in the same layout rather than
   * containing them, so changing its visibility changes every view it references.
   */
  @NonNull
  public final Group chatMessageEditInput;

  /**
   * The same ConstraintLayout instance as rootView; bind fills it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout chatMessageInputRoot;

  @NonNull
  public final EmojiPickerView emojiPickerView;

  @NonNull
  public final RadioButton inputAudioRb;

  @NonNull
  public final TextView inputAudioTv;

  @NonNull
  public final LinearLayout inputBarLayout;

  @NonNull
  public final RadioButton inputEmojiRb;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final RoundFrameLayout inputLayout;

  @NonNull
  public final FrameLayout inputLeftLayout;

  @NonNull
  public final FrameLayout inputMoreLayout;

  @NonNull
  public final RadioButton inputMoreRb;

  @NonNull
  public final TextView inputMuteTv;

  @NonNull
  public final FrameLayout inputRightLayout;

  @NonNull
  public final ImageView replyCloseIv;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final RoundFrameLayout replyLayout;

  private FunChatMessageBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 actionsPanelVp, @NonNull Group chatMessageEditInput,
      @NonNull ConstraintLayout chatMessageInputRoot, @NonNull EmojiPickerView emojiPickerView,
      @NonNull RadioButton inputAudioRb, @NonNull TextView inputAudioTv,
      @NonNull LinearLayout inputBarLayout, @NonNull RadioButton inputEmojiRb,
      @NonNull EditText inputEt, @NonNull RoundFrameLayout inputLayout,
      @NonNull FrameLayout inputLeftLayout, @NonNull FrameLayout inputMoreLayout,
      @NonNull RadioButton inputMoreRb, @NonNull TextView inputMuteTv,
      @NonNull FrameLayout inputRightLayout, @NonNull ImageView replyCloseIv,
      @NonNull TextView replyContentTv, @NonNull RoundFrameLayout replyLayout) {
    this.rootView = rootView;
    this.actionsPanelVp = actionsPanelVp;
    this.chatMessageEditInput = chatMessageEditInput;
    this.chatMessageInputRoot = chatMessageInputRoot;
    this.emojiPickerView = emojiPickerView;
    this.inputAudioRb = inputAudioRb;
    this.inputAudioTv = inputAudioTv;
    this.inputBarLayout = inputBarLayout;
    this.inputEmojiRb = inputEmojiRb;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
    this.inputLeftLayout = inputLeftLayout;
    this.inputMoreLayout = inputMoreLayout;
    this.inputMoreRb = inputMoreRb;
    this.inputMuteTv = inputMuteTv;
    this.inputRightLayout = inputRightLayout;
    this.replyCloseIv = replyCloseIv;
    this.replyContentTv = replyContentTv;
    this.replyLayout = replyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until it is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params and is never attached during inflation.
    // Attaching is done below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fun_chat_message_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageBottomViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.actionsPanelVp;
      ViewPager2 actionsPanelVp = ViewBindings.findChildViewById(rootView, id);
      if (actionsPanelVp == null) {
        break missingId;
      }

      id = R.id.chat_message_edit_input;
      Group chatMessageEditInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEditInput == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so the missing-id message can never name it. If
      // rootView is not a ConstraintLayout, this cast throws after the first two lookups. A root
      // that is also missing actionsPanelVp therefore reports that id instead of a
      // ClassCastException.
      ConstraintLayout chatMessageInputRoot = (ConstraintLayout) rootView;

      id = R.id.emojiPickerView;
      // If a view exists under this id but is not an EmojiPickerView, the implicit cast on
      // assignment throws ClassCastException and never reaches the missing-id path. The same holds
      // for each typed lookup here.
      EmojiPickerView emojiPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerView == null) {
        break missingId;
      }

      id = R.id.inputAudioRb;
      RadioButton inputAudioRb = ViewBindings.findChildViewById(rootView, id);
      if (inputAudioRb == null) {
        break missingId;
      }

      id = R.id.inputAudioTv;
      TextView inputAudioTv = ViewBindings.findChildViewById(rootView, id);
      if (inputAudioTv == null) {
        break missingId;
      }

      id = R.id.inputBarLayout;
      LinearLayout inputBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputBarLayout == null) {
        break missingId;
      }

      id = R.id.inputEmojiRb;
      RadioButton inputEmojiRb = ViewBindings.findChildViewById(rootView, id);
      if (inputEmojiRb == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RoundFrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputLeftLayout;
      FrameLayout inputLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftLayout == null) {
        break missingId;
      }

      id = R.id.inputMoreLayout;
      FrameLayout inputMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreLayout == null) {
        break missingId;
      }

      id = R.id.inputMoreRb;
      RadioButton inputMoreRb = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreRb == null) {
        break missingId;
      }

      id = R.id.inputMuteTv;
      TextView inputMuteTv = ViewBindings.findChildViewById(rootView, id);
      if (inputMuteTv == null) {
        break missingId;
      }

      id = R.id.inputRightLayout;
      FrameLayout inputRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRightLayout == null) {
        break missingId;
      }

      id = R.id.replyCloseIv;
      ImageView replyCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (replyCloseIv == null) {
        break missingId;
      }

      id = R.id.replyContentTv;
      TextView replyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      RoundFrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, which mirrors the field
      // order. Swapping two views of the same type, such as inputLeftLayout and inputRightLayout,
      // would still compile but would bind the wrong views.
      return new FunChatMessageBottomViewBinding((ConstraintLayout) rootView, actionsPanelVp,
          chatMessageEditInput, chatMessageInputRoot, emojiPickerView, inputAudioRb, inputAudioTv,
          inputBarLayout, inputEmojiRb, inputEt, inputLayout, inputLeftLayout, inputMoreLayout,
          inputMoreRb, inputMuteTv, inputRightLayout, replyCloseIv, replyContentTv, replyLayout);
    }
    // Each check reassigns id before its lookup, so id always names the view that was last
    // searched. If every view is present except replyLayout, the message ends with
    // "id/replyLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
