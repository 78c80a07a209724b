/*
 * Collects events into per-class trackers, posts them as one JSON body to the report server, and
 * schedules retries and attachment uploads on the given Handler. addEvent routes each event to the
 * tracker registered for its exact class and, for file events, zips and uploads the attachment at
 * once. report gathers every tracker's JSON under its event name next to a common block, posts it,
 * and hands the outcome to every tracker; on failure, the smallest tracker delay schedules another
 * report. Failed uploads schedule uploadAllFile the same way, and time-keyed maps drop
 * near-duplicate timers.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.report.internal.FileUtils;
import com.netease.yunxin.report.internal.HttpRequester;
import com.netease.yunxin.report.internal.ReportLogger;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.ReportManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsEventReport {
    private static final String UTF_8 = "UTF-8";
    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_SDK_TYPE = "sdktype";
    private static final String HEADER_SDK_VERSION = "sdkver";
    private static final String HEADER_PLATFORM = "platform";
    private static final String HEADER_ENCODING = "Content-Encoding";
    private static final String CODE_KEY = "code";

    private String mServer;
    private String sessionId = null;
    protected Handler handler;
    protected ReportComponent reportComponent;
    private File zipDir;

    /**
     * 重试任务
     */
    static class RetryTask implements Runnable {
        /**
         * Absolute elapsedRealtime at which the task is due; it doubles as the task's key in the
         * retry maps so the task can remove itself when it runs.
         */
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
     * Pending retry tasks keyed by due time, one map for reports and one for file uploads, used
     * only to skip posting a second task due within 10 s of an existing one.
     */
    private LongSparseArray<RetryTask> retryReportTasks = new LongSparseArray<>();
    private LongSparseArray<RetryTask> retryFileTasks = new LongSparseArray<>();

    protected HashMap<Class, AbsEventTracker> trackerMap = new HashMap<>();

    protected boolean released;

    /**
     * Reads the server address once and sets up the upload facade with the component's context and
     * app key before any upload can run.
     */
    AbsEventReport(Handler handler, File zipPath, ReportComponent reportComponent) {
        this.handler = handler;
        this.reportComponent = reportComponent;
        this.zipDir = zipPath;

        this.mServer = reportComponent.getServer();
        NosComponent nosComponent=new NosComponent.Builder(reportComponent.getContext(),reportComponent.getAppKey()).build();
        NosFacade.setupOnce(nosComponent,false);
    }

    public void startMonitor() {
        // Reopens the reporter after release and drops whatever the trackers still hold from an
        // earlier session.
        released = false;
        // 清理可能过期的 event
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            entry.getValue().clear();
        }
    }

    public void addEvent(AbsEvent event) {
        if (event == null || released) {
            return;
        }
        // Lookup uses the exact runtime class, so a subclass of a registered event class is not
        // matched; it is logged and dropped.
        AbsEventTracker tracker = trackerMap.get(event.getClass());
        if (tracker == null) {
            ReportLogger.error(reportComponent.getSdkType(), tag(), "cannot find trace , event : " + event);
            return;
        }
        tracker.addEvent(event);

        // Runs after the event is tracked. For a file event without a URL this zips and uploads
        // now, and it may throw if the event lists no origin files.
        uploadFile(event);
    }

    protected void report() {
        HttpRequester.Response httpResult = null;
        int len = -1;
        try {
            Object evtInfo = createEntityJson();
            JSONObject commonInfo = createCommonJson();
            // Returning here leaves the method before logging and checkRetry, so an empty round
            // neither marks trackers nor schedules a retry.
            if (evtInfo == null) {
                return;
            }
            JSONObject reqBody = new JSONObject();
            reqBody.putOpt("common", commonInfo);
            reqBody.put("event", evtInfo);

            len = reqBody.toString().length();
            httpResult = httpPost(reqBody);
        } catch (Exception e) {
            e.printStackTrace();
            ReportLogger.error(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
        }
        ReportLogger.info(reportComponent.getSdkType(), logTag(), "reporter, len : "
                + len + " , result :" + (httpResult != null ? httpResult : " null "));

        checkRetry(httpResult);
    }

    /**
     * The body is the UTF-8 bytes of the JSON string, sent to the server read at construction,
     * with app key, SDK type, version and platform headers.
     */
    protected HttpRequester.Response httpPost(JSONObject body) throws Exception {
        HashMap<String, String> header = new HashMap<>();
        header.put(HEADER_CONTENT_TYPE, "application/json;charset=utf-8");
        header.put(HEADER_KEY_APP_KEY, reportComponent.getAppKey());
        header.put(HEADER_SDK_TYPE, reportComponent.getSdkType());
        header.put(HEADER_SDK_VERSION, reportComponent.getSdkVersion());
        header.put(HEADER_PLATFORM, "Android");
        header.put(HEADER_ENCODING, "gzip");
        return HttpRequester.post(mServer, header, body.toString().getBytes(UTF_8));
    }

    /**
     * Bumps this event's file counter, then schedules uploadAllFile using the smallest delay the
     * trackers report.
     */
    protected void onFileUploadFail(AbsFileEvent event) {
        event.markFileRetry();
        markNextRetryFile();
    }

    protected void onFileUploadSuccess(AbsFileEvent event) {

    }

    protected String logTag() {
        return tag() + "_AbsEventReport";
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 上报的事件追踪器
     *
     * @param trackerMap 事件类对应的追踪器
     */
    public void setupTrackers(HashMap<Class, AbsEventTracker> trackerMap) {
        // Replaces rather than merges: trackers from an earlier call are dropped, and null leaves
        // the map empty.
        this.trackerMap.clear();
        if (trackerMap != null) {
            this.trackerMap.putAll(trackerMap);
        }
    }

    public void release() {
        // Sends whatever is tracked once more before closing, so that addEvent ignores later
        // events; report itself does not check the flag.
        this.report();
        released = true;
    }

    abstract protected String tag();

    JSONObject createCommonJson() throws JSONException {
        // A custom assembler replaces the whole default common block.
        if (reportComponent.getAssembler() != null) {
            return reportComponent.getAssembler().createCommonJson();
        }

        JSONObject json = new JSONObject();
        json.put("ver", "2.0");
        json.put("sdk_type", reportComponent.getSdkType());
        ReportManager manager = ReportManager.getInstance(reportComponent.getSdkType());
        // Uses the manager's timestamp when one is registered for this SDK type, otherwise the
        // device clock.
        json.put("time", manager != null ? manager.getEventTimestamp() : System.currentTimeMillis());
        if (this.sessionId != null) {
            json.put("session_id", sessionId);
        }
        json.put("device_id", reportComponent.getDeviceID());
        return json;
    }

    boolean needRetry(HttpRequester.Response httpResult) {
        // A response that is missing, has no content, is not JSON, or carries a code other than
        // 200 counts as failed; a body without a code reads as 0 and so also fails.
        if (httpResult == null || httpResult.content == null) {
            return true;
        }
        try {
            JSONObject rsp = new JSONObject(httpResult.content);
            return rsp.optInt(CODE_KEY) != 200;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void uploadAllFile() {
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            // Walks every tracker's pending file events; events that already have a URL return
            // early in uploadFile.
            List<AbsFileEvent> events = entry.getValue().findAllNeedUploadFileEvent();
            for (AbsFileEvent event : events) {
                uploadFile(event);
            }
        }
    }

    private void uploadFile(AbsEvent event) {
        if (!(event instanceof AbsFileEvent)) {
            return;
        }
        final AbsFileEvent fileEvent = (AbsFileEvent) event;

        // A URL means an earlier attempt succeeded, so a retry pass does not upload the file
        // again.
        if (fileEvent.fileUploaded()) {
            return;
        }


        // False means either that zipping threw, which already counted a file failure and
        // scheduled a retry, or that it produced no file, which schedules nothing.
        if (!tryZipFile(fileEvent)) {
            return;
        }

        String zipPath = fileEvent.getZipFile().getAbsolutePath();

        NosFacade.uploadSync(reportComponent.getSdkType(), reportComponent.getSdkVersion(), zipPath, zipPath, null, new UploadCallback() {
            @Override
            public void onProgress(Object context, long total, long progress) {

            }

            @Override
            public void onSuccess(Object context, String url) {
                fileEvent.setFileUrl(url);
                // The zip is removed once uploaded; origin files are removed only when the event
                // opts in through deleteOriginFile.
                fileEvent.getZipFile().delete();
                if (fileEvent.deleteOriginFile()) {
                    List<String> originFiles = fileEvent.getOriginFiles();
                    if (originFiles != null && !originFiles.isEmpty()) {
                        for (String file : originFiles) {
                            FileUtils.deleteRecursively(new File(file));
                        }
                    }
                }
                onFileUploadSuccess(fileEvent);
            }

            @Override
            public void onFailure(Object context, int code, String errorMsg) {
                ReportLogger.error(reportComponent.getSdkType(), logTag(), "file upload failed , event : " + fileEvent.getClass().getSimpleName() + ", code : " + code + ", response : " + errorMsg);
                onFileUploadFail(fileEvent);
            }

            @Override
            public void onCanceled(Object context) {

            }
        });
    }

    private boolean tryZipFile(AbsFileEvent event) {
        // A zip left by an earlier failed upload is reused instead of zipping again.
        if (event.zipFileExists()) {
            return true;
        }

        List<String> files = event.getOriginFiles();
        if (files == null || files.isEmpty()) {
            // A file event with no origin files is treated as a programming error, and the
            // exception reaches the caller of addEvent or uploadAllFile.
            throw new RuntimeException("try upload file  , but the event not set files");
        }
        File zipFile = createZipFile(event);
        try {
            FileUtils.zipFiles(files, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            this.onFileUploadFail(event);
            return false;
        }
        if (zipFile.exists()) {
            event.setZipFile(zipFile);
            return true;
        }
        return false;
    }

    private File createZipFile(AbsFileEvent event) {

        if (!this.zipDir.exists()) {
            this.zipDir.mkdirs();
        }
        // Event hash plus boot-relative millis keeps names distinct across events and attempts,
        // e.g. 12345_987654.zip.
        String name = event.hashCode() + "_" + SystemClock.elapsedRealtime() + ".zip";
        return new File(this.zipDir, name);
    }

    private void checkRetry(HttpRequester.Response result) {
        boolean isNeedRetry = needRetry(result);
        // Every tracker is told the outcome, not only those that had events in the body.
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            entry.getValue().markRetry(isNeedRetry);
        }
        if (isNeedRetry) {
            this.markNextRetryReport();
        }
    }

    private Object createEntityJson() throws JSONException {
        JSONObject allEventBody = new JSONObject();
        boolean hasEvent = false;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            AbsEventTracker tracker = entry.getValue();
            Object eventBody = tracker.toJson();
            if (eventBody != null) {
                allEventBody.put(tracker.eventName(), eventBody);
                hasEvent = true;
            }
        }

        // Null when no tracker produced JSON, which makes report skip the round.
        return hasEvent ? allEventBody : null;
    }

    private void markNextRetryReport() {
        // Takes the shortest delay any tracker asks for; with no trackers it stays at MAX_VALUE
        // and nothing is scheduled.
        int minGap = Integer.MAX_VALUE;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            int gap = entry.getValue().nextRetryTime();
            if (minGap > gap) {
                minGap = gap;
            }
        }
        if (minGap == Integer.MAX_VALUE) {
            return;
        }
        boolean isPosted = postNextTask(minGap, retryReportTasks, () -> report());
        if (isPosted) {
            ReportLogger.info(reportComponent.getSdkType(), logTag(), "mark next retry report: " + minGap);
        } else {
            ReportLogger.info(reportComponent.getSdkType(), logTag(), "not need post next retry report : " + minGap);
        }
    }

    private void markNextRetryFile() {
        int minGap = Integer.MAX_VALUE;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            int gap = entry.getValue().nextRetryFileTime();
            if (minGap > gap) {
                minGap = gap;
            }
        }
        if (minGap == Integer.MAX_VALUE) {
            return;
        }
        boolean isPosted = postNextTask(minGap, retryFileTasks, this::uploadAllFile);
        if (isPosted) {
            ReportLogger.info(reportComponent.getSdkType(), logTag(), "mark next retry file upload : " + minGap);
        } else {
            ReportLogger.info(reportComponent.getSdkType(), logTag(), "not need post next retry file upload : " + minGap);
        }
    }

    private boolean postNextTask(int delayTime, LongSparseArray<RetryTask> oldTasks, Runnable newTask) {
        // Absolute due time on the elapsedRealtime clock, used as the map key.
        long currentTime = SystemClock.elapsedRealtime() + delayTime;
        boolean canPost = true;
        // 已有执行时间相近的任务时不再重复投递
        for (int i = 0, s = oldTasks.size(); i < s; i++) {
            // The dedup window is BASE_TIME_MS. With a task due at 100000 ms, a new one due at
            // 105000 ms (gap 5000 < 10000) is skipped, while one due at 112000 ms is posted.
            if (Math.abs(oldTasks.keyAt(i) - currentTime) < AbsEvent.BASE_TIME_MS) {
                canPost = false;
                break;
            }
        }
        if (!canPost) {
            return false;
        }

        RetryTask task = new RetryTask(currentTime, newTask) {
            @Override
            public void run() {
                // Removes its own entry before running, so the action's own rescheduling is not
                // blocked by this task, which is now finished.
                oldTasks.remove(this.innerExecuteTime);
                super.run();
            }
        };
        oldTasks.put(currentTime, task);
        // Returns the Handler's result, which the callers only log.
        return handler.postDelayed(task, delayTime);
    }

    /**
     * Passes the same uid and cid to every tracker.
     */
    public void configBaseInfo(long uid, long cid) {
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            entry.getValue().configBaseInfo(uid , cid);
        }
    }
}
