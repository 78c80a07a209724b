/*
 * Runs work on the main thread or on a given handler's thread, either posting it or waiting for
 * its result. One main-thread Handler is created lazily and shared by every call. The blocking
 * calls go through invokeBlocking, which runs the task directly when already on the target thread.
 * Otherwise it posts the task and waits on a latch until the task has run.
 */
package com.netease.yunxin.lite.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Posting work to the main thread or another handler's thread, optionally waiting for it.
 */
public class ThreadUtils {
    /**
     * Volatile so that the double-checked creation below hands other threads a fully built
     * Handler.
     */
    private static volatile Handler uiHandler;

    public static Handler getUiThreadHandler() {
        if (uiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return uiHandler;
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            getUiThreadHandler().post(r);
        }
    }

    public static void runOnUiThreadDelay(Runnable r, long delayMs) {
        // Always posts, even from the main thread, so r never runs before this call returns.
        getUiThreadHandler().postDelayed(r, delayMs);
    }

    /** Runs c on the main thread and returns its result once it has run. */
    public static <T> T runOnUiThreadBlocking(Callable<T> c) {
        return invokeBlocking(getUiThreadHandler(), c);
    }

    public static void runOnThreadBlocking(Handler handler, Runnable r) {
        invokeBlocking(handler, () -> {
            r.run();
            return null;
        });
    }

    private static <T> T invokeBlocking(Handler handler, Callable<T> c) {
        // Running in place is needed here: posting to one's own thread and then waiting would
        // block the very loop that has to run the task.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return c.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                error.set(e);
            }
            done.countDown();
        });
        boolean interrupted = false;
        // An interrupt does not end the wait, since the task is already queued. The flag is set
        // again afterwards so the caller still sees it.
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (error.get() != null) {
            // An exception from the task is rethrown on the caller's thread wrapped in a
            // RuntimeException, as on the direct path; a Runnable task returns null.
            throw new RuntimeException(error.get());
        }
        return result.get();
    }
}
