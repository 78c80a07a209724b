/*
 * Collects events through one tracker per event class and sends their data together as a single
 * JSON body to the report server, retrying failures with delayed tasks on the handler. addEvent
 * hands each event to the tracker registered for its exact class. It also zips and uploads any
 * file-bearing event through NosFacade. report builds a "common" block and an "event" object
 * holding one entry per tracker that has data, posts them, and then checkRetry passes the outcome
 * to every tracker and schedules the earliest retry. A failed file upload schedules uploadAllFile
 * in the same way, using its own task table so that report retries and file retries are
 * deduplicated separately.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.report.extra.ReportHttpStack;
import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.extra.ReportUtil;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.ReportManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsEventReport {

    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_SDK_TYPE = "sdktype";
    private static final String HEADER_SDK_VERSION = "sdkver";
    private static final String HEADER_PLATFORM = "platform";
    private static final String HEADER_ENCODING = "Content-Encoding";

    private static final String CODE_KEY = "code";

    private static final String UTF_8 = "UTF-8";


    /**
     * All retry tasks are posted here with postDelayed, so a retried report or uploadAllFile runs
     * on this handler's thread.
     */
    protected Handler handler;
    protected ReportComponent reportComponent;
    /**
     * Read once in the constructor, so a later change to the component's server is not picked up
     * by this instance.
     */
    private String mServer;
    /**
     * Holds the zip archives built for file events; createZipFile creates the directory if it does
     * not exist yet.
     */
    private File zipDir;

    /**
     * Records the elapsedRealtime at which it is due, so the subclass in postNextTask can remove
     * its own entry from the task table when it runs.
     */
    private static class RetryTask implements Runnable {

        long innerExecuteTime;
        Runnable innerAction;

        RetryTask(long innerExecuteTime, Runnable innerAction) {
            this.innerExecuteTime = innerExecuteTime;
            this.innerAction = innerAction;
        }

        @Override
        public void run() {
            if (innerAction == null) {
                return;
            }
            innerAction.run();
        }
    }

    /**
     * Pending retry tasks keyed by the elapsedRealtime at which they fire; postNextTask scans
     * these keys to skip near-duplicate schedules, one table for report retries and one for file
     * retries.
     */
    private LongSparseArray<RetryTask> retryReportTasks = new LongSparseArray<>();
    private LongSparseArray<RetryTask> retryFileTasks = new LongSparseArray<>();


    /**
     * Keyed by the event's exact class, because addEvent looks trackers up with getClass, so an
     * instance of a subclass of a registered class finds no tracker.
     */
    protected HashMap<Class, AbsEventTracker> trackerMap = new HashMap<>();
    /**
     * Sent as session_id only in the default common block and only when non-null; it is not added
     * when an assembler builds the common JSON.
     */
    private String sessionId = null;

    /**
     * Set by release and cleared by startMonitor; while it is true, addEvent drops every event.
     */
    protected boolean released;

    AbsEventReport(Handler handler, File zipDir, ReportComponent reportComponent) {
        this.handler = handler;
        this.reportComponent = reportComponent;
        this.zipDir = zipDir;
        mServer = reportComponent.getServer();

        NosComponent component =
                new NosComponent.Builder(reportComponent.getContext(), reportComponent.getAppKey()).build();
        NosFacade.setupOnce(component, false);
    }

    /**
     * Used as the file-retry action: it asks each tracker for the file events that still need
     * uploading and runs uploadFile on each one.
     */
    private void uploadAllFile() {
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            AbsEventTracker tracker = entry.getValue();
            List<AbsFileEvent> events = tracker.findAllNeedUploadFileEvent();
            for (AbsFileEvent event : events) {
                uploadFile(event);
            }
        }
    }

    /**
     * Non-file events and events already uploaded return at once; otherwise the originals are
     * zipped first if needed, and the zip is then uploaded.
     */
    private void uploadFile(AbsEvent event) {
        if (!(event instanceof AbsFileEvent)) {
            return;
        }
        // uploaded
        AbsFileEvent fileEvent = (AbsFileEvent) event;
        if (fileEvent.fileUploaded()) {
            return;
        }

        // zip file
        if (!tryZipFile(fileEvent)) {
            return;
        }

        String path = fileEvent.getZipFile().getAbsolutePath();

        NosFacade.uploadSync(
                reportComponent.getSdkType(),
                reportComponent.getSdkVersion(),
                path,
                path,
                null,
                new UploadCallback() {
                    @Override
                    public void onProgress(Object param, long uploadSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(Object param, String url) {
                        // On success the URL is stored and the zip is deleted; the origin files
                        // are deleted recursively only when the event asks for it, and only then
                        // is the subclass hook called.
                        fileEvent.setFileUrl(url);
                        fileEvent.getZipFile().delete();
                        if (fileEvent.deleteOriginFile()) {
                            List<String> originFiles = fileEvent.getOriginFiles();
                            if (originFiles != null && !originFiles.isEmpty()) {
                                for (String originFile : originFiles) {
                                    ReportUtil.deleteRecursively(new File(originFile));
                                }
                            }
                        }

                        onFileUploadSuccess(fileEvent);
                    }

                    @Override
                    public void onFailure(Object param, int errorCode, String requestId) {
                        ReportLog.error(reportComponent.getSdkType(), logTag(),
                                "file upload failed , event : "
                                        + fileEvent.getClass().getSimpleName() + ", code : " + errorCode
                                        + ", response : " + requestId);

                        // Marks the event for retry and schedules uploadAllFile at the earliest
                        // file-retry time given by the trackers.
                        onFileUploadFail(fileEvent);
                    }

                    @Override
                    public void onCanceled(Object param) {

                    }
                });
    }

    /**
     * Reuses an existing zip. An event with no origin files throws, and the exception propagates
     * out of addEvent or uploadAllFile. A zip exception counts as an upload failure and schedules
     * a retry, while a zip file missing after zipping just returns false.
     */
    private boolean tryZipFile(AbsFileEvent fileEvent) {
        if (fileEvent.zipFileExists()) {
            return true;
        }
        List<String> originFiles = fileEvent.getOriginFiles();
        if (originFiles == null || originFiles.isEmpty()) {
            throw new RuntimeException("try upload file  , but the event not set files");
        }
        File zipFile = createZipFile(fileEvent);
        try {
            ReportUtil.zipFiles(originFiles, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            onFileUploadFail(fileEvent);
            return false;
        }
        if (zipFile.exists()) {
            fileEvent.setZipFile(zipFile);
            return true;
        }
        return false;
    }

    private File createZipFile(AbsFileEvent fileEvent) {
        if (!zipDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            zipDir.mkdirs();
        }
        // For example, a hashCode of 12345 at elapsedRealtime 987654 gives "12345_987654.zip"; the
        // clock part keeps zips for the same event apart across attempts.
        String name = fileEvent.hashCode() + "_" + SystemClock.elapsedRealtime() + ".zip";
        return new File(zipDir, name);
    }


    /**
     * Every tracker receives the same flag, so on success each one gets false; only a failure
     * schedules another report.
     */
    private void checkRetry(ReportHttpStack.HttpStackResponse response) {
        boolean retry = needRetry(response);
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            AbsEventTracker tracker = entry.getValue();
            tracker.markRetry(retry);
        }
        if (retry) {
            markNextRetryReport();
        }
    }

    /**
     * A missing response, a missing body, an unparsable body, or a code other than 200 all mean
     * retry. A body with no "code" field yields optInt's 0, so it is retried as well.
     */
    boolean needRetry(ReportHttpStack.HttpStackResponse response) {
        if (response == null || response.body == null) {
            return true;
        }

        int code;

        try {
            JSONObject body = new JSONObject(response.body);
            code = body.optInt(CODE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }

        return code != 200;
    }

    /**
     * An assembler, when present, replaces the whole default block. The time comes from the
     * ReportManager registered for this SDK type, and from the wall clock if there is none.
     */
    JSONObject createCommonJson() throws JSONException {
        if (reportComponent.getAssembler() != null) {
            return reportComponent.getAssembler().createCommonJson();
        }

        JSONObject common = new JSONObject();
        common.put("ver", "2.0");
        common.put("sdk_type", reportComponent.getSdkType());
        ReportManager manager = ReportManager.getInstance(reportComponent.getSdkType());
        common.put("time", manager != null ? manager.getEventTimestamp() : System.currentTimeMillis());

        if (sessionId != null) {
            common.put("session_id", sessionId);
        }
        common.put("device_id", reportComponent.getDeviceID());
        return common;
    }

    /**
     * Returns null when no tracker produced JSON, so report can skip the post. Entries are keyed
     * by eventName, so a later tracker with the same name replaces an earlier one.
     */
    private Object createEntityJson() throws JSONException {
        boolean hasEvent = false;
        JSONObject event = new JSONObject();
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            AbsEventTracker tracker = entry.getValue();
            Object obj = tracker.toJson();
            if (obj == null) {
                continue;
            }
            event.put(tracker.eventName(), obj);
            hasEvent = true;
        }
        if (!hasEvent) {
            event = null;
        }
        return event;
    }

    /**
     * Waits the smallest nextRetryTime among the trackers; for example, 5000 and 30000 give a
     * retry in 5000 ms. MAX_VALUE remaining means no tracker gave a smaller time, or the map is
     * empty.
     */
    private void markNextRetryReport() {
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();

        int retryTime = Integer.MAX_VALUE;
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            AbsEventTracker tracker = entry.getValue();
            int tempTime = tracker.nextRetryTime();
            if (retryTime > tempTime) {
                retryTime = tempTime;
            }
        }

        if (retryTime == Integer.MAX_VALUE) {
            return;
        }
        if (postNextTask(retryTime, retryReportTasks, () -> report())) {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "mark next retry report: " + retryTime);
        } else {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "not need post next retry report : " + retryTime);
        }
    }

    /**
     * Same minimum rule as report retries, using each tracker's nextRetryFileTime and the separate
     * file task table.
     */
    private void markNextRetryFile() {
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();

        int retryFileTime = Integer.MAX_VALUE;
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            AbsEventTracker tracker = entry.getValue();
            int tempTime = tracker.nextRetryFileTime();
            if (retryFileTime > tempTime) {
                retryFileTime = tempTime;
            }
        }
        if (retryFileTime == Integer.MAX_VALUE) {
            return;
        }
        if (postNextTask(retryFileTime, retryFileTasks, this::uploadAllFile)) {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "mark next retry file upload : " + retryFileTime);
        } else {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "not need post next retry file upload : " + retryFileTime);
        }
    }

    /**
     * Skips posting if a pending task fires within 10 s of the new time. For example, with a task
     * pending at 100000, a call at 80000 with delay 25000 targets 105000; the 5000 ms gap is under
     * 10000, so the method returns false. Otherwise it returns postDelayed's result, and the table
     * entry is added before posting.
     */
    private boolean postNextTask(int delayTime, LongSparseArray<RetryTask> oldTasks, Runnable runnable) {
        long nextExecuteTime = SystemClock.elapsedRealtime() + delayTime;

        // if some task time distance less than 10s , not post a task
        boolean needPost = true;
        int count = oldTasks.size();
        for (int i = 0; i < count; i++) {
            long innerTime = oldTasks.keyAt(i);
            if (Math.abs(innerTime - nextExecuteTime) < 10 * 1000) {
                needPost = false;
                break;
            }
        }

        if (!needPost) {
            return false;
        }

        // Removing the entry before running the action means a retry scheduled from inside that
        // action is not blocked by this finished task.
        RetryTask task = new RetryTask(nextExecuteTime, runnable) {
            @Override
            public void run() {
                oldTasks.remove(innerExecuteTime);
                super.run();
            }
        };
        oldTasks.put(nextExecuteTime, task);
        return handler.postDelayed(task, delayTime);
    }

    /**
     * Clears released and every tracker's collected data, so monitoring restarts from empty.
     */
    public void startMonitor() {
        released = false;
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            AbsEventTracker tracker = entry.getValue();
            tracker.clear();
        }
    }

    /**
     * The event is recorded before the upload attempt, so a file event is tracked even when
     * zipping or uploading fails.
     */
    public void addEvent(AbsEvent event) {
        if (event == null || released) {
            return;
        }
        AbsEventTracker tracker = trackerMap.get(event.getClass());
        if (tracker == null) {
            ReportLog.error(reportComponent.getSdkType(), tag(), "cannot find trace , event : " + event);
            return;
        }
        tracker.addEvent(event);
        uploadFile(event);
    }

    /**
     * When no tracker has data, it returns inside the try, so there is no log and no retry check.
     * An exception leaves response null, which checkRetry treats as a retry, and len stays -1 if
     * the exception happens before the body is measured.
     */
    protected void report() {
        int len = -1;
        ReportHttpStack.HttpStackResponse response = null;

        try {
            Object entity = createEntityJson();
            JSONObject common = createCommonJson();
            if (entity == null) {
                return;
            }
            JSONObject content = new JSONObject();
            content.putOpt("common", common);
            content.put("event", entity);

            // This is the JSON string's character count, not the number of UTF-8 bytes sent.
            len = content.toString().length();
            response = httpPost(content);

        } catch (Exception e) {
            e.printStackTrace();
            ReportLog.error(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
        }
        ReportLog.info(reportComponent.getSdkType(), logTag(), "reporter, len : " + len + " , result :" + (response != null ? response : " null "));
        checkRetry(response);
    }

    /**
     * Builds the fixed header set from the component's identity and posts the JSON text, encoded
     * as UTF-8, to the server read in the constructor.
     */
    protected ReportHttpStack.HttpStackResponse httpPost(JSONObject json) throws Exception {

        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_CONTENT_TYPE, "application/json;charset=utf-8");
        headers.put(HEADER_KEY_APP_KEY, reportComponent.getAppKey());
        headers.put(HEADER_SDK_TYPE, reportComponent.getSdkType());
        headers.put(HEADER_SDK_VERSION, reportComponent.getSdkVersion());
        headers.put(HEADER_PLATFORM, "Android");
        headers.put(HEADER_ENCODING, "gzip");
        return ReportHttpStack.post(mServer, headers, json.toString().getBytes(UTF_8), 10 * 1000);
    }


    /**
     * Subclasses that override this must call super, or failed uploads are no longer marked or
     * rescheduled.
     */
    protected void onFileUploadFail(AbsFileEvent fileEvent) {
        fileEvent.markFileRetry();
        markNextRetryFile();
    }

    /**
     * A no-op by default; it is called after the URL is stored and the local files are cleaned up.
     */
    protected void onFileUploadSuccess(AbsFileEvent event) {

    }

    /**
     * For example, tag "HeartbeatReporter" gives "HeartbeatReporter_AbsEventReport".
     */
    protected String logTag() {
        return tag() + "_" + "AbsEventReport";
    }

    protected abstract String tag();

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Replaces the whole tracker map; null leaves it empty, so later events find no tracker and
     * reports find no data.
     */
    public void setupTrackers(HashMap<Class, AbsEventTracker> trackers) {
        trackerMap.clear();
        if (trackers != null) {
            trackerMap.putAll(trackers);
        }
    }

    /**
     * Reports before setting the flag so pending data is still sent; retry tasks already posted on
     * the handler are not removed.
     */
    public void release() {
        report();
        released = true;
    }

    /**
     * Every tracker is cleared after the report, whatever its result.
     */
    public void refresh() {
        report();
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            entry.getValue().clear();
        }
    }

    /**
     * Passes the same wall-clock and elapsed-time bases to every tracker.
     */
    public void configBaseInfo(long timeBase, long elapseBase) {
        Set<Map.Entry<Class, AbsEventTracker>> entrySet = trackerMap.entrySet();
        for (Map.Entry<Class, AbsEventTracker> entry : entrySet) {
            entry.getValue().configBaseInfo(timeBase, elapseBase);
        }
    }
}
