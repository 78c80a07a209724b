/*
 * Searches messages by keyword and lists only those from one conversation, whose id comes from the
 * launching intent. onCreate picks one of two layouts through isFunStyle and gives both the same
 * adapter, which binds rows with bindRow. It also runs search whenever the editor action fires.
 * search trims the keyword, asks ChatRepo for matches, keeps the hits whose conversation id equals
 * conversationId and passes them to showHits, which fills the adapter and toggles the empty view.
 * A failed search only shows a toast and leaves the current list as it is.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.coexist.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatSearchItemLayoutBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatSearchMessageActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatSearchMessageActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatSearchViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageRow;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;
import com.netease.yunxin.kit.chatkit.ui.page.PageListAdapter;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageAdapter;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Searches this conversation's history by keyword and lists the hits (route searchMessage). */
public class ChatSearchActivity extends Activity {

  /**
   * Read once in onCreate from the intent; search compares each result's conversation id against
   * it, so hits from other conversations never reach the list.
   */
  protected String conversationId;

  private EditText searchEt;

  private View emptyLayout;

  private PageListAdapter<IMMessageInfo, ChatPageRow> adapter;

  /**
   * A subclass returns true here to get the fun layouts; both branches in onCreate fill the same
   * fields, so the rest of the class does not depend on the choice.
   */
  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    conversationId = getIntent().getStringExtra(ChatRoutes.KEY_CONVERSATION_ID);
    // Assigned in whichever branch runs, then given the adapter once after the branch.
    RecyclerView list;
    if (isFunStyle()) {
      FunChatSearchMessageActivityBinding binding =
          FunChatSearchMessageActivityBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      searchEt = binding.searchEt;
      emptyLayout = binding.emptyLayout;
      list = binding.searchRv;
      binding.cancelBtn.setOnClickListener(v -> finish());
      adapter =
          new PageListAdapter<>(
              (inflater, parent, attach) -> {
                FunChatSearchViewHolderBinding row =
                    FunChatSearchViewHolderBinding.inflate(inflater, parent, attach);
                return new ChatPageRow(
                    row.getRoot(), row.nameTv, null, row.timeTv, null, row.messageTv);
              },
              this::bindRow);
    } else {
      ChatSearchMessageActivityBinding binding =
          ChatSearchMessageActivityBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      searchEt = binding.searchEt;
      emptyLayout = binding.emptyLayout;
      list = binding.searchRv;
      binding.searchTitleBar.setTitle(getString(R.string.chat_search_title));
      adapter =
          new PageListAdapter<>(
              (inflater, parent, attach) -> {
                ChatSearchItemLayoutBinding row =
                    ChatSearchItemLayoutBinding.inflate(inflater, parent, attach);
                return new ChatPageRow(
                    row.getRoot(), row.tvNickName, null, row.tvTime, null, row.tvMessage);
              },
              this::bindRow);
    }
    setTitle(R.string.chat_search_title);
    list.setAdapter(adapter);
    // A single-line field turns the enter key into an editor action, so pressing it reaches the
    // listener below instead of adding a line break.
    searchEt.setSingleLine(true);
    searchEt.setOnEditorActionListener(
        (v, actionId, event) -> {
          search(searchEt.getText().toString());
          return true;
        });
  }

  /**
   * The sender name comes from ChatMessageAdapter, the time from the message's create time, and
   * the content goes through ChatMessageBean, the same model the chat page shows.
   */
  private void bindRow(ChatPageRow row, IMMessageInfo info, int position) {
    row.name.setText(ChatMessageAdapter.senderName(info));
    row.time.setText(ChatPageRow.formatTime(info.getMessage().getCreateTime()));
    row.content.setText(new ChatMessageBean(info).getContent());
  }

  /** Lists the messages of this conversation that hold keyword; an empty keyword lists none. */
  public void search(String keyword) {
    // A keyword of only spaces counts as empty: "  " trims to "", so the list is cleared and the
    // empty view shown without calling the repo.
    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
      showHits(Collections.emptyList());
      return;
    }
    // The trimmed keyword is sent, so " hi " searches for "hi".
    ChatRepo.searchMessages(
        new V2NIMMessageSearchParams(keyword.trim()),
        new FetchCallback<List<IMMessageInfo>>() {
          @Override
          public void onSuccess(List<IMMessageInfo> data) {
            List<IMMessageInfo> hits = new ArrayList<>();
            for (IMMessageInfo info : data) {
              // For example, if the repo returns three messages and only one carries this
              // conversation id, hits holds that one and the other two are dropped.
              if (conversationId.equals(info.getMessage().getConversationId())) {
                hits.add(info);
              }
            }
            showHits(hits);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // The error code is formatted into the failure text; the list and empty view keep
            // whatever they showed before.
            Toast.makeText(
                    ChatSearchActivity.this,
                    getString(R.string.chat_operation_failed, errorCode),
                    Toast.LENGTH_SHORT)
                .show();
          }
        });
  }

  private void showHits(List<IMMessageInfo> hits) {
    adapter.setItems(hits);
    // The empty view shows exactly when hits is empty, which includes the blank-keyword case.
    emptyLayout.setVisibility(hits.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
