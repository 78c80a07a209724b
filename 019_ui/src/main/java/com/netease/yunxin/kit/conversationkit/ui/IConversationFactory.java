package com.netease.yunxin.kit.conversationkit.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/**
 * Conversation custom view factory.
 *
 * <p>You can customize the conversation's data model, item view type and view layout.
 */
public interface IConversationFactory {

  /**
   * Data mode conversion for internal use.
   *
   * @param conversationInfo Creating model based on sys model
   * @return conversion model
   */
  ConversationBean CreateBean(ConversationInfo conversationInfo);

  /**
   * The view type distinguishes from the ConversationBean type
   *
   * @param bean data object
   * @return bean's view type
   */
  int getItemViewType(ConversationBean bean);

  /**
   * Custom view
   *
   * @param parent parent view
   * @param viewType item view type
   * @return custom root view skins
   */
  BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType);
}
