/*
 * Lists the friend requests to the logged-in account and lets the user accept or reject those
 * still waiting. onCreate hides the page's tab layout, attaches a list layout to the page root and
 * installs a row factory that hands each row to bindRequest. load fetches the requests and feeds
 * them to the list. A tap on accept or reject goes through answer, which reloads the whole list
 * after a successful reply. After the reload, the answered row shows its result instead of the
 * buttons.
 */
package com.netease.yunxin.kit.contactkit.ui.verify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.system.SystemMessage;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.FetchCallbackImpl;
import com.netease.yunxin.kit.contactkit.ui.IContactFactory;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.BaseFriendVerifyListLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.VerifyListActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.VerifyListViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The friend requests to the account logged in: a waiting one is accepted or rejected here. */
public class VerifyListActivity extends AppCompatActivity {
  private BaseFriendVerifyListLayoutBinding list;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    VerifyListActivityLayoutBinding binding = VerifyListActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.title.setTitle(getString(R.string.verify_msg));
    binding.tabLayout.setVisibility(View.GONE);
    // The list layout is inflated into the page root and attached at once; the cast requires the
    // root to be a ViewGroup.
    list = BaseFriendVerifyListLayoutBinding.inflate(getLayoutInflater(), (ViewGroup) binding.getRoot(), true);
    list.tvTips.setVisibility(View.GONE);
    list.emptyLayout.setVisibility(View.GONE);
    list.contactListView.setEmptyText(getString(R.string.verify_empty));
    list.contactListView.setViewHolderFactory(new IContactFactory() {
      @Override
      public int getItemViewType(BaseContactBean data) {
        return data.viewType;
      }

      @Override
      public BaseContactViewHolder createViewHolder(@NonNull ViewGroup parent, int viewCode) {
        VerifyListViewHolderBinding row =
            VerifyListViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseContactViewHolder(row.getRoot()) {
          @Override
          public void onBind(BaseContactBean bean, int position) {
            // The cast relies on load putting only SystemMessageInfo objects into the beans.
            bindRequest(row, (SystemMessageInfo) bean.data);
          }
        };
      }
    });
    load();
  }

  private void bindRequest(VerifyListViewHolderBinding row, SystemMessageInfo info) {
    // The sender's account is shown when the user info or its name is missing.
    String name = info.getFromUserInfo() == null || info.getFromUserInfo().getName() == null
        ? info.getFromAccount() : info.getFromUserInfo().getName();
    int status = info.getMessage().getStatus();
    row.avatarView.setData(name);
    row.tvName.setText(name);
    row.tvAction.setText(R.string.verify_add_friend);
    row.unreadTv.setVisibility(View.GONE);
    row.ivVerifyResult.setVisibility(View.GONE);
    // A waiting request shows the accept and reject buttons; any other status shows the result
    // line instead.
    row.llyOperate.setVisibility(status == SystemMessage.STATUS_WAITING ? View.VISIBLE : View.GONE);
    row.llyVerifyResult.setVisibility(status == SystemMessage.STATUS_WAITING ? View.GONE : View.VISIBLE);
    // Only STATUS_PASSED reads "accepted"; any other non-waiting status reads "rejected".
    row.tvVerifyResult.setText(status == SystemMessage.STATUS_PASSED ? R.string.accepted : R.string.rejected);
    row.tvAccept.setText(R.string.accept);
    row.tvReject.setText(R.string.reject);
    // Both buttons reply to the sender's account. They are rebound on every bind because holders
    // are reused.
    row.tvAccept.setOnClickListener(v -> answer(info.getFromAccount(), true));
    row.tvReject.setOnClickListener(v -> answer(info.getFromAccount(), false));
  }

  private void answer(String account, boolean agree) {
    // Only success reloads the list, so after a failed reply the row keeps its buttons.
    ContactRepo.ackAddFriend(account, agree, new FetchCallbackImpl<Void>("ackAddFriend") {
      @Override
      public void onSuccess(@Nullable Void param) {
        load();
      }
    });
  }

  private void load() {
    ContactRepo.getAddApplicationList(new FetchCallbackImpl<List<SystemMessageInfo>>("getAddApplicationList") {
      @Override
      public void onSuccess(@Nullable List<SystemMessageInfo> param) {
        List<BaseContactBean> beans = new ArrayList<>();
        // A null result gives an empty list, which shows the empty text.
        if (param != null) {
          for (SystemMessageInfo info : param) {
            beans.add(new BaseContactBean(BaseContactBean.TYPE_OTHER, info));
          }
        }
        list.contactListView.setData(beans);
      }
    });
  }
}
