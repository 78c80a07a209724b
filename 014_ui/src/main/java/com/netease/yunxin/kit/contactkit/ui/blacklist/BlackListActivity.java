/*
 * Shows the blocked users in a contact list view, each row with an avatar, a name and a remove
 * button. The list is fetched from ContactRepo on each resume and again after each successful
 * removal, so the rows follow the repository's list after a change. A factory inflates the black
 * list row layout for each item and binds the user and the remove action into it.
 */
package com.netease.yunxin.kit.contactkit.ui.blacklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.FetchCallbackImpl;
import com.netease.yunxin.kit.contactkit.ui.IContactFactory;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.BaseListActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.BlackListViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The users on the black list; Remove takes one off it. */
public class BlackListActivity extends AppCompatActivity {
  private BaseListActivityLayoutBinding binding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = BaseListActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.title.setTitle(getString(R.string.black_list));
    binding.tvTips.setVisibility(View.GONE);
    // The empty state is left to the list view's own empty text set below.
    binding.emptyLayout.setVisibility(View.GONE);
    // The text the list view shows when the fetched list has no users.
    binding.contactListView.setEmptyText(getString(R.string.black_list_empty));
    binding.contactListView.setViewHolderFactory(new IContactFactory() {
      @Override
      public int getItemViewType(BaseContactBean data) {
        // load builds every bean as TYPE_OTHER, so one row type is used.
        return data.viewType;
      }

      @Override
      public BaseContactViewHolder createViewHolder(@NonNull ViewGroup parent, int viewCode) {
        BlackListViewHolderBinding row =
            BlackListViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseContactViewHolder(row.getRoot()) {
          @Override
          public void onBind(BaseContactBean bean, int position) {
            // Beans on this page carry a UserInfo as data, as load builds them.
            UserInfo user = (UserInfo) bean.data;
            // A null name falls back to the account; for example, a user with account "u1" and no
            // name shows "u1" both as the avatar text and as the label.
            String name = user.getName() == null ? user.getAccount() : user.getName();
            row.avatarView.setData(name);
            row.tvName.setText(name);
            row.tvRelieve.setText(R.string.relieve);
            // The click captures this row's user, and the removal is sent by account.
            row.tvRelieve.setOnClickListener(v -> ContactRepo.removeBlackList(user.getAccount(),
                new FetchCallbackImpl<Void>("removeBlackList") {
                  @Override
                  public void onSuccess(@Nullable Void param) {
                    // Reloads the whole list after a successful removal; on failure this code does
                    // not reload.
                    load();
                  }
                }));
          }
        };
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading on resume covers both the first display and a return from another page.
    load();
  }

  private void load() {
    ContactRepo.getBlackList(new FetchCallbackImpl<List<UserInfo>>("getBlackList") {
      @Override
      public void onSuccess(@Nullable List<UserInfo> param) {
        List<BaseContactBean> beans = new ArrayList<>();
        // A null result still calls setData with an empty list, so the empty text shows.
        if (param != null) {
          for (UserInfo user : param) {
            beans.add(new BaseContactBean(BaseContactBean.TYPE_OTHER, user));
          }
        }
        binding.contactListView.setData(beans);
      }
    });
  }
}
