package com.netease.yunxin.kit.conversationkit.ui.page.interfaces;

/**
 * Callback that receives the unread message count whenever it changes.
 */
public interface IConversationCallback {

    /**
     * 未读消息更新
     * @param unreadCount 未读数
     */
    void updateUnreadCount(int unreadCount);
}
