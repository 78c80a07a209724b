/*
 * Normal-style conversation page, filling the hooks of BaseConversationActivity with normal
 * layouts, normal chat routes and normal rows. The base onCreate calls setContentLayout first, so
 * initViews must get its views there, before any list data arrives.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationActivityBinding;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationFragmentBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.BaseConversationActivity;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationViewHolder;

/** The conversation page, normal style; chats open in the normal chat pages. */
public class ConversationActivity extends BaseConversationActivity {

  @Override
  protected void setContentLayout() {
    ConversationActivityBinding binding = ConversationActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The body layout is inflated into the container and attached right away.
    ConversationFragmentBinding body =
        ConversationFragmentBinding.inflate(getLayoutInflater(), binding.conversationContainer, true);
    initViews(body.conversationView, body.titleBar, body.emptyTv, body.errorTv);
  }

  @Override
  protected String chatPath(SessionTypeEnum type) {
    return type == SessionTypeEnum.Team ? "imkit://chat/teamChat.page" : "imkit://chat/p2pChat.page";
  }

  @Override
  public BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is ignored, so team and P2P rows share one layout.
    return ConversationViewHolder.normal(parent);
  }
}
