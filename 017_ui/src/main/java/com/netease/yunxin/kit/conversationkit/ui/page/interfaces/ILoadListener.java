/*
 * Pairs a loadMore request, given an Object last, with a hasMore check.
 */
package com.netease.yunxin.kit.conversationkit.ui.page.interfaces;

public interface ILoadListener {

    void loadMore(Object last);

    boolean hasMore();

}
