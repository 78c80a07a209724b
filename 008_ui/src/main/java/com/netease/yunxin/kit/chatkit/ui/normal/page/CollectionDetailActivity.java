/*
 * Shows one collected message, rebuilt by CollectionBean.fromData from the data string in the
 * intent. The window title is the sender, a header joins sender, conversation name and time, and
 * the body puts the title above the content when there is a title.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.ui.databinding.ChatMessageDialogLayoutBinding;
import com.netease.yunxin.kit.chatkit.ui.model.CollectionBean;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageRow;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;

/** One collected message shown whole (route collection/detail): who said it where, and all of it. */
public class CollectionDetailActivity extends Activity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ChatMessageDialogLayoutBinding binding =
        ChatMessageDialogLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    CollectionBean bean =
        CollectionBean.fromData(getIntent().getStringExtra(ChatRoutes.KEY_COLLECTION_DATA));
    setTitle(bean.senderName);
    // For example, sender "S" and conversation "C" give "S · C · " followed by the formatted time.
    binding.messageTitle.setText(
        bean.senderName + " · " + bean.conversationName + " · " + ChatPageRow.formatTime(bean.time));
    // An empty title leaves only the content; otherwise the title and content are split by a
    // newline.
    binding.message.setText(
        TextUtils.isEmpty(bean.title) ? bean.content : bean.title + "\n" + bean.content);
  }
}
