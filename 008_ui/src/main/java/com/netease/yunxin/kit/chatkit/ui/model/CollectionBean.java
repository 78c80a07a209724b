/*
 * Turns a chat message into the JSON string a collection stores, and reads that string back into
 * public fields for display. toData writes the conversation name, sender name, shown content and
 * creation time. For a rich text, the shown content goes to title and the attachment's body goes
 * to content. fromData reads the same keys, and from applies it to a collection's stored data.
 */
package com.netease.yunxin.kit.chatkit.ui.model;

import androidx.annotation.NonNull;

import com.netease.nimlib.coexist.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;

import org.json.JSONObject;

/**
 * A collected message as the collection keeps it (its data is this JSON): where it was said, by
 * whom, what and when.
 */
public class CollectionBean {

  public String conversationName;
  public String senderName;
  public String content;
  public String title;
  public long time;

  /** The collection type of a message: its message type, counted from 1. */
  public static int collectionType(V2NIMMessage message) {
    // Ordinal plus one: the enum's first constant gives 1 and its second gives 2, so the value
    // follows the enum's declared order.
    return message.getMessageType().ordinal() + 1;
  }

  @NonNull
  public static String toData(ChatMessageBean message, String conversationName, String senderName) {
    JSONObject json = new JSONObject();
    try {
      json.put("conversationName", conversationName);
      json.put("senderName", senderName);
      json.put("content", message.getContent());
      // getViewType already checked that the attachment is a RichTextAttachment, so the cast
      // holds. The content key written above is overwritten with the body, and the shown content
      // moves to title.
      if (message.getViewType() == ChatMessageBean.VIEW_TYPE_RICH_TEXT) {
        json.put("title", message.getContent());
        json.put("content", ((RichTextAttachment) message.messageData.getAttachment()).body);
      }
      json.put("time", message.getMessage().getCreateTime());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return json.toString();
  }

  @NonNull
  public static CollectionBean fromData(String data) {
    CollectionBean bean = new CollectionBean();
    try {
      JSONObject json = new JSONObject(data);
      bean.conversationName = json.optString("conversationName");
      bean.senderName = json.optString("senderName");
      bean.content = json.optString("content");
      // Null rather than an empty string when the key is absent, so only rich texts come back with
      // a title.
      bean.title = json.optString("title", null);
      // optLong gives 0 when the key is missing.
      bean.time = json.optLong("time");
    } catch (Exception e) {
      // Data that is not a JSON object is shown as it is: the whole string becomes content, the
      // names and title stay null, and time stays 0.
      bean.content = data;
    }
    return bean;
  }

  @NonNull
  public static CollectionBean from(V2NIMCollection collection) {
    return fromData(collection.getCollectionData());
  }
}
