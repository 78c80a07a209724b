package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of messages of a chat. */
public class ChatMessageListView extends RecyclerView {

  public ChatMessageListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
