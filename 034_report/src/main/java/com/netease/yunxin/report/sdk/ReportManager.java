/*
 * Keeps at most one reporting manager per SDK type in a static map guarded by the class lock, and
 * gives each one its own HandlerThread. The constructor creates an immediate reporter and a cycle
 * reporter that share the handler, a freshly emptied zip directory and the component; it then
 * registers the component with ReportLogger and posts startMonitor. Event, session and tracker
 * calls are posted to the worker thread, so reportMap and the reporters are touched only there.
 * release drops the registry entry, posts reporter release and quits the looper after a delay.
 * Event timestamps use a server-time offset once one is known.
 */
package com.netease.yunxin.report.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yunxin.report.internal.ReportLogger;
import com.netease.yunxin.report.internal.FileUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportManager {

    private static final String TAG = "ReportManager";
    /**
     * This is the diffTime value meaning no server start time has been recorded.
     */
    private static final int NONE = -1;
    //压缩文件目录名前缀
    private static final String ZIP_DIR_NAME = "report_sdk_zip_";
    //用于生成线程名索引
    private static final AtomicInteger THREAD_INDEX = new AtomicInteger(0);
    // 等待工作线程退出时间
    private static final long WAIT_QUIT_TIME = 30 * 1000;

    /**
     * The constructor fills this map with exactly two reporters keyed by their class, and posted
     * tasks read it on the worker thread.
     */
    private Map<Class, AbsEventReport> reportMap;
    private Handler handler;
    private ReportComponent reportComponent;
    //server启动时间和本地启动时间差
    private long diffTime;

    /**
     * The flag turns true only inside the final delayed task in release, and after that
     * runOnWorkThread drops every task.
     */
    private AtomicBoolean released;

    private String threadName;

    private ReportManager(ReportComponent reportComponent) {
        reportMap = new HashMap<>();
        diffTime = NONE;
        released = new AtomicBoolean(false);
        this.reportComponent = reportComponent;
        // The global counter keeps thread names unique, even when a manager for the same SDK type
        // is created again after release, e.g. report_manager_<type>_1 and then _2.
        threadName = "report_manager_" + this.reportComponent.getSdkType() + "_" + THREAD_INDEX.incrementAndGet();
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // The zip directory is prepared before the reporters because both of them receive it.
        File zipDir = ensureZipDir();
        reportMap.put(ImmediatelyEventReporter.class, new ImmediatelyEventReporter(handler, zipDir, reportComponent));
        reportMap.put(CycleEventReporter.class, new CycleEventReporter(handler, zipDir, reportComponent));
        ReportLogger.register(this.reportComponent);
        logI("create report manager : build info [ branch :master , commit : fea6377 , date : Sun Apr 26 10:34:28 2020 , host : builder@build-host.example ]");
        // start must come after both reporters are in the map, because the posted task iterates
        // the map.
        start();
    }

    public void setupImmediatelyEventTrackers(HashMap<Class, AbsEventTracker> trackerHashMap) {
        setupEventTrackers(ImmediatelyEventReporter.class, trackerHashMap);

    }

    public void setupCycleEventTrackers(HashMap<Class, AbsEventTracker> trackerHashMap) {
        setupEventTrackers(CycleEventReporter.class, trackerHashMap);
    }

    public void setSessionId(final String sessionId) {
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                Collection<AbsEventReport> reports = reportMap.values();
                for (AbsEventReport report : reports) {
                    report.setSessionId(sessionId);
                }
            }
        });
        // This line is logged on the caller thread right away, before the worker has applied the
        // id.
        logI("session id " + sessionId);
    }

    public void setServerStartTime(final long time) {
        // A non-positive time is ignored, so any earlier offset stays in effect.
        if (time <=0) {
            return;
        }
        // For example, a server time of 1000000 with elapsedRealtime 5000 gives diffTime 995000,
        // and a later elapsedRealtime of 6000 yields timestamp 1001000.
        diffTime = time - SystemClock.elapsedRealtime();
    }

    /**
     * Until setServerStartTime receives a positive time, this falls back to the device wall clock.
     */
    public long getEventTimestamp() {
        if (diffTime != NONE) {
            return SystemClock.elapsedRealtime() + diffTime;
        } else {
            return System.currentTimeMillis();
        }
    }

    public void addEvent(final IEvent event) {
        if (event == null) {
            return;
        }
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                Class reportClass = event.reportClass();
                // Routing goes by the event's reportClass, and an event naming neither reporter is
                // logged and dropped.
                AbsEventReport absEventReport = reportMap.get(reportClass);
                if (absEventReport == null) {
                    logE("cannot find report , event : " + event);
                    return;
                }
                absEventReport.addEvent(event);
            }
        });
    }

    public void release() {
        synchronized (ReportManager.class) {
            // The entry is removed only if it still points at this instance, so a newer manager
            // for the same SDK type stays registered.
            if (REPORT_MANAGER_MAP.get(reportComponent.getSdkType()) == this) {
                REPORT_MANAGER_MAP.remove(reportComponent.getSdkType());
                ReportLogger.unregister(reportComponent);
            }
        }
        // Tasks run in posting order, so reporters release only after every event already queued
        // has been handed to them.
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                for (AbsEventReport report : reportMap.values()) {
                    report.release();
                }
            }
        });
        // The quit is delayed by WAIT_QUIT_TIME (30 s), and tasks posted in that window are still
        // accepted and run.
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // released is set before the looper quits, so later calls log and skip instead of
                // posting to a stopped thread.
                released.set(true);
                if (handler != null) {
                    // quitSafely, available from API 18, still handles messages that are already
                    // due; older devices use quit, which discards all pending messages.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                }
            }
        }, WAIT_QUIT_TIME);
        logI("release");
    }

    private void start() {
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                Collection<AbsEventReport> report = reportMap.values();
                for (AbsEventReport absEventReport : report) {
                    absEventReport.startMonitor();
                }
            }
        });
        logI("startMonitor");
    }

    private void runOnWorkThread(Runnable r) {
        if (released.get()) {
            logI("already release");
            return;
        }
        handler.post(r);
    }

    private void runOnWorkThread(Runnable r, long delay) {
        if (released.get()) {
            logI("already release");
            return;
        }
        handler.postDelayed(r, delay);

    }

    /**
     * The external app directory is used when it exists and WRITE_EXTERNAL_STORAGE is granted;
     * otherwise a private internal directory is used, and whatever is at the path is cleared on
     * every construction.
     */
    private File ensureZipDir() {
        Context context = reportComponent.getContext();
        String dirStr = ZIP_DIR_NAME + reportComponent.getSdkType();
        File dir = context.getExternalFilesDir(dirStr);
        if (dir == null || PackageManager.PERMISSION_DENIED == context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName())) {
            dir = context.getDir(dirStr, Context.MODE_PRIVATE);
        }
        String dirPath = dir.getAbsolutePath();
        File f = new File(dirPath);
        boolean exists = false;
        // Only a plain file or a non-empty directory at this path is passed to FileUtils.deleteRecursively before mkdirs.
        if (f.isFile()) {
            exists = f.exists();
        } else {
            String[] files = f.list();
            if (files != null && files.length > 0) {
                exists = true;
            }
        }
        if (exists) {
            FileUtils.deleteRecursively(dir);
        }
        // The result of mkdirs is not checked, so the directory is returned even if creation
        // failed.
        dir.mkdirs();
        return dir;
    }

    private void logI(String s) {
        ReportLogger.info(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + s);
    }

    private void logE(String s) {
        ReportLogger.error(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + s);
    }

    /**
     * The tracker map is handed to the reporter as is, and a class other than the two registered
     * reporters only logs an error.
     */
    private void setupEventTrackers(final Class reportClass, final HashMap<Class, AbsEventTracker> trackerHashMap) {
        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                AbsEventReport report = reportMap.get(reportClass);
                if (report == null) {
                    logE("setupTrackers err , reportClass is must be ImmediatelyEventReporter or CycleEventReporter");
                    return;
                }
                report.setupTrackers(trackerHashMap);
            }
        });
    }

    /**
     * This map is read and written only while holding the ReportManager.class lock.
     */
    private static HashMap<String, ReportManager> REPORT_MANAGER_MAP = new HashMap<>();

    public static ReportManager createInstance(String sdkType, ReportComponent reportComponent) {
        if (TextUtils.isEmpty(sdkType) || reportComponent == null) {
            return null;
        }
        // sdkType must equal the component's own SDK type, or no manager is created.
        if (!sdkType.equals(reportComponent.getSdkType())) {
            return null;
        }
        synchronized (ReportManager.class) {
            ReportManager manager = REPORT_MANAGER_MAP.get(sdkType);
            // An existing manager is returned unchanged and the new component is ignored, so its
            // settings do not take effect.
            if (manager != null) {
                return manager;
            }
            manager = new ReportManager(reportComponent);
            REPORT_MANAGER_MAP.put(sdkType, manager);
            return manager;
        }
    }

    /**
     * This returns null for an empty type or when no manager is registered, including after
     * release.
     */
    public static ReportManager getInstance(String sdkType) {
        if (TextUtils.isEmpty(sdkType)) {
            return null;
        }
        synchronized (ReportManager.class) {
            return REPORT_MANAGER_MAP.get(sdkType);
        }
    }

}
