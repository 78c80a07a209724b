/*
 * Shows the settings of a one-to-one chat whose session id comes from the intent: the peer's name,
 * a stick-top switch, a notify switch, and a row that opens the pinned-message page. Both switches
 * start from ConversationRepo's current values, and each toggle by the user calls the repo. The
 * callback from resultCallback flips a switch back when that call fails. The reverting flag,
 * shared by the switch listeners and that callback, keeps the flip-back from being treated as a
 * new toggle.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatSettingActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatSettingActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings of a P2P chat (route setting): the peer, whether the conversation sticks to the top
 * of the list and whether its messages notify; the pinned messages open from here.
 */
public class ChatSettingActivity extends Activity {

  protected String sessionId;

  /**
   * Kept as a field because setStickTop passes it to resultCallback after onCreate has returned.
   */
  private CompoundButton stickTopSwitch;

  private CompoundButton notifySwitch;

  /** Set while a switch is put back after a failure, so that does not call the repo again. */
  private boolean reverting;

  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sessionId = getIntent().getStringExtra(ChatRoutes.KEY_SESSION_ID);
    TextView nameTv;
    View pinLayout;
    if (isFunStyle()) {
      FunChatSettingActivityBinding binding =
          FunChatSettingActivityBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      nameTv = binding.nameTv;
      binding.titleBarView.setTitle(getString(R.string.chat_menu_setting));
      pinLayout = binding.pinLayout;
      stickTopSwitch = binding.stickTopSC;
      notifySwitch = binding.notifySC;
    } else {
      NormalChatSettingActivityBinding binding =
          NormalChatSettingActivityBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      nameTv = binding.nameTv;
      binding.titleBarView.setTitle(getString(R.string.chat_menu_setting));
      pinLayout = binding.pinLayout;
      stickTopSwitch = binding.stickTopSC;
      notifySwitch = binding.notifySC;
    }
    setTitle(R.string.chat_menu_setting);
    UserInfo user = ChatMessageRepo.getUserInfo(sessionId);
    // Falls back to the session id when the user is unknown or has an empty name.
    nameTv.setText(user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : sessionId);
    // The starting states are set before the listeners are attached, so these setChecked calls
    // send nothing to the repo.
    stickTopSwitch.setChecked(ConversationRepo.isStickTop(sessionId, SessionTypeEnum.P2P));
    notifySwitch.setChecked(ConversationRepo.isNotify(sessionId, SessionTypeEnum.P2P));
    stickTopSwitch.setOnCheckedChangeListener(
        (button, checked) -> {
          // Skips the repo when the change comes from resultCallback putting the switch back;
          // otherwise a failed call would send the opposite call, which could fail and flip the
          // switch again.
          if (!reverting) {
            setStickTop(checked);
          }
        });
    notifySwitch.setOnCheckedChangeListener(
        (button, checked) -> {
          if (!reverting) {
            ConversationRepo.setNotify(
                sessionId, SessionTypeEnum.P2P, checked, resultCallback(notifySwitch, checked));
          }
        });
    pinLayout.setOnClickListener(
        v -> {
          Map<String, Object> params = new HashMap<>();
          // The pin page is keyed by conversation id, so the session id is converted with the P2P
          // type here instead of being passed as it is.
          params.put(
              ChatRoutes.KEY_CONVERSATION_ID,
              V2NIMConversationIdUtil.conversationId(
                  sessionId, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P));
          ChatRoutes.open(this, ChatRoutes.PIN, isFunStyle(), params);
        });
  }

  /**
   * Adding and removing are separate repo calls; each callback is told the value the user chose,
   * so on failure the switch goes back to the opposite value.
   */
  private void setStickTop(boolean stickTop) {
    if (stickTop) {
      ConversationRepo.addStickTop(
          sessionId, SessionTypeEnum.P2P, "", resultCallback(stickTopSwitch, true));
    } else {
      ConversationRepo.removeStickTop(
          sessionId, SessionTypeEnum.P2P, "", resultCallback(stickTopSwitch, false));
    }
  }

  /** On failure the switch goes back to where it was. */
  private <T> FetchCallback<T> resultCallback(CompoundButton button, boolean checked) {
    return new FetchCallback<T>() {
      @Override
      public void onSuccess(@Nullable T param) {}

      @Override
      public void onFailed(int code) {
        // reverting is true only around setChecked, which calls the change listener synchronously.
        // For example, if the user turns notify on and setNotify fails, setChecked(false) fires
        // the listener while reverting is true, so no setNotify(false) is sent.
        reverting = true;
        button.setChecked(!checked);
        reverting = false;
        Toast.makeText(
                ChatSettingActivity.this,
                getString(R.string.chat_operation_failed, code),
                Toast.LENGTH_SHORT)
            .show();
      }

      @Override
      public void onException(@Nullable Throwable exception) {
        // An exception takes the failure path with code -1, so the switch reverts and the toast
        // shows -1.
        onFailed(-1);
      }
    };
  }
}
