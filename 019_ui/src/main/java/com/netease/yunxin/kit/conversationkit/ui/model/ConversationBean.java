package com.netease.yunxin.kit.conversationkit.ui.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;

/** One conversation of the conversation list, with the row type that shows it. */
public class ConversationBean extends BaseBean {
  public final ConversationInfo infoData;
  public final int viewType;

  public ConversationBean(ConversationInfo infoData, int viewType) {
    this.infoData = infoData;
    this.viewType = viewType;
  }

  /** The team's name; for a P2P chat the friend's alias, else the user's name, else the account. */
  public String getName() {
    if (infoData.getSessionType() == SessionTypeEnum.Team) {
      return infoData.getTeamInfo() != null && !TextUtils.isEmpty(infoData.getTeamInfo().getName())
          ? infoData.getTeamInfo().getName() : infoData.getContactId();
    }
    if (infoData.getFriendInfo() != null && !TextUtils.isEmpty(infoData.getFriendInfo().getAlias())) {
      return infoData.getFriendInfo().getAlias();
    }
    if (infoData.getUserInfo() != null && !TextUtils.isEmpty(infoData.getUserInfo().getName())) {
      return infoData.getUserInfo().getName();
    }
    return infoData.getContactId();
  }
}
