/*
 * Pairs a server member with an online flag. The constructor fixes viewType to 4, and the two
 * setters switch the flag.
 */
package com.netease.yunxin.kit.qchatkit.ui.message.model;

import com.netease.yunxin.kit.qchatkit.repo.model.QChatServerMemberInfo;
import com.netease.yunxin.kit.qchatkit.ui.model.QChatBaseBean;

public class ChannelMemberStatusBean extends QChatBaseBean {
  public QChatServerMemberInfo channelMember;

  /**
   * The flag starts false, so a new bean reads as offline until setOnlineStatus is called.
   */
  public boolean onlineStatus = false;

  public ChannelMemberStatusBean(QChatServerMemberInfo channelMember) {
    this.channelMember = channelMember;
    viewType = 4;
  }

  public void setOnlineStatus() {
    onlineStatus = true;
  }

  public void setOffLineStatus() {
    onlineStatus = false;
  }
}
