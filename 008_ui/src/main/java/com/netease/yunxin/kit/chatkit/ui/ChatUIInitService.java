package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo;
import com.netease.yunxin.kit.corekit.im2.listener.InitListener;

/**
 * Runs once the IM client is initialised: the IM SDK then parses custom attachments with the
 * kit's classes, so a custom message carries its RichTextAttachment or MultiForwardAttachment.
 */
public class ChatUIInitService implements InitListener {

  @Override
  public void onInit(@NonNull Context context) {
    ChatMessageRepo.registerCustomAttachParser(ChatKitClient::parseAttachment);
  }
}
