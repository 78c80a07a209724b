/*
 * Runs report collection for one SDK type. Each type gets at most one manager, which
 * createInstance builds and a static map holds until release. Every manager owns a HandlerThread,
 * and all work on its three reporters is posted to that thread, so after construction the reporter
 * map is used only there. addEvent filters, stamps and rate-limits an event on the caller's thread
 * and then posts it to the reporter matching the event's reportClass. release unregisters the
 * manager and releases the reporters, then after a delay marks the manager released and stops the
 * thread.
 */
package com.netease.yunxin.report.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yunxin.report.internal.FileUtils;
import com.netease.yunxin.report.internal.FrequencyController;
import com.netease.yunxin.report.internal.ReportLogger;
import com.netease.yunxin.report.internal.UniqueEventFilter;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;
import com.netease.yunxin.report.sdk.report.AbsEventReport;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;
import com.netease.yunxin.report.sdk.report.HeartbeatReporter;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.HeartbeatEventTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportManager {

    private static final String TAG = "ReportManager";
    /**
     * Sentinel for diffTime meaning no server time was given, in which case timestamps fall back
     * to the wall clock.
     */
    private static final int NONE = -1;
    private static final String ZIP_DIR_NAME = "report_sdk_zip_";
    private static final AtomicInteger THREAD_INDEX = new AtomicInteger(0);
    private static final long WAIT_QUIT_TIME = 30 * 1000;
    private ReportComponent reportComponent;
    private String threadName;
    private Map<Class, AbsEventReport> reportMap = new HashMap<>();
    private Handler handler;
    /**
     * Offset from elapsedRealtime to server time. It is volatile because setServerStartTime writes
     * it and addEvent reads it, possibly on other threads.
     */
    private volatile long diffTime = NONE;
    private volatile long uid;
    private volatile long cid;
    /**
     * Set only by the delayed task in release. Once it is true, nothing more is posted and
     * addEvent returns -1.
     */
    private AtomicBoolean released = new AtomicBoolean(false);
    private FrequencyController frequencyController = new FrequencyController();
    private UniqueEventFilter uniqueController = new UniqueEventFilter();

    /**
     * Order matters here. The handler must exist before the reporters, which take it, and start
     * posts their startMonitor calls only after all three are in the map.
     */
    private ReportManager(ReportComponent reportComponent) {
        this.reportComponent = reportComponent;
        this.threadName = "report_manager_" +
                this.reportComponent.getSdkType()
                + "_" +
                THREAD_INDEX.incrementAndGet();

        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        File zipDir = ensureZipDir();
        reportMap.put(ImmediatelyEventReporter.class,
                new ImmediatelyEventReporter(handler, zipDir, reportComponent));
        reportMap.put(CycleEventReporter.class,
                new CycleEventReporter(handler, zipDir, reportComponent));
        reportMap.put(HeartbeatReporter.class,
                new HeartbeatReporter(handler, zipDir, reportComponent));

        ReportLogger.register(reportComponent);
        logI("create report manager : build info [ branch :master , commit : 7ca75cc , date : Mon Jun 8 10:34:04 2020 , host : builder@build-host.example ]");
        start();
    }

    public void setupImmediatelyEventTrackers(HashMap<Class, AbsEventTracker> trackers) {
        setupEventTrackers(ImmediatelyEventReporter.class, trackers);
    }

    public void setupCycleEventTrackers(HashMap<Class, AbsEventTracker> trackers) {
        setupEventTrackers(CycleEventReporter.class, trackers);
    }

    public void setupHeartbeatEventClass(Class heartbeatEventClass, String eventName){
        HashMap<Class, AbsEventTracker> trackers = new HashMap<>();
        HeartbeatEventTracker heartbeatEventTracker = new HeartbeatEventTracker();
        heartbeatEventTracker.setEventName(eventName);
        trackers.put(heartbeatEventClass, heartbeatEventTracker);
        setupEventTrackers(HeartbeatReporter.class, trackers);
    }

    public void setSessionId(String sessionId) {
        runOnWorkThread(() -> {
            for (AbsEventReport report : reportMap.values()) {
                report.setSessionId(sessionId);
            }
        });
        logI("session id " + sessionId);
    }

    public void setServerStartTime(long serverStartTime) {
        if (serverStartTime <= 0) return;
        // Example: a server start time of 1,000,000 ms given at elapsedRealtime 200 stores
        // 999,800, so an event at elapsedRealtime 700 is stamped 1,000,500.
        diffTime = serverStartTime - SystemClock.elapsedRealtime();
    }

    /**
     * The ids are stored even when they are not positive, but only a pair of positive ids is
     * pushed to the reporters. addEvent still stamps each positive id on its own.
     */
    public void configBaseInfo(long cid, long uid) {
        this.uid = uid;
        this.cid = cid;
        logI(" cid : " + cid + " , uid : " + uid);
        if (cid <= 0 || uid <= 0) {
            return;
        }
        runOnWorkThread(() -> {
            for (AbsEventReport report : reportMap.values()) {
                report.configBaseInfo(cid, uid);
            }
        });
    }

    public long getEventTimestamp() {
        if (diffTime != NONE) {
            return SystemClock.elapsedRealtime() + diffTime;
        }
        return System.currentTimeMillis();
    }

    public long addEvent(AbsEvent event) {
        if (event == null) {
            return -1;
        }
        if (released.get()) {
            return -1;
        }
        // Checked before the event is modified, so a duplicate returns -1 with nothing stamped on
        // it.
        if (uniqueController.isDuplicate(event)) {
            return -1;
        }
        // Only a missing or non-positive time is replaced, so a time the caller set is kept.
        if (event.getTime() <= 0) {
            event.setTime(getEventTimestamp());
        }
        if (uid > 0) {
            event.setUid(uid);
        }
        if (cid > 0) {
            event.setCid(cid);
        }
        // Non-frequency events keep request id 0. A frequency event gets 0 when unchecked, a
        // positive id, or -1 when rate-limited, and -1 is returned at once.
        long requestId = 0L;
        if (event instanceof AbsFrequencyEvent) {
            requestId = frequencyController.checkFrequency((AbsFrequencyEvent) event);
        }
        if (requestId < 0) {
            return requestId;
        }
        boolean success = runOnWorkThread(() -> {
            AbsEventReport report = reportMap.get(event.reportClass());
            if (report == null) {
                logE("cannot find report , event : " + event);
                return;
            }
            report.addEvent(event);
        });
        // post returns false once the looper has quit, so events added after the thread stops
        // return -1. An event whose reportClass has no reporter is only logged on the worker
        // thread, after this method has already returned its id.
        if (success) {
            return requestId;
        }
        return -1;
    }

    public void release() {
        // Removes the map entry only if it still points to this instance, so releasing an old
        // manager does not evict a newer one for the same SDK type. createInstance can then build
        // a fresh manager right away.
        synchronized (ReportManager.class) {
            if (REPORT_MANAGER_MAP.get(this.reportComponent.getSdkType()) == this) {
                REPORT_MANAGER_MAP.remove(this.reportComponent.getSdkType());
                ReportLogger.unregister(reportComponent);
            }
        }

        // released stays false until the delayed task runs. For up to 30 s, addEvent keeps
        // accepting events and posts them after the reporters' release calls.
        runOnWorkThread(() -> {
            for (AbsEventReport report : reportMap.values()) {
                report.release();
            }
        });
        runOnWorkThread(() -> {
            released.set(true);
            Handler tmpHandler = handler;
            if (tmpHandler != null) {
                // quitSafely, available from API 18, lets messages that are already due finish
                // before the loop stops. Older versions fall back to quit, which drops pending
                // messages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    tmpHandler.getLooper().quitSafely();
                }else {
                    tmpHandler.getLooper().quit();
                }
            }
        }, WAIT_QUIT_TIME);
        logI("release");
    }

    private void start() {
        runOnWorkThread(() -> {
            for (AbsEventReport report : reportMap.values()) {
                report.startMonitor();
            }
        });
        logI("startMonitor");
    }

    private boolean runOnWorkThread(Runnable runnable) {
        if (released.get()) {
            logI("already release");
            return false;
        }
        return handler.post(runnable);
    }

    private void runOnWorkThread(Runnable runnable, long delay) {
        if (released.get()) {
            logI("already release");
            return;
        }
        handler.postDelayed(runnable, delay);
    }


    private File ensureZipDir() {
        Context ctx = reportComponent.getContext();
        String folder = ZIP_DIR_NAME + reportComponent.getSdkType();
        File zipDir = ctx.getExternalFilesDir(folder);
        // Fall back to the app's private dir when external storage is unavailable or not writable
        if (
                zipDir == null || PackageManager.PERMISSION_DENIED == ctx.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", ctx.getPackageName())) {
            zipDir = ctx.getDir(folder, Context.MODE_PRIVATE);
        }

        String zipDirPath = zipDir.getAbsolutePath();
        File file = new File(zipDirPath);
        String[] list;
        // A plain file at this path, or a directory holding leftovers from an earlier run, is
        // deleted so each manager starts with an empty zip directory. An empty directory is kept.
        if (file.isFile() ? file.exists() : (list = file.list()) != null && list.length > 0) {
            FileUtils.deleteRecursively(zipDir);
        }

        zipDir.mkdirs();

        return zipDir;
    }

    private void logI(String log) {
        ReportLogger.info(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + log);
    }

    private void logE(String log) {
        ReportLogger.error(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + log);
    }

    /**
     * Trackers reach the reporter on the worker thread, so a setup call made right after
     * createInstance still runs after the reporters' startMonitor calls.
     */
    private void setupEventTrackers(Class clazz, HashMap<Class, AbsEventTracker> trackers) {
        runOnWorkThread(() -> {
            AbsEventReport report = reportMap.get(clazz);
            if (report == null) {
                logE("setupTrackers err , reportClass is not support");
                return;
            }
            report.setupTrackers(trackers);
        });
    }

    /**
     * Guarded by the ReportManager class lock in createInstance, getInstance and release.
     */
    private static HashMap<String, ReportManager> REPORT_MANAGER_MAP = new HashMap<>();

    public static ReportManager createInstance(String sdkType, ReportComponent reportComponent) {
        if (TextUtils.isEmpty(sdkType) || reportComponent == null) {
            return null;
        }

        // The key must match the component's own SDK type, because release removes the entry under
        // reportComponent.getSdkType().
        if (!sdkType.equals(reportComponent.getSdkType())) {
            return null;
        }
        synchronized (ReportManager.class) {
            ReportManager reportManager = REPORT_MANAGER_MAP.get(sdkType);
            // An existing manager is returned as it is, and the new component is ignored.
            if (reportManager != null) {
                return reportManager;
            }

            reportManager = new ReportManager(reportComponent);
            REPORT_MANAGER_MAP.put(sdkType, reportManager);
            return reportManager;
        }
    }

    public static ReportManager getInstance(String sdkType) {
        if (TextUtils.isEmpty(sdkType)) {
            return null;
        }
        synchronized (ReportManager.class) {
            return REPORT_MANAGER_MAP.get(sdkType);
        }
    }

}
