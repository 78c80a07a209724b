package com.netease.yunxin.kit.chatkit.ui.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A row made of a frame binding (sender, time) and the content binding put in it: the views a
 * page fills.
 */
public class ChatPageRow implements ViewBinding {

  private final View root;
  public final TextView name;
  @Nullable public final TextView subtitle;
  public final TextView time;
  @Nullable public final TextView title;
  public final TextView content;

  public ChatPageRow(View root, TextView name, @Nullable TextView subtitle, TextView time,
      @Nullable TextView title, TextView content) {
    this.root = root;
    this.name = name;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.content = content;
  }

  public static String formatTime(long time) {
    return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", time).toString();
  }

  @Override
  public View getRoot() {
    return root;
  }
}
