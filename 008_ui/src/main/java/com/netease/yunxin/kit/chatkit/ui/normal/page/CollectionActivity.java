/*
 * Loads the user's collected messages of all types once in onCreate and lists them; tapping a row
 * opens the detail page with that collection's data string. Each row is a base layout with a
 * rich-text content layout inflated into its message container, in the style chosen by isFunStyle.
 * Rows are filled through CollectionBean. A successful load fills the adapter and shows the empty
 * view when there is nothing; a failed one shows the network error text and a toast.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMCollection;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatCollectionActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.CollectionBaseViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.CollectionRichTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunCollectionRichTextViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.CollectionBean;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageRow;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;
import com.netease.yunxin.kit.chatkit.ui.page.PageListAdapter;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;

import java.util.Collections;
import java.util.List;

/** The collected messages, newest first (route collection); one opens whole in the detail page. */
public class CollectionActivity extends Activity {

  /** Collections of every type. */
  private static final int ALL_TYPES = 0;

  /**
   * Kept as a field because the load callback shows the empty and error views after onCreate has
   * returned.
   */
  private ChatCollectionActivityBinding binding;

  private PageListAdapter<V2NIMCollection, ChatPageRow> adapter;

  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ChatCollectionActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setTitle(R.string.chat_collection_title);
    binding.collectionTitleBar.setTitle(getString(R.string.chat_collection_title));
    adapter = new PageListAdapter<>(
        (inflater, parent, attach) -> {
          // The base row holds the user, conversation and time views; its messageContainer is the
          // parent the content binding attaches to, with attachToRoot true.
          CollectionBaseViewHolderBinding base =
              CollectionBaseViewHolderBinding.inflate(inflater, parent, attach);
          // the rich text's content binding shows a title too; the text's only the text
          if (isFunStyle()) {
            // The fun and normal content layouts both expose messageTitle and messageContent, so
            // the ChatPageRow built has the same shape in either style.
            FunCollectionRichTextViewHolderBinding content =
                FunCollectionRichTextViewHolderBinding.inflate(inflater, base.messageContainer, true);
            return new ChatPageRow(base.getRoot(), base.userNameTv, base.conversationNameTv,
                base.timeTv, content.messageTitle, content.messageContent);
          }
          CollectionRichTextViewHolderBinding content =
              CollectionRichTextViewHolderBinding.inflate(inflater, base.messageContainer, true);
          return new ChatPageRow(base.getRoot(), base.userNameTv, base.conversationNameTv,
              base.timeTv, content.messageTitle, content.messageContent);
        },
        (row, collection, position) -> {
          // CollectionBean supplies the sender, conversation name, title and content shown here;
          // the time comes straight from the collection.
          CollectionBean bean = CollectionBean.from(collection);
          row.name.setText(bean.senderName);
          row.subtitle.setText(bean.conversationName);
          row.time.setText(ChatPageRow.formatTime(collection.getCreateTime()));
          // An empty title hides the title view, so a plain-text collection shows only its
          // content, while one titled "Plan" keeps the view visible.
          row.title.setVisibility(TextUtils.isEmpty(bean.title) ? View.GONE : View.VISIBLE);
          row.title.setText(bean.title);
          row.content.setText(bean.content);
          // The click listener is set again on every bind, so a recycled row always opens the
          // collection it currently shows.
          row.getRoot().setOnClickListener(v -> openDetail(collection));
        });
    binding.collectionRecyclerView.setAdapter(adapter);
    // Called once, from onCreate only; ALL_TYPES asks for collections of every type in that single
    // call.
    ChatRepo.INSTANCE.getCollectionList(
        ALL_TYPES,
        new FetchCallback<List<V2NIMCollection>>() {
          @Override
          public void onSuccess(List<V2NIMCollection> data) {
            // A null result counts as empty, so the empty view shows and the adapter never
            // receives null.
            List<V2NIMCollection> list = data == null ? Collections.emptyList() : data;
            adapter.setItems(list);
            binding.collectionEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            // Once shown, the error text stays; nothing here hides it again or retries.
            binding.collectionNetworkErrorTv.setVisibility(View.VISIBLE);
            Toast.makeText(CollectionActivity.this,
                getString(R.string.chat_operation_failed, errorCode), Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void openDetail(V2NIMCollection collection) {
    // Only the collection's data string is passed on; the detail page rebuilds everything it shows
    // from that string.
    ChatRoutes.open(this, ChatRoutes.COLLECTION_DETAIL, isFunStyle(),
        Collections.singletonMap(ChatRoutes.KEY_COLLECTION_DATA, collection.getCollectionData()));
  }
}
