/*
 * Shows chat messages as RecyclerView rows. Each row is a shared frame (avatars, sender name, send
 * state, read progress) with a content binding inflated into its message container, chosen by the
 * message's view type and the fun style flag. onCreateViewHolder picks the content binding and
 * stores its text views in the holder, and onBindData fills the frame and the content from a
 * ChatMessageBean. messages, funStyle and itemListener are package fields that the owning list
 * view sets. senderName finds the name shown above another member's message in a team.
 */
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatMessageTipViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageRichTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatMessageTipViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The rows of a chat: each message in the frame of its sender, with its send state. */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {

  /**
   * The rows' data in display order; the list view edits and sorts this list directly and then
   * notifies the adapter.
   */
  final List<ChatMessageBean> messages = new ArrayList<>();

  /**
   * Read in onCreateViewHolder to choose between the fun and normal layouts for text and tip rows;
   * rich text rows use the normal layout in both styles.
   */
  boolean funStyle;

  /**
   * May be null; both click handlers check it before calling.
   */
  IMessageItemListener itemListener;

  @Override
  public int getItemViewType(int position) {
    // The bean's view type picks the content layout in onCreateViewHolder.
    return messages.get(position).getViewType();
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @NonNull
  @Override
  public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The frame is inflated first so that the content binding can be attached into its
    // messageContainer.
    ChatBaseMessageViewHolderBinding base =
        ChatBaseMessageViewHolderBinding.inflate(inflater, parent, false);
    ViewGroup container = base.messageContainer;
    MessageViewHolder holder = new MessageViewHolder(base);
    // Text rows set only text and leave title null, which tells onBindData to show the bean's
    // plain content.
    if (viewType == ChatMessageBean.VIEW_TYPE_TEXT) {
      holder.text =
          funStyle
              ? FunChatMessageTextViewHolderBinding.inflate(inflater, container, true).messageText
              : NormalChatMessageTextViewHolderBinding.inflate(inflater, container, true).messageText;
    } else if (viewType == ChatMessageBean.VIEW_TYPE_RICH_TEXT) {
      // Rich text rows set both title and text; a non-null title makes onBindData read the
      // message's RichTextAttachment.
      NormalChatMessageRichTextViewHolderBinding rich =
          NormalChatMessageRichTextViewHolderBinding.inflate(inflater, container, true);
      holder.title = rich.messageTitle;
      holder.text = rich.messageContent;
    } else {
      // Any view type other than text or rich text is shown as a tip row with a single text view.
      holder.text =
          funStyle
              ? FunChatMessageTipViewHolderBinding.inflate(inflater, container, true).messageTipText
              : NormalChatMessageTipViewHolderBinding.inflate(inflater, container, true)
                  .messageTipText;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
    holder.onBindData(messages.get(position), position);
  }

  /** The name a row shows for the sender: the team nickname, else the user's name or account. */
  public static String senderName(IMMessageInfo info) {
    V2NIMMessage message = info.getMessage();
    String account = message.getSenderId();
    // A message without a sender id gets an empty name.
    if (account == null) {
      return "";
    }
    // Only team messages look up a team nickname; the team id is the target part of the
    // conversation id.
    if (message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM) {
      TeamMember member =
          ChatMessageRepo.getTeamMember(
              V2NIMConversationIdUtil.conversationTargetId(message.getConversationId()), account);
      if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
        return member.getTeamNick();
      }
    }
    // With no team nickname, the user info carried on the message comes before the repository
    // lookup.
    if (info.getFromUser() != null) {
      return info.getFromUser().getName();
    }
    UserInfo user = ChatMessageRepo.getUserInfo(account);
    // Falls back to the account when the user is unknown or has an empty name; for example,
    // account "a1" with no user info shows "a1".
    return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
  }

  public class MessageViewHolder extends BaseViewHolder<ChatMessageBean> {
    final ChatBaseMessageViewHolderBinding base;
    /**
     * Set only for rich text rows; null for text and tip rows.
     */
    TextView title;
    TextView text;

    MessageViewHolder(ChatBaseMessageViewHolderBinding base) {
      super(base.getRoot());
      this.base = base;
    }

    public void onBindData(ChatMessageBean bean, int position) {
      V2NIMMessage message = bean.getMessage();
      // A message with no sender id is treated as one's own, so it shows the own avatar and no
      // sender name.
      boolean self = message.getSenderId() == null || message.isSelf();
      boolean team =
          message.getConversationType() == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
      base.myAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
      // The own name label is hidden for every message.
      base.myName.setVisibility(View.GONE);
      base.otherUserAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
      // in a team the others' messages carry their sender's name
      base.otherUsername.setVisibility(!self && team ? View.VISIBLE : View.GONE);
      if (!self && team) {
        base.otherUsername.setText(senderName(bean.messageData));
      }
      if (title != null) {
        RichTextAttachment rich = (RichTextAttachment) bean.messageData.getAttachment();
        title.setText(rich.title);
        text.setText(rich.body);
      } else {
        text.setText(bean.getContent());
      }
      // Sending shows the progress view and failed shows the status icon; any other state shows
      // neither.
      base.messageSending.setVisibility(
          bean.sendState == ChatMessageBean.SEND_SENDING ? View.VISIBLE : View.GONE);
      base.ivStatus.setVisibility(
          bean.sendState == ChatMessageBean.SEND_FAILED ? View.VISIBLE : View.GONE);
      // Read progress shows only for one's own team messages that were sent; for example, a failed
      // own team message shows the failed icon but no progress.
      boolean readState = self && team && bean.sendState == ChatMessageBean.SEND_SUCCESS;
      base.readProcess.setVisibility(readState ? View.VISIBLE : View.GONE);
      // Listeners are set again on each bind because holders are reused for other beans; a click
      // reports the bean bound last.
      base.readProcess.setOnClickListener(
          v -> {
            if (itemListener != null) {
              itemListener.onReadStateClick(bean);
            }
          });
      base.messageContainer.setOnLongClickListener(
          v -> {
            if (itemListener != null) {
              itemListener.onMessageLongClick(bean);
            }
            // Returns true, so the long click is consumed even when no listener is set.
            return true;
          });
    }
  }
}
