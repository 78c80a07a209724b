/*
 * Binds a ContactFriendBean into a friend row and reports taps to the given OnFriendClick. One
 * holder serves both plain lists and selectors. A null selected set hides the selection button;
 * otherwise the button shows whether the friend's account is in the set. The field holds the
 * caller's set itself, which is read on every bind, so changes to it show once the list rebinds.
 */
package com.netease.yunxin.kit.contactkit.ui.view.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.yunxin.kit.contactkit.ui.databinding.FriendContactViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;

import java.util.Set;

/** A friend row: avatar and name; in a selector, the selection button too. */
public class FriendViewHolder extends BaseContactViewHolder {
  /** Told of a tap on a friend row. */
  public interface OnFriendClick {
    void onClick(ContactFriendBean bean);
  }

  private final FriendContactViewHolderBinding binding;
  private final Set<String> selected;
  private final OnFriendClick click;

  /** selected: the accounts chosen in a selector, or null outside one. */
  public FriendViewHolder(ViewGroup parent, Set<String> selected, OnFriendClick click) {
    this(FriendContactViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), selected, click);
  }

  private FriendViewHolder(FriendContactViewHolderBinding binding, Set<String> selected, OnFriendClick click) {
    super(binding.getRoot());
    this.binding = binding;
    this.selected = selected;
    this.click = click;
    // The online indicator is hidden when the holder is made and is never shown again.
    binding.onlineView.setVisibility(ViewGroup.GONE);
  }

  @Override
  public void onBind(BaseContactBean bean, int position) {
    ContactFriendBean friend = (ContactFriendBean) bean;
    binding.avatarView.setData(friend.name);
    binding.tvName.setText(friend.name);
    binding.rbSelector.setVisibility(selected == null ? ViewGroup.GONE : ViewGroup.VISIBLE);
    binding.rbSelector.setChecked(selected != null && selected.contains(friend.friend.getAccount()));
    // The button ignores taps, so the row's listener gets them. The check changes only through the
    // set on the next bind.
    binding.rbSelector.setClickable(false);
    binding.getRoot().setOnClickListener(v -> click.onClick(friend));
  }
}
