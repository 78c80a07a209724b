/*
 * Runs callbacks that need a peer's account id, found from an RTC uid through P2PInfoRecorder. If
 * the id is already known, the callback runs at once; if not, it waits in a static queue.
 * sendJoinEvent later drains that queue in order, and clear drops whatever is still waiting.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import android.text.TextUtils;

import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;

import java.util.Iterator;
import java.util.LinkedList;

final class SyncJoinEventDispatcher {

    private static final String TAG = "SyncJoinEventDispatcher";

    /**
     * Callback that receives the resolved account id; it may run synchronously inside handleSync
     * or later inside sendJoinEvent.
     */
    interface SyncRunnable {

        void run(String accId);
    }

    /**
     * Pairs a waiting callback with the RTC uid whose account id it needs.
     */
    static class TargetRunnable {

        final SyncRunnable runnable;

        final long rtcUid;

        public TargetRunnable(SyncRunnable runnable, long rtcUid) {
            this.runnable = runnable;
            this.rtcUid = rtcUid;
        }

        @Override
        public String toString() {
            return "TargetRunnable{" + "runnable=" + runnable + ", rtcUid=" + rtcUid + '}';
        }
    }

    /**
     * Static FIFO queue shared by all callers; it keeps pending callbacks until sendJoinEvent
     * resolves them or clear empties it.
     */
    private static final LinkedList<TargetRunnable> targetList = new LinkedList<>();

    static void handleSync(P2PInfoRecorder recorder, long rtcUid,
        SyncRunnable runnable) {
        ALog.d(TAG,
                new ParameterMap("handleSync").append("recorder", recorder)
                        .append("rtcUid", rtcUid).append("runnable", runnable).toValue());
        if (runnable == null) {
            return;
        }
        if (recorder == null) {
            return;
        }
        // An empty result means the uid has no account id yet, so the callback is queued instead
        // of run.
        String accId = recorder.getAccId(rtcUid, true);
        ALog.d(TAG, "handleSync accId is " + accId);
        if (TextUtils.isEmpty(accId)) {
            targetList.add(new TargetRunnable(runnable, rtcUid));
        } else {
            runnable.run(accId);
        }
    }

    static void sendJoinEvent(P2PInfoRecorder recorder,
        UserJoinEvent event) {
        ALog.d(TAG,
                new ParameterMap("sendJoinEvent").append("recorder", recorder)
                        .append("event", event).toValue());
        if (event == null || recorder == null) {
            return;
        }
        Iterator<TargetRunnable> iterator = targetList.iterator();
        TargetRunnable target;
        while (iterator.hasNext()) {
            // Each pass removes the head with poll, so targets are handled oldest first and leave
            // the queue once they are handled.
            target = targetList.poll();
            // A null entry, a null runnable or an rtcUid of 0 is logged and dropped for good.
            if (target == null || target.runnable == null || target.rtcUid == 0) {
                ALog.e(TAG,
                        new ParameterMap("sendJoinEvent-error").append("target", target)
                                .toValue());
                continue;
            }
            String accId = recorder.getAccId(target.rtcUid, true);
            // The uid is still unresolved: the target goes back to the head, and draining stops,
            // so it and everything behind it wait for the next join event.
            if (TextUtils.isEmpty(accId)) {
                ALog.e(TAG,
                        new ParameterMap("sendJoinEvent-error").append("accId", accId).toValue());
                targetList.addFirst(target);
                return;
            }
            target.runnable.run(accId);
        }
    }

    /**
     * Drops every pending callback; none of them will run afterwards.
     */
    static void clear() {
        targetList.clear();
    }

}
