/*
 * Lets the user look up an account by ID. The keyboard's search action trims the input and asks
 * ContactRepo for that user's info. If a user comes back, the user info page opens with the
 * account as uid; if none comes back or the fetch fails, this page's empty message appears. The
 * empty message is hidden at start and again before each search.
 */
package com.netease.yunxin.kit.contactkit.ui.addfriend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.FetchCallbackImpl;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.AddFriendActivityBinding;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds an account: the search (the keyboard's search action) opens the user's info page, where
 * the friend request is sent; an account that does not exist shows this page's message.
 */
public class AddFriendActivity extends AppCompatActivity {
  private AddFriendActivityBinding binding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddFriendActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.tvAddFriendTitle.setText(R.string.add_friend);
    binding.ivAddFriendBack.setOnClickListener(v -> finish());
    // Clearing only empties the field; it does not hide a shown empty message.
    binding.ivFriendClear.setOnClickListener(v -> binding.etAddFriendAccount.setText(""));
    binding.etAddFriendAccount.setHint(R.string.add_friend_hint);
    // Makes the keyboard show a search key, whose press the listener below handles.
    binding.etAddFriendAccount.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    // Any editor action runs the search because actionId is not checked; returning true consumes
    // the action.
    binding.etAddFriendAccount.setOnEditorActionListener((v, actionId, event) -> {
      search(v.getText().toString().trim());
      return true;
    });
    binding.tvAddFriendMore.setVisibility(View.GONE);
    binding.addFriendEmptyTv.setText(R.string.add_friend_search_empty_tips);
    binding.addFriendEmptyLayout.setVisibility(View.GONE);
  }

  private void search(String account) {
    // Hides the previous result's message first, so each new search starts with no message
    // showing.
    binding.addFriendEmptyLayout.setVisibility(View.GONE);
    // Blank input makes no request; for example, "  " trims to "" and returns here.
    if (TextUtils.isEmpty(account)) {
      return;
    }
    ContactRepo.fetchUserInfo(Collections.singletonList(account),
        new FetchCallbackImpl<List<UserInfo>>("fetchUserInfo") {
          @Override
          public void onSuccess(@Nullable List<UserInfo> param) {
            if (param == null || param.isEmpty()) {
              binding.addFriendEmptyLayout.setVisibility(View.VISIBLE);
              return;
            }
            Map<String, Object> params = new HashMap<>();
            // Only the first user returned is opened, using the account as the repository returned
            // it.
            params.put("uid", param.get(0).getAccount());
            XKitRouter.navigate(AddFriendActivity.this, "imkit://contact/userInfo.page", params);
          }

          @Override
          public void onFailed(int code) {
            // A failed fetch shows the same message as an account that does not exist.
            binding.addFriendEmptyLayout.setVisibility(View.VISIBLE);
          }
        });
  }
}
