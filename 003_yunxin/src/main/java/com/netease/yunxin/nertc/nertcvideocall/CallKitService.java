/*
 * Registers the call kit with the XKit core as a service named "CallKit", whose version is
 * BuildConfig.versionName. It supplies no app key. Every onMethodCall returns null, whatever the
 * function name. It lists no initializers it depends on.
 */
package com.netease.yunxin.nertc.nertcvideocall;

import android.content.Context;

import com.netease.yunxin.kit.corekit.XKitService;
import com.netease.yunxin.kit.corekit.startup.Initializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CallKitService implements XKitService {
  @NotNull
  @Override
  public String getServiceName() {
    return "CallKit";
  }

  @NotNull
  @Override
  public String getVersionName() {
    return BuildConfig.versionName;
  }

  @Nullable
  @Override
  public String getAppKey() {
    return null;
  }

  @Nullable
  @Override
  public Object onMethodCall(@NotNull String functionName, @Nullable Map<String, ?> map) {
    return null;
  }

  @Override
  public XKitService create(@NotNull Context context) {
    // No new object is built: the same instance is returned for any context.
    return this;
  }

  @NotNull
  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return new ArrayList<>();
  }
}
