/*
 * Binds a conversation into a selector row, showing the name from ConversationBean.getName.
 */
package com.netease.yunxin.kit.conversationkit.ui.view;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.databinding.SelectorViewHolderLayoutBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

/** A conversation row with a selection button. */
public class SelectorViewHolder extends BaseViewHolder<ConversationBean> {
    private final SelectorViewHolderLayoutBinding binding;

    public SelectorViewHolder(SelectorViewHolderLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBindData(ConversationBean data, int position) {
        // Avatar and text get the same name, so a conversation with no team name, alias or user
        // name shows its account in both.
        binding.avatarView.setData(data.getName());
        binding.conversationNameTv.setText(data.getName());
    }
}
