package com.netease.yunxin.kit.qchatkit.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of messages of a channel. */
public class QChatMessageListView extends RecyclerView {

  public QChatMessageListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
