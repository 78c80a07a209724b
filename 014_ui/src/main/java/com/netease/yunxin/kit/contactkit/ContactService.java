package com.netease.yunxin.kit.contactkit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.corekit.XKitService;
import com.netease.yunxin.kit.corekit.startup.Initializer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Base of the contact kit's UI service: it names itself and registers its pages in create. */
public abstract class ContactService implements XKitService {

  @Override
  public String getAppKey() {
    return null;
  }

  @NonNull
  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return Collections.emptyList();
  }

  @Override
  public Object onMethodCall(@NonNull String method, Map<String, ?> param) {
    return null;
  }

  @NonNull
  @Override
  public abstract ContactService create(@NonNull Context context);
}
