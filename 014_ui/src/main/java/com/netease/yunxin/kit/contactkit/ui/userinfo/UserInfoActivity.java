/*
 * Shows one user's card for the account in the "uid" extra and carries out the card's actions.
 * load fetches the user info and passes it to ContactInfoView, together with the local friend
 * record and black-list membership. The view calls back into openChat, friendAction and
 * setBlackList. Most action results go to a Reload, which calls load again so the card shows the
 * server's state after the change. account is read once in onCreate, and every request uses it.
 */
package com.netease.yunxin.kit.contactkit.ui.userinfo;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.FetchCallbackImpl;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.UserInfoActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.view.ContactInfoView;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's info (account given as "uid"): a friend can be opened in chat or deleted, anyone else
 * gets a friend request; the switch puts the user on or off the black list.
 */
public class UserInfoActivity extends AppCompatActivity implements ContactInfoView.UserCallback {
  private UserInfoActivityLayoutBinding binding;
  private String account;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = UserInfoActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    account = getIntent().getStringExtra("uid");
    binding.title.setTitle(getString(R.string.user_info));
    binding.contactUser.setUserCallback(this);
    load();
  }

  private void load() {
    ContactRepo.fetchUserInfo(Collections.singletonList(account),
        new FetchCallbackImpl<List<UserInfo>>("fetchUserInfo") {
          @Override
          public void onSuccess(@Nullable List<UserInfo> param) {
            // Only one account is requested, so only the first entry is used. An empty or null
            // result shows a placeholder holding just the account, so the card falls back to the
            // account as the name.
            UserInfo user = param == null || param.isEmpty() ? new UserInfo(account, null, null) : param.get(0);
            // A null friend record means the user is not a friend. Black-list membership is
            // checked against the local list.
            binding.contactUser.setData(user, FriendProvider.INSTANCE.getFriendInfo(account),
                FriendProvider.INSTANCE.getBlackList().contains(account));
          }
        });
  }

  @Override
  public void openChat() {
    Map<String, Object> params = new HashMap<>();
    params.put("sessionId", account);
    XKitRouter.navigate(this, "imkit://chat/p2pChat.page", params);
  }

  @Override
  public void friendAction(boolean isFriend) {
    if (isFriend) {
      // isFriend is true when the card's button reads "delete friend".
      ContactRepo.deleteFriend(account, new Reload());
    } else {
      // This override replaces Reload.onSuccess without calling it, so a sent request shows a
      // toast but does not reload the card; a failure still goes through Reload.onFailed.
      ContactRepo.addFriend(account, null, new Reload() {
        @Override
        public void onSuccess(@Nullable Void param) {
          Toast.makeText(UserInfoActivity.this, R.string.add_friend_request_sent, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  @Override
  public void setBlackList(boolean black) {
    if (black) {
      // black is the switch's checked state after the tap.
      ContactRepo.addBlackList(account, new Reload());
    } else {
      ContactRepo.removeBlackList(account, new Reload());
    }
  }

  /** Shows the user again after an action; a failed action shows its code. */
  private class Reload extends FetchCallbackImpl<Void> {
    Reload() {
      super("userAction");
    }

    @Override
    public void onSuccess(@Nullable Void param) {
      load();
    }

    @Override
    public void onFailed(int code) {
      // The error code is shown, and then the card reloads so the switch and the button return to
      // the server's state.
      Toast.makeText(UserInfoActivity.this, getString(R.string.operation_failed, code), Toast.LENGTH_SHORT).show();
      load();
    }
  }
}
