/*
 * Fun-style conversation page, filling the hooks of BaseConversationActivity with fun layouts, fun
 * chat routes and fun rows. The base onCreate calls setContentLayout first, so the views must
 * reach initViews there, before the repo's session list or any observer event arrives.
 */
package com.netease.yunxin.kit.conversationkit.ui.fun.page;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.databinding.FunConversationActivityBinding;
import com.netease.yunxin.kit.conversationkit.ui.databinding.FunConversationFragmentBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.BaseConversationActivity;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationViewHolder;

/** The conversation page, fun style; chats open in the fun chat pages. */
public class FunConversationActivity extends BaseConversationActivity {

  @Override
  protected void setContentLayout() {
    FunConversationActivityBinding binding = FunConversationActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The list body is inflated straight into the activity's container and attached at once.
    FunConversationFragmentBinding body =
        FunConversationFragmentBinding.inflate(getLayoutInflater(), binding.conversationContainer, true);
    body.searchLayout.setVisibility(android.view.View.GONE);
    initViews(body.conversationView, body.titleBar, body.emptyTv, body.errorTv);
  }

  @Override
  protected String chatPath(SessionTypeEnum type) {
    return type == SessionTypeEnum.Team ? "imkit://chat/teamChat.fun.page" : "imkit://chat/p2pChat.fun.page";
  }

  @Override
  public BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is ignored, so team and P2P rows share one fun layout.
    return ConversationViewHolder.fun(parent);
  }
}
