package com.netease.yunxin.kit.conversationkit.ui.page;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/** Makes the row of the conversation list for a view type. */
public abstract class DefaultViewHolderFactory {

    public abstract BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType);
}
