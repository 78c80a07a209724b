/*
 * Builds the contacts page: a title bar with an add friend action, and a list that starts with
 * entrance rows to the verify list, the black list and the team list, followed by one row per
 * friend. load fetches the friend list and rebuilds all rows. It runs on each resume and whenever
 * the friend observer reports a change; the observer is registered in onCreate and removed in
 * onDestroy. The nested factory makes FriendViewHolder rows that open the user info page, and
 * entrance rows that navigate to the path stored in their bean.
 */
package com.netease.yunxin.kit.contactkit.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.kit.chatkit.repo.ContactObserverRepo;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.FetchCallbackImpl;
import com.netease.yunxin.kit.contactkit.ui.IContactFactory;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactActivityBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactFragmentBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.EntranceContactViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.view.ContactLayout;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.FriendViewHolder;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.provider.FriendObserver;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts page: entries to the verify list, the black list and the team list, then the
 * friends under their index letters. A tap on a friend opens the user info page.
 */
public class ContactActivity extends AppCompatActivity {
  private ContactListView listView;
  /**
   * Ignores which friends changed or were deleted and reloads the whole list; it is kept in a
   * field so the same instance can be unregistered.
   */
  private final FriendObserver friendObserver = (changed, deleted) -> load();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ContactActivityBinding binding = ContactActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    ContactFragmentBinding body =
        ContactFragmentBinding.inflate(getLayoutInflater(), binding.contactFragmentContainer, true);
    body.emptyLayout.setVisibility(View.GONE);
    ContactLayout layout = body.contactLayout;
    layout.getTitleBar()
        .setTitle(getString(R.string.contact_title))
        .setRightText(getString(R.string.add_friend),
            v -> XKitRouter.navigate(this, "imkit://contact/addFriend.page"));
    listView = layout.getContactListView();
    listView.setEmptyText(getString(R.string.contact_empty));
    listView.setViewHolderFactory(new Factory());
    // Registered once per activity instance; onDestroy removes this same instance.
    ContactObserverRepo.registerFriendObserver(friendObserver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    load();
  }

  @Override
  protected void onDestroy() {
    // Unregisters the instance registered in onCreate before the activity is torn down.
    ContactObserverRepo.unregisterFriendObserver(friendObserver);
    super.onDestroy();
  }

  private void load() {
    ContactRepo.getFriendList(new FetchCallbackImpl<List<FriendInfo>>("getFriendList") {
      @Override
      public void onSuccess(@Nullable List<FriendInfo> param) {
        // The three entrances are added before the friends on each load; for example, two friends
        // give five beans to setData.
        List<BaseContactBean> beans = new ArrayList<>();
        beans.add(entrance(R.string.verify_msg, "imkit://contact/verifyList.page"));
        beans.add(entrance(R.string.black_list, "imkit://contact/blackList.page"));
        beans.add(entrance(R.string.my_team, "imkit://contact/teamList.page"));
        // A null friend list still shows the three entrance rows.
        if (param != null) {
          for (FriendInfo friend : param) {
            beans.add(new ContactFriendBean(friend));
          }
        }
        listView.setData(beans);
      }
    });
  }

  /**
   * Entrance data is a map with the title resolved to a string here and a route path; the entrance
   * row reads the same two keys.
   */
  private BaseContactBean entrance(int title, String path) {
    Map<String, String> entry = new HashMap<>();
    entry.put("title", getString(title));
    entry.put("path", path);
    return new BaseContactBean(BaseContactBean.TYPE_ENTRANCE, entry);
  }

  private class Factory implements IContactFactory {
    @Override
    public int getItemViewType(BaseContactBean data) {
      // The bean's type decides which row createViewHolder builds.
      return data.viewType;
    }

    @Override
    public BaseContactViewHolder createViewHolder(@NonNull ViewGroup parent, int viewCode) {
      // Friend beans get a FriendViewHolder with a null selection set; any other type gets an
      // entrance row.
      if (viewCode == BaseContactBean.TYPE_FRIEND) {
        return new FriendViewHolder(parent, null, bean -> {
          Map<String, Object> params = new HashMap<>();
          // Opens the user info page with the friend's account as uid, the same key the add friend
          // page uses.
          params.put("uid", bean.friend.getAccount());
          XKitRouter.navigate(ContactActivity.this, "imkit://contact/userInfo.page", params);
        });
      }
      EntranceContactViewHolderBinding row =
          EntranceContactViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      // Entrance rows here show no count.
      row.tvNumber.setVisibility(View.GONE);
      return new BaseContactViewHolder(row.getRoot()) {
        @Override
        @SuppressWarnings("unchecked")
        public void onBind(BaseContactBean bean, int position) {
          // On this page the non-friend beans are the maps that entrance builds.
          Map<String, String> entry = (Map<String, String>) bean.data;
          row.tvTitle.setText(entry.get("title"));
          // The click listener is set again on each bind because the holder may be reused for
          // another entrance.
          row.getRoot().setOnClickListener(v -> XKitRouter.navigate(ContactActivity.this, entry.get("path")));
        }
      };
    }
  }
}
