package com.netease.yunxin.kit.conversationkit.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/**
 * The int returned by getItemViewType is the viewType passed to createViewHolder, so the two
 * methods must agree on every value.
 */
public interface IConversationFactory {

  /**
   * 创建<code>ConversationBean</code>
   *
   * @param conversation 会话信息
   * @return 会话UI模型实体类
   */
  ConversationBean CreateBean(ConversationInfo conversation);

  /**
   * 获取ViewType
   *
   * @param data 更新UI会话模型数据
   * @return {@link BaseViewHolder}类型
   */
  int getItemViewType(ConversationBean data);

  /**
   * 创建<code>{@link BaseViewHolder}</code>
   *
   * @param parent 父View
   * @param viewType {@link BaseViewHolder#getItemViewType()}
   * @return {@link BaseViewHolder}子类实例
   */
  BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType);
}
