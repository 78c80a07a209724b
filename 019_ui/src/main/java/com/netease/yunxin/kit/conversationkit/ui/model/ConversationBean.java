package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;

/** One conversation of the conversation list. */
public class ConversationBean extends BaseBean {}
