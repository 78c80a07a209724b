/*
 * Keeps the shown conversations as beans and rebuilds them on every change. Each public change
 * builds a new ConversationInfo list and passes it to show, which sorts it through the repo, wraps
 * each item with the factory and refreshes the adapter. The factory must be set before any data
 * call or row creation.
 */
package com.netease.yunxin.kit.conversationkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: stuck conversations first, then the newest first (the conversation
 * repo's order). Rows come from the page's factory; taps go to its click listener.
 */
public class ConversationView extends FrameLayout {
  private final RecyclerView list;
  /**
   * The adapter's backing list; getData returns it as is, so callers see later changes.
   */
  private final List<ConversationBean> items = new ArrayList<>();
  private IConversationFactory factory;
  private ViewHolderClickListener clickListener;

  public ConversationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    list = new RecyclerView(context, null);
    list.setLayoutManager(new LinearLayoutManager(context));
    addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    list.setAdapter(new Adapter());
  }

  public void setViewHolderFactory(IConversationFactory factory) {
    this.factory = factory;
  }

  public void setItemClickListener(ViewHolderClickListener listener) {
    clickListener = listener;
  }

  public List<ConversationBean> getData() {
    return items;
  }

  /** Shows these conversations in place of the ones shown. */
  public void setData(List<ConversationInfo> data) {
    show(data);
  }

  /** Adds the conversations, or replaces the ones shown with the same contact and type. */
  public void update(List<ConversationInfo> changed) {
    // Changed entries come first and win; an old entry stays only if no changed one has the same
    // contact id and session type. Example: shown A, B and changed B' give B', A before sorting.
    List<ConversationInfo> all = new ArrayList<>(changed);
    for (ConversationBean bean : items) {
      if (indexOf(changed, bean.infoData) < 0) {
        all.add(bean.infoData);
      }
    }
    show(all);
  }

  public void remove(String contactId) {
    List<ConversationInfo> all = new ArrayList<>();
    for (ConversationBean bean : items) {
      // Matches on contact id alone, whatever the session type.
      if (!bean.infoData.getContactId().equals(contactId)) {
        all.add(bean.infoData);
      }
    }
    show(all);
  }

  public void setStickTop(String contactId, boolean stickTop) {
    List<ConversationInfo> all = new ArrayList<>();
    for (ConversationBean bean : items) {
      if (bean.infoData.getContactId().equals(contactId)) {
        // Changes the shared ConversationInfo in place, then re-sorts so the row moves into or out
        // of the stuck group.
        bean.infoData.setStickTop(stickTop);
      }
      all.add(bean.infoData);
    }
    show(all);
  }

  private void show(List<ConversationInfo> data) {
    items.clear();
    // Sorting every time keeps stuck-first, newest-first order however the caller built the list.
    for (ConversationInfo info : ConversationRepo.INSTANCE.sortSessionList(data)) {
      items.add(factory.CreateBean(info));
    }
    // Whole-list refresh, so every visible row is bound again.
    list.getAdapter().notifyDataSetChanged();
  }

  private static int indexOf(List<ConversationInfo> list, ConversationInfo info) {
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getContactId().equals(info.getContactId())
          && list.get(i).getSessionType() == info.getSessionType()) {
        return i;
      }
    }
    return -1;
  }

  private class Adapter extends RecyclerView.Adapter<BaseViewHolder<ConversationBean>> {
    @NonNull
    @Override
    public BaseViewHolder<ConversationBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Rows come from the page, which picks the layout per view type.
      return factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ConversationBean> holder, int position) {
      ConversationBean bean = items.get(position);
      holder.onBindData(bean, position);
      // Listeners are set again on each bind with this bean and position; with no listener, a tap
      // does nothing and a long press reports unhandled.
      holder.itemView.setOnClickListener(v -> {
        if (clickListener != null) {
          clickListener.onClick(bean, position);
        }
      });
      holder.itemView.setOnLongClickListener(v -> clickListener != null && clickListener.onLongClick(bean, position));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      return factory.getItemViewType(items.get(position));
    }
  }
}
