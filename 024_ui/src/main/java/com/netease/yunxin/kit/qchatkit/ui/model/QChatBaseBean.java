package com.netease.yunxin.kit.qchatkit.ui.model;

/** One item of a qchat list; viewType picks its row layout. */
public class QChatBaseBean {
  public int viewType;
}
