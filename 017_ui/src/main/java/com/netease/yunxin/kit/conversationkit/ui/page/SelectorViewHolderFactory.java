/*
 * Supplies view holders for conversation rows in selection lists. Chat and team conversations both
 * get a SelectorViewHolder built from one shared selector layout. Any other view type gets null.
 */
package com.netease.yunxin.kit.conversationkit.ui.page;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationConstant;
import com.netease.yunxin.kit.conversationkit.ui.databinding.SelectorViewHolderLayoutBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.view.SelectorViewHolder;

/**
 * 单选. 多选viewholder 工厂 用于初始化
 */
class SelectorViewHolderFactory extends DefaultViewHolderFactory {
    @Override
    public BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This check does not call the parent factory, so view types other than these two return
        // null rather than a default holder.
        if (viewType == ConversationConstant.ViewType.CHAT_VIEW
            || viewType == ConversationConstant.ViewType.TEAM_VIEW) {
            return new SelectorViewHolder(SelectorViewHolderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return null;
    }
}
