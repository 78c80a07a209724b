/*
 * Keeps one manager per SDK type, each with its own HandlerThread and three reporters keyed by
 * class: immediate, cycle and heartbeat. After construction, public calls from any thread post
 * work to that thread. There, reporters are configured, receive events and are released. An event
 * passes duplicate and frequency checks and gets uid, cid and a manager reference on the caller's
 * thread. It is then routed by its reportClass. A server start time, once set, shifts event
 * timestamps, and release unregisters the manager and quits its thread after a delay.
 */
package com.netease.yunxin.report.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.netease.yunxin.report.extra.FrequencyController;
import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.extra.ReportUtil;
import com.netease.yunxin.report.extra.UniqueController;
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

/**
 * 上报管理类，管理各种类型的上报，每个上报类型管理自身的上报规则，
 * 上报规则可通过 setup 方法配置。所有上报任务都在该管理类的工作线程中处理。
 */
public class ReportManager {

    private static final String TAG = "ReportManager";
    private static final String ZIP_DIR_NAME = "report_sdk_zip_";
    /**
     * Counts across all managers so each worker thread name is distinct.
     */
    private static final AtomicInteger THREAD_INDEX = new AtomicInteger(0);
    /**
     * Sentinel meaning no server start time has been set.
     */
    private static final long NONE = Long.MAX_VALUE;
    /**
     * Delay in milliseconds (30 s) between posting reporter release and quitting the looper.
     */
    private static final long WAIT_QUIT_TIME = 30 * 1000;
    /**
     * Registry keyed by SDK type; read and written only under the ReportManager.class lock.
     */
    private static HashMap<String, ReportManager> REPORT_MANAGER_MAP = new HashMap<>();
    private Handler handler;
    private String threadName;
    private ReportComponent reportComponent;
    private Map<Class, AbsEventReport> reportMap = new HashMap<>();
    /**
     * Offsets from local clocks to server time, written by setServerStartTime and read from any
     * thread, hence volatile.
     */
    private volatile long diffTimeMS = NONE;
    private volatile long diffTimeNS = NONE;
    private volatile long uid;
    private volatile long cid;
    /**
     * Set by release's delayed task on the worker thread; once true, runOnWorkThread and addEvent
     * refuse new work.
     */
    private AtomicBoolean released = new AtomicBoolean(false);
    private FrequencyController frequencyController = new FrequencyController();
    private UniqueController uniqueController = new UniqueController();

    /**
     * Runs under the class lock in createInstance. The thread is started before the reporters are
     * built because each one receives its Handler. start then posts startMonitor to that thread.
     */
    private ReportManager(ReportComponent reportComponent) {
        this.reportComponent = reportComponent;
        threadName = "report_manager_" + this.reportComponent.getSdkType() + "_"
                +  THREAD_INDEX.incrementAndGet();
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        File zipDir = ensureZipDir();
        ImmediatelyEventReporter immediatelyReporter = new ImmediatelyEventReporter(
                handler, zipDir, reportComponent);
        this.reportMap.put(ImmediatelyEventReporter.class, immediatelyReporter);
        CycleEventReporter cycleReporter = new CycleEventReporter(handler, zipDir, reportComponent);
        this.reportMap.put(CycleEventReporter.class, cycleReporter);
        HeartbeatReporter heartbeatReporter = new HeartbeatReporter(handler, zipDir, reportComponent);
        this.reportMap.put(HeartbeatReporter.class, heartbeatReporter);
        ReportLog.init(reportComponent);
        logI("create report manager : build info [ branch :master , commit : 76af42f , date : \u5468\u4e09 6\u6708 2 14:42:36 2021 , host : builder@build-host.example ]");
        start();
    }

    /**
     * Monitoring starts asynchronously; the log line is written on the caller's thread, possibly
     * before it begins.
     */
    private void start() {
        runOnWorkThread(() -> {
            for (AbsEventReport absEventReport : reportMap.values()) {
                absEventReport.startMonitor();
            }
        });
        logI("startMonitor");
    }

    /**
     * Returns false when released or when Handler.post fails, as it does after the looper quits;
     * addEvent relies on this result.
     */
    private boolean runOnWorkThread(Runnable runnable) {
        if (released.get()) {
            logI("already release");
            return false;
        }
        return handler.post(runnable);
    }

    /**
     * Delayed variant with no result, used to schedule the looper quit.
     */
    private void runOnWorkThread(Runnable runnable, long delayMS) {
        if (released.get()) {
            logI("already release");
            return;
        }
        handler.postDelayed(runnable, delayMS);
    }

    /**
     * 返回一个目录用于存储缓存及压缩文件
     * @return File
     */
    private File ensureZipDir() {
        Context context = reportComponent.getContext();
        File dir = context.getExternalFilesDir(ZIP_DIR_NAME + reportComponent.getSdkType());
        // External app storage is used only if it exists and WRITE_EXTERNAL_STORAGE is granted;
        // otherwise a private internal dir with the same name is used.
        if (dir == null || PackageManager.PERMISSION_DENIED ==
                context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        context.getPackageName())) {
            dir = context.getDir(ZIP_DIR_NAME + reportComponent.getSdkType(), Context.MODE_PRIVATE);
        }

        // Because of this check, leftovers from an earlier run are discarded each time a manager
        // is created.
        boolean needDelete = false;
        File file = new File(dir.getAbsolutePath());
        if (file.isFile()) {
            needDelete = file.exists();
        } else {
            String[] fileNames = file.list();
            if (fileNames != null && fileNames.length > 0) {
                needDelete = true;
            }
        }

        // A file at this path, or a directory with content, is handed to ReportUtil.deleteRecursively before
        // mkdirs creates the directory.
        if (needDelete) {
            ReportUtil.deleteRecursively(dir);
        }
        dir.mkdirs();
        return dir;
    }

    private void logI(String msg) {
        ReportLog.info(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + msg);
    }

    private void logE(String msg) {
        ReportLog.error(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + msg);
    }

    /**
     * Runs on the worker thread and hands the map unchanged to the matching reporter; a class
     * absent from reportMap is only logged.
     */
    private void setupEventTrackers(Class reportType, final HashMap<Class, AbsEventTracker> eventTrackerMap) {
        runOnWorkThread(() -> {
            AbsEventReport report = reportMap.get(reportType);
            if (report == null) {
                logE("setupTrackers err , reportClass is not support");
                return;
            }

            report.setupTrackers(eventTrackerMap);
        });
    }

    /**
     * Returns null for an empty sdkType, a null component, or a component whose getSdkType
     * differs. Another call for the same type returns the existing manager and ignores the new
     * component. Creation happens under the class lock, so concurrent callers cannot create two
     * managers.
     */
    public static ReportManager createInstance(String sdkType, ReportComponent reportComponent) {
        if (TextUtils.isEmpty(sdkType) || reportComponent == null) {
            return null;
        }

        if (!sdkType.equals(reportComponent.getSdkType())) {
            return null;
        }

        ReportManager reportManager = null;
        synchronized (ReportManager.class) {
            reportManager = REPORT_MANAGER_MAP.get(sdkType);
            if (reportManager != null) {
                return reportManager;
            }

            reportManager = new ReportManager(reportComponent);
            REPORT_MANAGER_MAP.put(sdkType, reportManager);
        }
        return reportManager;
    }

    /**
     * Lookup only; returns null if no manager was created or it has been released.
     */
    public static ReportManager getInstance(String sdkType) {
        if (TextUtils.isEmpty(sdkType)) {
            return null;
        }
        ReportManager reportManager = null;
        synchronized (ReportManager.class) {
            reportManager = REPORT_MANAGER_MAP.get(sdkType);
        }
        return reportManager;
    }

    /**
     * 设置立即上报的{@link AbsEventTracker}列表，交由立即上报器处理。
     * @param trackers 事件类与对应的{@link AbsEventTracker}
     */
    public void setupImmediatelyEventTrackers(final HashMap<Class, AbsEventTracker> trackers) {
        setupEventTrackers(ImmediatelyEventReporter.class, trackers);
    }

    /**
     * 设置周期性上报的{@link AbsEventTracker}列表，交由周期上报器处理。
     * @param trackers 事件类与对应的{@link AbsEventTracker}
     */
    public void setupCycleEventTrackers(final HashMap<Class, AbsEventTracker> trackers) {
        setupEventTrackers(CycleEventReporter.class, trackers);
    }

    /**
     * 设置心跳上报的事件类及事件名。
     * @param reportType 心跳事件类
     * @param eventName 心跳事件名
     */
    public void setupHeartbeatEventClass(Class reportType, final String eventName) {
        // Wraps the single class in a map with a HeartbeatEventTracker carrying eventName, reusing
        // the common tracker path.
        HashMap<Class, AbsEventTracker> trackers = new HashMap<>();

        HeartbeatEventTracker tracker = new HeartbeatEventTracker();
        tracker.setEventName(eventName);
        trackers.put(reportType, tracker);

        setupEventTrackers(HeartbeatReporter.class, trackers);
    }

    /**
     * 设置会话 id，并同步给所有上报器
     * @param sessionId SessionId string
     */
    public void setSessionId(final String sessionId) {
        // Applied to all three reporters on the worker thread; the log line is written immediately
        // on the caller's thread.
        runOnWorkThread(() -> {
            for (AbsEventReport absEventReport : reportMap.values()) {
                absEventReport.setSessionId(sessionId);
            }
        });
        logI("session id " + sessionId);
    }

    /**
     * 系统启动时间，使用服务端时间
     * @param startTime 离1970年1月1日0点的毫秒数
     */
    public void setServerStartTime(long startTime) {
        // Non-positive values are ignored, leaving any earlier offsets in place.
        if (startTime <= 0) {
            return;
        }
        // Example: startTime 1,000,500 ms while the local clock reads 1,000,000 gives diffTimeMS
        // 500, so getEventTimestamp returns local time plus 500.
        diffTimeMS = startTime - System.currentTimeMillis();
        // nanoTime has an arbitrary origin, so this offset maps it onto server time in
        // nanoseconds; getEventTimestampNS adds it back to a later nanoTime.
        diffTimeNS = startTime * 1000 * 1000 - System.nanoTime();
    }

    /**
     * 获取服务端时间差
     * @return 服务端时间与系统时间的差值
     */
    public long getDiffTimeMS() {
        // An unset offset reads as 0 to callers.
        if (diffTimeMS == NONE) {
            return 0;
        }
        return diffTimeMS;
    }

    public long getDiffTimeNS() {
        if (diffTimeNS == NONE) {
            return 0;
        }
        return diffTimeNS;
    }

    /**
     * Both fields are stored even when zero, so addEvent fills whichever is nonzero. Reporters
     * receive the pair only when both are nonzero.
     */
    public void configBaseInfo(final long cid, final long uid) {
        this.uid = uid;
        this.cid = cid;
        logI(" cid : " + cid  + " , uid : " + uid);
        if (cid == 0 || uid == 0) {
            return;
        }

        runOnWorkThread(() -> {
            for (AbsEventReport absEventReport : reportMap.values()) {
                absEventReport.configBaseInfo(cid, uid);
            }
        });
    }

    /**
     * Local millisecond clock, shifted by the server offset once one is set.
     */
    public long getEventTimestamp() {
        if (diffTimeMS != NONE) {
            return System.currentTimeMillis() + diffTimeMS;
        }
        return System.currentTimeMillis();
    }

    public long getEventTimestampNS() {
        if (diffTimeNS != NONE) {
            return System.nanoTime() + diffTimeNS;
        }
        return System.nanoTime();
    }

    /**
     * 事件加到队列末尾，是线程安全的，可在任意线程进行调用。
     * @param event AbsEvent 事件对象
     * @return >= 0 成功， < 0失败
     */
    public long addEvent(final AbsEvent event) {
        if (event == null) {
            return -1;
        }

        if (released.get()) {
            return -1;
        }

        // 判断是否是重复事件
        if (uniqueController.isDuplicate(event)) {
            return -1;
        }

        // Stamping and manager binding happen on the caller's thread, only for events past the
        // null, released and duplicate checks.
        event.markLocalTime();
        event.setReportManager(this);

        // Manager-level uid and cid fill only the fields an event left at 0.
        if (uid != 0 && event.getUid() == 0) {
            event.setUid(uid);
        }

        if (cid != 0 && event.getCid() == 0) {
            event.setCid(cid);
        }

        // 判断是否满足频控条件
        long time = 0;
        // Non-frequency events keep time 0. A frequency event gets the controller's value, and a
        // negative value is returned unchanged as the rejection code.
        if (event instanceof AbsFrequencyEvent) {
            time = frequencyController.checkFrequency((AbsFrequencyEvent)event);
        }
        if (time < 0) {
            return time;
        }

        // Routing by reportClass happens on the worker thread. An event with an unknown class is
        // logged and dropped even though the caller already got a non-negative result; -1 is
        // returned only when the post is refused.
        if (!runOnWorkThread(() -> {
            AbsEventReport absEventReport = reportMap.get(event.reportClass());
            if (absEventReport == null) {
                logE("cannot find report , event : " + event);
                return;
            }

            absEventReport.addEvent(event);
        })) {
            return -1;
        }
        return time;
    }

    /**
     * Asks each reporter to refresh, on the worker thread.
     */
    public void refresh() {
        runOnWorkThread(() -> {
            for (AbsEventReport absEventReport : reportMap.values()) {
                absEventReport.refresh();
            }
        });
    }

    /**
     * Unregisters only if the registry still points at this instance, so releasing a replaced
     * manager leaves the newer one registered. Reporter release is posted first and the quit 30 s
     * later. released stays false until then, so events added in that window are still queued.
     */
    public void release() {
        synchronized (ReportManager.class) {
            if (REPORT_MANAGER_MAP.get(reportComponent.getSdkType()) == this) {
                REPORT_MANAGER_MAP.remove(reportComponent.getSdkType());
                ReportLog.release(reportComponent);
            }
        }
        runOnWorkThread(() -> {
            for (AbsEventReport absEventReport : reportMap.values()) {
                absEventReport.release();
            }
        });

        runOnWorkThread(() -> {
            released.set(true);
            if (handler != null) {
                // quitSafely, available from API 18, lets messages already due run before
                // stopping; quit drops every pending message.
                if (Build.VERSION.SDK_INT >= 18) {
                    handler.getLooper().quitSafely();
                } else {
                    handler.getLooper().quit();
                }
            }
        }, WAIT_QUIT_TIME);

        logI("release");
    }

}
