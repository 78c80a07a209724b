package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.CollectionActivity;

/** CollectionActivity in the fun style (route collection.fun). */
public class FunCollectionActivity extends CollectionActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
