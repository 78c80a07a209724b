/*
 * A FetchCallback whose three outcome handlers all do nothing, so a caller can pass it where a
 * callback is required and ignore the result.
 */
package com.netease.yunxin.kit.contactkit.ui;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

/**
 * 数据回调
 */
public class FetchCallbackImpl<T> implements FetchCallback<T> {
    String operation;

    public FetchCallbackImpl(String operation) {
        this.operation = operation;
    }

    @Override
    public void onSuccess(@Nullable T param) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(@Nullable Throwable exception) {

    }
}
