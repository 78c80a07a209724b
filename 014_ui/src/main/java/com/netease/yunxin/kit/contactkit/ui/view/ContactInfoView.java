package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.UserInfoLayoutBinding;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/**
 * The user information card: name, account, alias; for a friend the chat and delete actions, for
 * anyone else the add action; the black-list switch.
 */
public class ContactInfoView extends FrameLayout {
  /** Told of the user's actions on the card. */
  public interface UserCallback {
    void openChat();

    /** Adds the user as a friend, or deletes the friend. */
    void friendAction(boolean isFriend);

    void setBlackList(boolean black);
  }

  private final UserInfoLayoutBinding binding;
  private UserCallback callback;
  private boolean isFriend;

  public ContactInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = UserInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    binding.tvChat.setText(R.string.chat);
    binding.tvChat.setOnClickListener(v -> callback.openChat());
    binding.tvDelete.setOnClickListener(v -> callback.friendAction(isFriend));
    binding.scBlackList.setText(R.string.black_list);
    binding.scBlackList.setOnClickListener(v -> callback.setBlackList(binding.scBlackList.isChecked()));
  }

  public void setUserCallback(UserCallback callback) {
    this.callback = callback;
  }

  /** Shows user; friend is null when the user is no friend. */
  public void setData(UserInfo user, FriendInfo friend, boolean inBlackList) {
    isFriend = friend != null;
    String alias = friend == null ? null : friend.getAlias();
    String name = TextUtils.isEmpty(user.getName()) ? user.getAccount() : user.getName();
    binding.avatarView.setData(name);
    binding.tvName.setText(TextUtils.isEmpty(alias) ? name : alias);
    binding.tvAccount.setText(getContext().getString(R.string.account_label, user.getAccount()));
    binding.rlyComment.setVisibility(TextUtils.isEmpty(alias) ? GONE : VISIBLE);
    binding.tvCommentName.setText(
        TextUtils.isEmpty(alias) ? "" : getContext().getString(R.string.alias_label, alias));
    binding.tvChat.setVisibility(isFriend ? VISIBLE : GONE);
    binding.tvDelete.setText(isFriend ? R.string.delete_friend : R.string.add_friend);
    binding.scBlackList.setChecked(inBlackList);
    for (View unused :
        new View[] {
          binding.tvBirthday, binding.tvEmail, binding.tvEmailTitle, binding.tvPhone,
          binding.tvSignature, binding.tvSignatureTitle, binding.tvComment
        }) {
      unused.setVisibility(GONE);
    }
  }
}
