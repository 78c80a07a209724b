/*
 * One holder class serves both row styles: the two factories inflate different bindings and pass
 * the same set of views to the private constructor. onBindData sets every view on each bind, so a
 * recycled row keeps nothing from its last conversation.
 */
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.databinding.FunConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A conversation row, normal or fun style: name, last message, time, unread count (99+ above
 * 99), the mute mark; a stuck conversation gets a shaded background.
 */
public class ConversationViewHolder extends BaseViewHolder<ConversationBean> {
  /**
   * Opaque background for stuck rows; other rows get 0, fully transparent.
   */
  private static final int STICK_TOP_COLOR = 0xFFEDEDED;
  private final ContactAvatarView avatarView;
  private final TextView nameTv;
  private final TextView messageTv;
  private final TextView timeTv;
  private final TextView unreadTv;
  private final ImageView muteIv;

  private ConversationViewHolder(View root, ContactAvatarView avatarView, TextView nameTv,
      TextView messageTv, TextView timeTv, TextView unreadTv, ImageView muteIv, TextView aitTv) {
    super(root);
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.messageTv = messageTv;
    this.timeTv = timeTv;
    this.unreadTv = unreadTv;
    this.muteIv = muteIv;
    // The mention view is hidden for every row and not kept in a field, so binding never shows it.
    aitTv.setVisibility(View.GONE);
  }

  public static ConversationViewHolder normal(ViewGroup parent) {
    ConversationViewHolderBinding b =
        ConversationViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ConversationViewHolder(b.getRoot(), b.avatarView, b.nameTv, b.messageTv, b.timeTv,
        b.unreadTv, b.muteIv, b.aitTv);
  }

  public static ConversationViewHolder fun(ViewGroup parent) {
    FunConversationViewHolderBinding b =
        FunConversationViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ConversationViewHolder(b.getRoot(), b.avatarView, b.nameTv, b.messageTv, b.timeTv,
        b.unreadTv, b.muteIv, b.aitTv);
  }

  @Override
  public void onBindData(ConversationBean data, int position) {
    avatarView.setData(data.getName());
    nameTv.setText(data.getName());
    String content = data.infoData.getRecentContact().getContent();
    // A null last message shows as empty text.
    messageTv.setText(content == null ? "" : content);
    timeTv.setText(formatTime(data.infoData.getTime()));
    int unread = data.infoData.getUnreadCount();
    unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    // Example: 5 shows 5, 150 shows 99+; at 0 the text is set but the view is gone.
    unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
    muteIv.setVisibility(data.infoData.getMute() ? View.VISIBLE : View.GONE);
    // Both branches set a color, so a recycled stuck row loses its shade.
    itemView.setBackgroundColor(data.infoData.getStickTop() ? STICK_TOP_COLOR : 0);
  }

  /** Today's time as hours and minutes, an earlier one as its date. */
  static String formatTime(long time) {
    // isToday compares against the device's current day, so the same time turns from 14:05 into a
    // date after midnight.
    String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd";
    // A new formatter each call, so no SimpleDateFormat, which is not thread-safe, is shared.
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
  }
}
