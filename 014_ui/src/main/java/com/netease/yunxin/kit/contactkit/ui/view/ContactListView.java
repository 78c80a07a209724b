/*
 * Holds the contact rows and an index bar and keeps the two in step. setData splits the beans into
 * friends and other rows, sorts the friends and gathers their distinct letters for the index bar.
 * The inner Adapter reads the same items list and asks the factory from setViewHolderFactory for
 * each row's type and holder, so the factory must be set before any data is shown. A tap on the
 * index bar goes to scrollToLetter.
 */
package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.contactkit.ui.IContactFactory;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactListViewBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The contact list with its index bar: the other rows first as given, then the friends in the
 * order of their index letters ("#" last) and names; the index bar lists the friends' letters.
 */
public class ContactListView extends FrameLayout {
  /**
   * false sorts before true, so "#" goes last, then letters in string order, then names ignoring
   * case. For example, letters "#", "B", "A" give A, B, #; "bob" and "Alice" under one letter give
   * Alice, then bob.
   */
  private static final Comparator<ContactFriendBean> FRIEND_ORDER =
      Comparator.comparing((ContactFriendBean b) -> b.letter.equals("#"))
          .thenComparing(b -> b.letter)
          .thenComparing(b -> b.name, String.CASE_INSENSITIVE_ORDER);

  private final ContactListViewBinding binding;
  private final List<BaseContactBean> items = new ArrayList<>();
  private IContactFactory factory;

  public ContactListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ContactListViewBinding.inflate(LayoutInflater.from(context), this, true);
    binding.contactList.setAdapter(new Adapter());
    binding.contactEmptyView.setVisibility(GONE);
    binding.indexBar.setOnIndexSelectedListener(this::scrollToLetter);
  }

  /** Makes the rows: the page's row types for its beans. */
  public void setViewHolderFactory(IContactFactory factory) {
    this.factory = factory;
  }

  public void setEmptyText(CharSequence text) {
    binding.contactEmptyTv.setText(text);
  }

  public void setData(List<? extends BaseContactBean> data) {
    // Every call replaces all rows; nothing from earlier data is kept.
    items.clear();
    List<ContactFriendBean> friends = new ArrayList<>();
    for (BaseContactBean bean : data) {
      if (bean instanceof ContactFriendBean) {
        friends.add((ContactFriendBean) bean);
      } else {
        items.add(bean);
      }
    }
    friends.sort(FRIEND_ORDER);
    List<String> letters = new ArrayList<>();
    for (ContactFriendBean friend : friends) {
      // The friends are already sorted, so the letters are collected in sort order, each once.
      if (!letters.contains(friend.letter)) {
        letters.add(friend.letter);
      }
    }
    items.addAll(friends);
    binding.indexBar.setLetters(letters);
    binding.indexBar.setVisibility(letters.isEmpty() ? GONE : VISIBLE);
    // The empty view shows when there are no rows or only entrance rows; an empty list therefore
    // shows the empty text.
    binding.contactEmptyView.setVisibility(
        items.stream().allMatch(b -> b.viewType == BaseContactBean.TYPE_ENTRANCE) ? VISIBLE : GONE);
    binding.contactList.getAdapter().notifyDataSetChanged();
  }

  /** Shows the row of bean again after its data changed. */
  public void refresh() {
    binding.contactList.getAdapter().notifyDataSetChanged();
  }

  public List<String> getIndexLetters() {
    return binding.indexBar.getLetters();
  }

  /** Scrolls the list to the first friend under letter. */
  public void scrollToLetter(String letter) {
    // The friends are sorted, so the first match is the first friend under that letter. An unknown
    // letter scrolls nowhere.
    for (int i = 0; i < items.size(); i++) {
      BaseContactBean bean = items.get(i);
      if (bean instanceof ContactFriendBean && ((ContactFriendBean) bean).letter.equals(letter)) {
        RecyclerView.LayoutManager layoutManager = binding.contactList.getLayoutManager();
        // With a LinearLayoutManager, offset 0 puts the row at the top; otherwise the row is only
        // scrolled into view.
        if (layoutManager instanceof LinearLayoutManager) {
          ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
        } else {
          binding.contactList.scrollToPosition(i);
        }
        return;
      }
    }
  }

  private class Adapter extends RecyclerView.Adapter<BaseContactViewHolder> {
    @NonNull
    @Override
    public BaseContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // The factory set through setViewHolderFactory builds every row, so it must be set before
      // the adapter has items.
      return factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseContactViewHolder holder, int position) {
      holder.onBind(items.get(position), position);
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
