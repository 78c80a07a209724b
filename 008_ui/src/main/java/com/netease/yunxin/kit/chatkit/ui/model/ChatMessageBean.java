package com.netease.yunxin.kit.chatkit.ui.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.corekit.coexist.im2.IMKitClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** One message of a chat page: the message, its parsed attachment and how its sending went. */
public class ChatMessageBean {

  public static final int SEND_SENDING = 0;
  public static final int SEND_SUCCESS = 1;
  public static final int SEND_FAILED = 2;

  /** Row types: a text, a rich text (custom type 102), and a plain row for every other message. */
  public static final int VIEW_TYPE_PLAIN = 0;
  public static final int VIEW_TYPE_TEXT = 1;
  public static final int VIEW_TYPE_RICH_TEXT = 102;

  public final IMMessageInfo messageData;

  public int sendState = SEND_SUCCESS;

  public ChatMessageBean(@NonNull IMMessageInfo messageData) {
    this.messageData = messageData;
    V2NIMMessage message = messageData.getMessage();
    // received and listed messages come without their custom attachment parsed
    if (messageData.getAttachment() == null
        && message.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM
        && message.getAttachment() != null) {
      messageData.setAttachment(ChatKitClient.parseAttachment(message.getAttachment().getRaw()));
    }
  }

  public V2NIMMessage getMessage() {
    return messageData.getMessage();
  }

  public int getViewType() {
    V2NIMMessageType type = getMessage().getMessageType();
    if (type == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
      return VIEW_TYPE_TEXT;
    }
    if (type == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM
        && messageData.getAttachment() instanceof RichTextAttachment) {
      return VIEW_TYPE_RICH_TEXT;
    }
    return VIEW_TYPE_PLAIN;
  }

  /** What shows of the message: a tip's words, its text, its attachment's content, or its type. */
  @NonNull
  public String getContent() {
    if (isTeamCreatedTip()) {
      return IMKitClient.getContext().getString(R.string.chat_tip_team_created);
    }
    if (messageData.getAttachment() != null
        && !TextUtils.isEmpty(messageData.getAttachment().getContent())) {
      return messageData.getAttachment().getContent();
    }
    String text = getMessage().getText();
    return !TextUtils.isEmpty(text) ? text : "[" + getMessage().getMessageType().name() + "]";
  }

  /** Whether it is the tip the conversation page leaves in a team it has created ({"createTeam":true}). */
  public boolean isTeamCreatedTip() {
    String extension = getMessage().getServerExtension();
    try {
      return getMessage().getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TIPS
          && extension != null
          && new JSONObject(extension).optBoolean("createTeam");
    } catch (JSONException e) {
      return false;
    }
  }

  /** Whether both stand for the same sent message. */
  public boolean isSameMessage(@Nullable ChatMessageBean other) {
    String id = getMessage().getMessageClientId();
    return other == this
        || (other != null && id != null && Objects.equals(id, other.getMessage().getMessageClientId()));
  }

  /** Oldest first; a message not yet sent (no time yet) comes after the sent ones, in order. */
  public static void sort(List<ChatMessageBean> messages) {
    Collections.sort(messages, (a, b) -> Long.compare(a.sortTime(), b.sortTime()));
  }

  private long sortTime() {
    long time = getMessage().getCreateTime();
    return time > 0 ? time : Long.MAX_VALUE;
  }
}
