package com.netease.yunxin.kit.chatkit.ui.custom;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.corekit.im.custom.CustomAttachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A merged forward of several messages (type 101): the conversation they come from, where the
 * file holding them lies, and a short abstract of the first ones ("sender: text").
 */
public class MultiForwardAttachment extends CustomAttachment {

  public String sessionName;

  public String url;

  public List<String> abstractList = new ArrayList<>();

  public MultiForwardAttachment() {
    super(101);
  }

  protected void parseData(@Nullable JSONObject data) {
    if (data == null) {
      return;
    }
    sessionName = data.optString("sessionName", "");
    url = data.optString("url", "");
    abstractList.clear();
    JSONArray abstracts = data.optJSONArray("abstracts");
    for (int i = 0; abstracts != null && i < abstracts.length(); i++) {
      abstractList.add(abstracts.optString(i));
    }
  }

  @Nullable
  protected JSONObject packData() {
    JSONObject json = new JSONObject();
    try {
      json.put("sessionName", sessionName);
      json.put("url", url);
      json.put("abstracts", new JSONArray(abstractList));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return json;
  }

  @Nullable
  @Override
  public String getContent() {
    return TextUtils.isEmpty(sessionName) ? null : sessionName;
  }
}
