/*
 * Shows the pinned messages of the conversation whose id comes in the intent. onCreate reads that
 * id and builds an adapter whose rows are a base pin row with a text row inflated into its message
 * container, in the normal or fun style. It then asks for the pinned list once. Each row shows the
 * sender's name, the formatted creation time and the message's shown content. An empty result
 * shows the empty view, and a failure shows the network error text and a toast.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBasePinViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatPinActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatPinTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatBasePinViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatPinTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageRow;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;
import com.netease.yunxin.kit.chatkit.ui.page.PageListAdapter;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageAdapter;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;

import java.util.List;

/** The pinned messages of a conversation (route pin). */
public class ChatPinActivity extends Activity {

  /**
   * Set from the intent at the start of onCreate, before any use; null if the extra is absent.
   */
  protected String conversationId;

  private ChatPinActivityBinding binding;

  private PageListAdapter<IMMessageInfo, ChatPageRow> adapter;

  /**
   * Subclasses return true for fun-style rows; it is read each time the adapter builds a row.
   */
  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    conversationId = getIntent().getStringExtra(ChatRoutes.KEY_CONVERSATION_ID);
    binding = ChatPinActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setTitle(R.string.chat_pin_title);
    binding.pinTitleBar.setTitle(getString(R.string.chat_pin_title));
    // The first lambda builds a row and the second binds one message into it. Both styles produce
    // the same ChatPageRow, so the binder needs no style check.
    adapter =
        new PageListAdapter<>(
            (inflater, parent, attach) -> {
              if (isFunStyle()) {
                FunChatBasePinViewHolderBinding base =
                    FunChatBasePinViewHolderBinding.inflate(inflater, parent, attach);
                // The text row is inflated straight into the base row's message container
                // (attached), and its messageText becomes the row's content view. Null goes to the
                // two ChatPageRow slots this page does not fill.
                return new ChatPageRow(base.getRoot(), base.otherUsername, null, base.tvTime, null,
                    FunChatPinTextViewHolderBinding.inflate(inflater, base.messageContainer, true)
                        .messageText);
              }
              ChatBasePinViewHolderBinding base =
                  ChatBasePinViewHolderBinding.inflate(inflater, parent, attach);
              return new ChatPageRow(base.getRoot(), base.otherUsername, null, base.tvTime, null,
                  ChatPinTextViewHolderBinding.inflate(inflater, base.messageContainer, true)
                      .messageText);
            },
            (row, info, position) -> {
              // The bind step sets only the name, time and content views of the row.
              row.name.setText(ChatMessageAdapter.senderName(info));
              row.time.setText(ChatPageRow.formatTime(info.getMessage().getCreateTime()));
              // A ChatMessageBean is built on each bind just to get the shown content; its
              // constructor may parse a custom attachment and store it on info.
              row.content.setText(new ChatMessageBean(info).getContent());
            });
    binding.pinRecyclerView.setAdapter(adapter);
    ChatRepo.getPinnedMessageList(
        conversationId,
        new FetchCallback<List<IMMessageInfo>>() {
          @Override
          public void onSuccess(List<IMMessageInfo> data) {
            // Replaces the adapter's items. An empty list still goes to the adapter, and the empty
            // view is shown in its place.
            adapter.setItems(data);
            binding.pinEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // Nothing on this page hides the error text again or retries the load.
            binding.pinNetworkErrorTv.setVisibility(View.VISIBLE);
            Toast.makeText(
                    ChatPinActivity.this,
                    getString(R.string.chat_operation_failed, errorCode),
                    Toast.LENGTH_SHORT)
                .show();
          }
        });
  }
}
