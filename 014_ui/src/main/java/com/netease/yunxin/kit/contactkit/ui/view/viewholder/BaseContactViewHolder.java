package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a contact list. */
public abstract class BaseContactViewHolder extends RecyclerView.ViewHolder {

  public BaseContactViewHolder(View itemView) {
    super(itemView);
  }
}
