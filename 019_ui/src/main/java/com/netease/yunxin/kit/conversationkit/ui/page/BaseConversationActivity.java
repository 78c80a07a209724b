/*
 * Page logic shared by both list styles: subclasses give the layout, chat route and row holder;
 * this class owns the ConversationView and keeps it in sync through four ConversationRepo
 * observers, registered in onCreate and unregistered in onDestroy. Every change to the list,
 * pushed or local, ends with showEmpty checking the list again. Repo failures go through the inner
 * Callback, which toasts the code.
 */
package com.netease.yunxin.kit.conversationkit.ui.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.common.ui.viewholder.BaseViewHolder;
import com.netease.yunxin.kit.common.ui.viewholder.ViewHolderClickListener;
import com.netease.yunxin.kit.common.ui.widgets.TitleBarView;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationConstant;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;
import com.netease.yunxin.kit.corekit.im.model.EventObserver;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation page of both styles: the recent conversations, kept up to date as messages
 * arrive and conversations change; a tap opens the chat, a long press offers stick-top and delete.
 * Create team chooses friends (the contact selector) and creates an advanced team of them, which
 * then shows in the list and opens in its chat.
 */
public abstract class BaseConversationActivity extends AppCompatActivity
    implements IConversationFactory, ViewHolderClickListener {
  /**
   * Matches the contact selector's result in onActivityResult; results for any other request are
   * ignored there.
   */
  private static final int REQUEST_CREATE_TEAM = 1;
  /**
   * Set only in initViews, so it is null until the subclass's setContentLayout has run.
   */
  protected ConversationView conversationView;
  private TextView emptyView;

  /**
   * Merges each changed batch into the list, which re-sorts it; a null event is dropped.
   */
  private final EventObserver<List<ConversationInfo>> changeObserver =
      new EventObserver<List<ConversationInfo>>() {
        @Override
        public void onEvent(@Nullable List<ConversationInfo> event) {
          if (event != null) {
            conversationView.update(event);
            showEmpty();
          }
        }
      };
  private final EventObserver<ConversationInfo> deleteObserver =
      new EventObserver<ConversationInfo>() {
        @Override
        public void onEvent(@Nullable ConversationInfo event) {
          if (event != null) {
            conversationView.remove(event.getContactId());
            showEmpty();
          }
        }
      };
  /**
   * Each sets the flag on the matching row and re-sorts; if a local change also arrives here,
   * applying it twice leaves the same state, as setStickTop sets rather than toggles.
   */
  private final Observer<StickTopSessionInfo> addStickObserver =
      info -> conversationView.setStickTop(info.getSessionId(), true);
  private final Observer<StickTopSessionInfo> removeStickObserver =
      info -> conversationView.setStickTop(info.getSessionId(), false);

  /** Sets the page's layout; the views it holds are handed to {@link #initViews}. */
  protected abstract void setContentLayout();

  /** The route of the chat page of this style for a conversation of type. */
  protected abstract String chatPath(SessionTypeEnum type);

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come first: it reaches initViews, which sets conversationView and the row factory that
    // every observer and callback below uses.
    setContentLayout();
    ConversationRepo.registerSessionChangedObserver(changeObserver);
    ConversationRepo.registerSessionDeleteObserver(deleteObserver);
    ConversationRepo.registerAddStickTopObserver(addStickObserver);
    ConversationRepo.registerRemoveStickTopObserver(removeStickObserver);
    // Loads the first list; setData replaces anything the observers merged before it, since show
    // rebuilds from the given list alone.
    ConversationRepo.getAllSessionList(null, new Callback<List<ConversationInfo>>() {
      @Override
      public void onSuccess(@Nullable List<ConversationInfo> param) {
        conversationView.setData(param);
        showEmpty();
      }
    });
  }

  /**
   * Called from each subclass's setContentLayout. The error view is hidden here and never shown
   * again; the title bar's right text opens the contact selector, limited to this app's package,
   * for a result.
   */
  protected void initViews(ConversationView view, TitleBarView titleBar, TextView emptyTv, View errorTv) {
    conversationView = view;
    emptyView = emptyTv;
    errorTv.setVisibility(View.GONE);
    titleBar.setTitle(getString(R.string.conversation_title))
        .setRightText(getString(R.string.create_team), v -> startActivityForResult(
            new Intent("com.netease.yunxin.kit.contact.selector.page").setPackage(getPackageName()), REQUEST_CREATE_TEAM));
    emptyTv.setText(R.string.conversation_empty);
    // ConversationView needs the factory before any data, because show builds every bean through
    // it.
    view.setViewHolderFactory(this);
    view.setItemClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful selector result with data goes on; a cancel, another request code or a
    // null intent does nothing.
    if (requestCode != REQUEST_CREATE_TEAM || resultCode != RESULT_OK || data == null) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("selected_friends", data.getStringArrayListExtra("selected_friends"));
    params.put("contact_select_friends_name", data.getStringArrayListExtra("contact_select_friends_name"));
    XKitRouter.navigate(this, "imkit://team/createAdvancedTeam.action", params, result -> {
      // A failure or a null value toasts the route's error code, or -1 when there is no message.
      if (!result.getSuccess() || result.getValue() == null) {
        Toast.makeText(this, getString(R.string.operation_failed,
            result.getMsg() == null ? -1 : result.getMsg().getCode()), Toast.LENGTH_SHORT).show();
        return;
      }
      String teamId = ((CreateTeamResult) result.getValue()).getTeam().getId();
      // The new team gets a tip flagged as its creation, sent so it does not count as unread.
      ChatMessageRepo.sendTeamTipWithoutUnread(teamId, Collections.singletonMap("createTeam", true));
      Map<String, Object> chat = new HashMap<>();
      chat.put("sessionId", teamId);
      XKitRouter.navigate(this, chatPath(SessionTypeEnum.Team), chat);
    });
  }

  private void showEmpty() {
    // Reads the live item list, so it must follow every change; an empty list shows the empty
    // text.
    emptyView.setVisibility(conversationView.getData().isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onDestroy() {
    ConversationRepo.unregisterSessionChangedObserver(changeObserver);
    ConversationRepo.unregisterSessionDeleteObserver(deleteObserver);
    ConversationRepo.unregisterAddStickTopObserver(addStickObserver);
    ConversationRepo.unregisterRemoveStickTopObserver(removeStickObserver);
    super.onDestroy();
  }

  @Override
  public ConversationBean CreateBean(ConversationInfo conversationInfo) {
    // Team sessions get TEAM_VIEW and all others CHAT_VIEW; getItemViewType hands it back to the
    // adapter.
    return new ConversationBean(conversationInfo,
        conversationInfo.getSessionType() == SessionTypeEnum.Team
            ? ConversationConstant.ViewType.TEAM_VIEW : ConversationConstant.ViewType.CHAT_VIEW);
  }

  @Override
  public int getItemViewType(ConversationBean bean) {
    return bean.viewType;
  }

  @Override
  public abstract BaseViewHolder<ConversationBean> createViewHolder(@NonNull ViewGroup parent, int viewType);

  @Override
  public boolean onClick(BaseBean bean, int position) {
    // Opens the chat route of this style with the contact id as sessionId; returning true marks
    // the tap handled.
    ConversationInfo info = ((ConversationBean) bean).infoData;
    Map<String, Object> params = new HashMap<>();
    params.put("sessionId", info.getContactId());
    XKitRouter.navigate(this, chatPath(info.getSessionType()), params);
    return true;
  }

  @Override
  public boolean onLongClick(BaseBean bean, int position) {
    ConversationInfo info = ((ConversationBean) bean).infoData;
    // actions and titles line up by index, so the dialog's which picks the match: 0 sticks or
    // unsticks, 1 deletes.
    String[] actions = {ConversationConstant.Action.ACTION_STICK, ConversationConstant.Action.ACTION_DELETE};
    String[] titles = {
      getString(info.getStickTop() ? R.string.cancel_stick_title : R.string.stick_title),
      getString(R.string.delete_title)
    };
    new AlertDialog.Builder(this)
        .setItems(titles, (dialog, which) -> onAction(actions[which], info))
        .show();
    return true;
  }

  /** Runs a ConversationConstant.Action on the conversation. */
  protected void onAction(String action, ConversationInfo info) {
    // Anything but delete toggles by the row's current flag: a stuck conversation is unstuck, any
    // other is stuck.
    String id = info.getContactId();
    SessionTypeEnum type = info.getSessionType();
    if (ConversationConstant.Action.ACTION_DELETE.equals(action)) {
      // Deletes locally and remotely; the row goes only once the repo reports success.
      ConversationRepo.deleteSession(id, type, DeleteTypeEnum.LOCAL_AND_REMOTE, false, new Callback<Void>() {
        @Override
        public void onSuccess(@Nullable Void param) {
          conversationView.remove(id);
          showEmpty();
        }
      });
    } else if (info.getStickTop()) {
      // Stick changes touch the row only on success; a failure leaves the list unchanged and
      // toasts the code.
      ConversationRepo.removeStickTop(id, type, "", new Callback<Void>() {
        @Override
        public void onSuccess(@Nullable Void param) {
          conversationView.setStickTop(id, false);
        }
      });
    } else {
      ConversationRepo.addStickTop(id, type, "", new Callback<StickTopSessionInfo>() {
        @Override
        public void onSuccess(@Nullable StickTopSessionInfo param) {
          conversationView.setStickTop(id, true);
        }
      });
    }
  }

  /** A repo callback whose failure shows its code. */
  private abstract class Callback<T> implements FetchCallback<T> {
    @Override
    public void onFailed(int code) {
      Toast.makeText(BaseConversationActivity.this, getString(R.string.operation_failed, code),
          Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(@Nullable Throwable exception) {
      // An exception has no code, so it is shown as -1.
      onFailed(-1);
    }
  }
}
