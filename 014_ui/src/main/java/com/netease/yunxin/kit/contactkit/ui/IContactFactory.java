/*
 * Maps each contact bean to a view type code, then builds the view holder for that code; both
 * methods must use the same codes.
 */
package com.netease.yunxin.kit.contactkit.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;

public interface IContactFactory {
    int getItemViewType(BaseContactBean data);

    BaseContactViewHolder createViewHolder(@NonNull ViewGroup parent, int viewCode);

}
