/*
 * Declares callbacks that load more messages relative to an anchor message, each returning a
 * boolean.
 */
package com.netease.yunxin.kit.qchatkit.ui.message.interfaces;

import com.netease.yunxin.kit.qchatkit.repo.model.QChatMessageInfo;

/**
 * 消息加载处理
 */
public interface IMessageLoadHandler {

    boolean loadMoreForward(QChatMessageInfo anchor);

    boolean loadMoreBackground(QChatMessageInfo anchor);
}
