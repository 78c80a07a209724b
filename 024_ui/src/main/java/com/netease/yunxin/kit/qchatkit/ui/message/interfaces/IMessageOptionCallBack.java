/*
 * Declares callbacks for read, resend and copy actions, each receiving the QChatMessageInfo it
 * concerns.
 */
package com.netease.yunxin.kit.qchatkit.ui.message.interfaces;

import com.netease.yunxin.kit.qchatkit.repo.model.QChatMessageInfo;

/**
 * 消息操作回调
 */
public interface IMessageOptionCallBack {

  void onRead(QChatMessageInfo buddyMessage);

  void reSend(QChatMessageInfo message);

  void onCopy(QChatMessageInfo message);
}
