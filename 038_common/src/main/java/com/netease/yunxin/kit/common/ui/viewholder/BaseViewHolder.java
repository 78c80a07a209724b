package com.netease.yunxin.kit.common.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that shows items of type T. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  public BaseViewHolder(View itemView) {
    super(itemView);
  }

  /** Shows data, the row at position. */
  public abstract void onBindData(T data, int position);
}
