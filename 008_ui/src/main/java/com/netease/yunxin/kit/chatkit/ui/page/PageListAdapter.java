/*
 * A generic RecyclerView adapter whose row layout and filling come from two callbacks. Inflate
 * builds a binding for each new row holder, and Bind fills that binding with the item at a
 * position. setItems replaces the whole item list and redraws every row.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The rows of a chat kit page's list: one binding per item, filled by the page. */
public class PageListAdapter<T, B extends ViewBinding>
    extends RecyclerView.Adapter<PageListAdapter<T, B>.Row> {

  /** Makes a row's binding. */
  public interface Inflate<B> {
    B inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
  }

  /** Shows item in a row's binding. */
  public interface Bind<T, B> {
    void bind(B binding, T item, int position);
  }

  /**
   * The adapter's own list, filled only through setItems.
   */
  private final List<T> items = new ArrayList<>();

  private final Inflate<B> inflate;

  private final Bind<T, B> bind;

  public PageListAdapter(Inflate<B> inflate, Bind<T, B> bind) {
    this.inflate = inflate;
    this.bind = bind;
  }

  /**
   * Copies the given items into the adapter's own list, so later edits to the caller's list do not
   * show until setItems is called again.
   */
  public void setItems(List<T> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToParent is false because RecyclerView attaches the row view itself.
    return new Row(inflate.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull Row holder, int position) {
    holder.onBindData(items.get(position), position);
  }

  public class Row extends BaseViewHolder<T> {
    /**
     * The binding made once at creation and reused on every bind of this holder.
     */
    final B binding;

    Row(B binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void onBindData(T data, int position) {
      // Passes the page's Bind callback the binding made at creation, the item and its position.
      bind.bind(binding, data, position);
    }
  }
}
