/*
 * Holds a title and body as a custom attachment: parseData reads both from JSON, defaulting
 * missing keys to empty strings, and packData writes them back under the same keys.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONObject;

public class RichTextAttachment extends CustomAttachment {

  public String title;

  public String body;

  public RichTextAttachment() {
    super(102);
  }

  protected void parseData(@Nullable JSONObject data) {
    if (data == null) {
      return;
    }
    try {
      this.title = data.optString("title", "");
      this.body = data.optString("body", "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Nullable
  protected JSONObject packData() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("title", title);
      jsonObject.put("body", body);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  @Nullable
  @Override
  public String getContent() {
    // Returns body when title is null or empty, so either field alone still yields content.
    return !TextUtils.isEmpty(title) ? title : body;
  }
}
