package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;

/** A row of a contact list. */
public abstract class BaseContactViewHolder extends RecyclerView.ViewHolder {

  public BaseContactViewHolder(View itemView) {
    super(itemView);
  }

  /** Shows bean, the row at position. */
  public abstract void onBind(BaseContactBean bean, int position);
}
