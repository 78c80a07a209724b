package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.ChatCustomMsgFactory;
import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat UI kit's client: keeps the custom attachment classes by type and parses the raw
 * attachment of a custom message ({"type":..,"data":{..}}) into one of them.
 */
public class ChatKitClient {

  private static final Map<Integer, Class<? extends CustomAttachment>> customAttachments =
      new HashMap<>();

  private ChatKitClient() {}

  public static void init(Context context) {
    ChatCustomMsgFactory.setCustomParse(ChatKitClient::parseAttachment);
  }

  public static void addCustomAttach(int type, Class<? extends CustomAttachment> attachClass) {
    customAttachments.put(type, attachClass);
  }

  /** The attachment of a registered type read from raw, or null (unknown type, bad JSON). */
  @Nullable
  public static CustomAttachment parseAttachment(@Nullable String raw) {
    if (TextUtils.isEmpty(raw)) {
      return null;
    }
    try {
      JSONObject json = new JSONObject(raw);
      Class<? extends CustomAttachment> attachClass = customAttachments.get(json.optInt("type", -1));
      if (attachClass == null) {
        return null;
      }
      CustomAttachment attachment = attachClass.getDeclaredConstructor().newInstance();
      attachment.fromJson(json);
      return attachment;
    } catch (Exception e) {
      return null;
    }
  }
}
