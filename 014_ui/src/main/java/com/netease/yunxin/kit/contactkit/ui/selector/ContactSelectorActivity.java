/*
 * Lets the user pick friends from the friend list, up to a maximum taken from the intent. selected
 * maps each picked account to its shown name in pick order. The friend rows read its key set to
 * show their state, the bottom strip shows its names, and the title's action shows the count.
 * toggle changes the map and refreshes both lists, and the action returns the accounts and names
 * as two parallel lists in the result.
 */
package com.netease.yunxin.kit.contactkit.ui.selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.FetchCallbackImpl;
import com.netease.yunxin.kit.contactkit.ui.IContactFactory;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactSelectorActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.FriendSelectedViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.FriendViewHolder;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses friends: a tap selects or deselects one, up to the limit given (200 by default). OK
 * returns the accounts chosen and their names.
 */
public class ContactSelectorActivity extends AppCompatActivity {
  /**
   * Intent extra for the maximum number of picks; when absent, DEFAULT_MAX_COUNT (200) is used.
   */
  public static final String KEY_MAX_COUNT = "contact_selector_max_count";
  /**
   * Result extras: the chosen accounts and, at the same indices, their names.
   */
  public static final String KEY_SELECTED = "selected_friends";
  public static final String KEY_SELECTED_NAMES = "contact_select_friends_name";
  public static final int DEFAULT_MAX_COUNT = 200;

  private ContactSelectorActivityLayoutBinding binding;
  /**
   * Insertion order keeps the accounts and names aligned in the result and puts the bottom strip
   * in pick order.
   */
  private final Map<String, String> selected = new LinkedHashMap<>();
  private int maxCount;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ContactSelectorActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    maxCount = getIntent().getIntExtra(KEY_MAX_COUNT, DEFAULT_MAX_COUNT);
    // The action text starts empty and showSelection sets it below; tapping it returns the
    // selection.
    binding.title.setTitle(getString(R.string.select_friend)).setActionText("", v -> finishWithSelection());
    binding.emptyLayout.setVisibility(View.GONE);
    binding.contactListView.setEmptyText(getString(R.string.contact_empty));
    binding.contactListView.setViewHolderFactory(new IContactFactory() {
      @Override
      public int getItemViewType(BaseContactBean data) {
        return data.viewType;
      }

      @Override
      public BaseContactViewHolder createViewHolder(@NonNull ViewGroup parent, int viewCode) {
        // Each friend row gets the map's key set, a live view, so a refresh shows selection
        // changes without copying.
        return new FriendViewHolder(parent, selected.keySet(), ContactSelectorActivity.this::toggle);
      }
    });
    binding.rvSelected.setAdapter(new SelectedAdapter());
    // Runs before any friends arrive, so the action starts disabled with a count of zero.
    showSelection();
    ContactRepo.getFriendList(new FetchCallbackImpl<List<FriendInfo>>("getFriendList") {
      @Override
      public void onSuccess(@Nullable List<FriendInfo> param) {
        List<ContactFriendBean> beans = new ArrayList<>();
        if (param != null) {
          for (FriendInfo friend : param) {
            beans.add(new ContactFriendBean(friend));
          }
        }
        binding.contactListView.setData(beans);
      }
    });
  }

  /** Selects the friend, or deselects one selected; refused past the limit. */
  private void toggle(ContactFriendBean bean) {
    // The account is the map key, so the same friend cannot be selected twice.
    String account = bean.friend.getAccount();
    // remove returning null means the account was not selected, so this tap selects it; otherwise
    // the remove has already deselected it.
    if (selected.remove(account) == null) {
      // The limit applies only when adding; for example, with maxCount 2 and two already selected,
      // a third tap shows the toast and changes nothing.
      if (selected.size() >= maxCount) {
        Toast.makeText(this, getString(R.string.selector_max_count, maxCount), Toast.LENGTH_SHORT).show();
        return;
      }
      // Stores the name shown in the row, which is returned later with the account.
      selected.put(account, bean.name);
    }
    binding.contactListView.refresh();
    showSelection();
  }

  private void showSelection() {
    // The action shows the selected count and is disabled while nothing is selected.
    binding.title.getActionView().setText(getString(R.string.selector_sure, selected.size()));
    binding.title.getActionView().setEnabled(!selected.isEmpty());
    binding.rvSelected.getAdapter().notifyDataSetChanged();
  }

  private void finishWithSelection() {
    Intent result = new Intent();
    // Both lists come from the same LinkedHashMap, so index i of the names belongs to index i of
    // the accounts.
    result.putStringArrayListExtra(KEY_SELECTED, new ArrayList<>(selected.keySet()));
    result.putStringArrayListExtra(KEY_SELECTED_NAMES, new ArrayList<>(selected.values()));
    setResult(RESULT_OK, result);
    finish();
  }

  private class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      FriendSelectedViewHolderBinding row =
          FriendSelectedViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new RecyclerView.ViewHolder(row.getRoot()) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Names are read by position, in pick order.
      String name = new ArrayList<>(selected.values()).get(position);
      FriendSelectedViewHolderBinding.bind(holder.itemView).avatarView.setData(name);
    }

    @Override
    public int getItemCount() {
      // One avatar per selected friend.
      return selected.size();
    }
  }
}
