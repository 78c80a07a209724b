/*
 * Creates plain threads named JavaHttpThread-1, JavaHttpThread-2 and so on, for use by an
 * executor.
 */
package com.netease.yunxin.lite.util.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Atomic, so concurrent newThread calls never get the same number; getAndIncrement returns the
     * value before incrementing, so the first thread is numbered 1.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        String name = "JavaHttpThread-" + this.nextId.getAndIncrement();
        return new Thread(r, name);
    }
}
