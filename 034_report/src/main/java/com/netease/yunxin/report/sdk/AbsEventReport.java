/*
 * Collects events into per-class trackers, posts them as one JSON document to the configured
 * server, and schedules retries on the shared Handler. Events carrying files are zipped and
 * uploaded through NosFacade first, and join a report only once the upload has set a URL. The
 * server's code decides whether trackers drop their pending events or count a retry, and each
 * retry pass posts a RetryTask delayed by the smallest backoff any tracker needs.
 */
package com.netease.yunxin.report.sdk;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.report.internal.HttpUtil;
import com.netease.yunxin.report.internal.ReportLogger;
import com.netease.yunxin.report.internal.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsEventReport {
  private static final String UTF_8 = "UTF-8";
  private static final String HEADER_KEY_APP_KEY = "appkey";
  private static final String HEADER_CONTENT_TYPE = "Content-Type";
  private static final String HEADER_SDK_TYPE = "sdktype";
  private static final String HEADER_SDK_VERSION = "sdkver";
  private static final String HEADER_PLATFORM = "platform";

  private static final String CODE_KEY = "code";

  private File zipDir;

  protected boolean released;

  private String sessionId = null;

  protected Handler handler;

  private String mServer;

  /**
   * Keyed by the exact runtime class of an event, so addEvent rejects a subclass unless it has its
   * own entry.
   */
  private HashMap<Class, AbsEventTracker> trackerMap = new HashMap<>();

  /**
   * Pending delayed tasks keyed by their elapsedRealtime due time, used to avoid near-duplicate
   * posts; one map serves report retries and one file upload retries.
   */
  private LongSparseArray<RetryTask> retryReportTasks = new LongSparseArray<>();
  private LongSparseArray<RetryTask> retryFileTasks = new LongSparseArray<>();

  protected ReportComponent reportComponent;

  AbsEventReport(Handler handler, File fileDir, ReportComponent component) {
    this.handler = handler;
    reportComponent =  component;
    zipDir = fileDir;
    mServer = reportComponent.getServer();
    NosComponent nosComponent = new NosComponent.Builder(component.getContext(), component.getAppKey()).build();
    NosFacade.setupOnce(nosComponent, false);
  }

  /**
   * Re-enables addEvent after release and empties every tracker, discarding events not yet
   * confirmed.
   */
  public void startMonitor() {
    released = false;
    for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
      entry.getValue().clear();
    }
  }

  public void addEvent(IEvent event) {
    if (event == null || released) {
      return;
    }
    AbsEventTracker absEventTracker = trackerMap.get(event.getClass());
    if (absEventTracker == null) {
      ReportLogger.error(reportComponent.getSdkType(), tag(), "cannot find trace , event : " + event);
      return;
    }
    absEventTracker.addEvent(event);
    // File events start zipping and uploading right away; other events wait for the next report.
    uploadFile(event);
  }

  /**
   * Builds one request from all trackers and posts it synchronously on the calling thread. When no
   * tracker has data it returns before posting and before checkRetry, so no retry is scheduled.
   * Any exception leaves result null, which checkRetry treats as needing a retry.
   */
  protected void report() {
    HttpUtil.Result result = null;
    try {
      JSONObject event = createEventJson();
      if (event == null) {
        return;
      }
      Map<String, String> header = new HashMap<>();
      header.put(HEADER_CONTENT_TYPE, "application/json;charset=utf-8");
      header.put(HEADER_KEY_APP_KEY, reportComponent.getAppKey());
      header.put(HEADER_SDK_TYPE, reportComponent.getSdkType());
      header.put(HEADER_SDK_VERSION, reportComponent.getSdkVersion());
      header.put(HEADER_PLATFORM, "Android");
      JSONObject json = new JSONObject();
      json.putOpt("common", createCommonJson());
      json.put("event", event);
      byte[] content = json.toString().getBytes(UTF_8);
      result = HttpUtil.post(mServer, header, content);
    } catch (Exception e) {
      e.printStackTrace();
      ReportLogger.error(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
    }
    ReportLogger.info(reportComponent.getSdkType(), logTag(),
            "reporter result : " + (result != null ? result : "null"));
    checkRetry(result);
  }

  /**
   * Takes the shortest backoff across trackers; if every tracker returns NONE_TIME nothing is
   * pending and no task is posted.
   */
  private void markNextRetryReport() {
    Set<Map.Entry<Class, AbsEventTracker>> set = trackerMap.entrySet();
    int minTime = Integer.MAX_VALUE;
    for (Map.Entry<Class, AbsEventTracker> entry : set) {
      int time = entry.getValue().nextRetryTime();
      minTime = minTime > time ? time : minTime;
    }
    if (postNextTask(minTime, retryReportTasks, this::report)) {
      ReportLogger.info(reportComponent.getSdkType(), logTag(), "mark next retry report: " + minTime);
    } else {
      ReportLogger.info(reportComponent.getSdkType(), logTag(), "not need post next retry report : " + minTime);
    }
  }

  /**
   * Same selection as markNextRetryReport but over file upload delays; the posted task re-runs
   * uploadAllFile.
   */
  private void markNextRetryFile() {
    Set<Map.Entry<Class, AbsEventTracker>> set = trackerMap.entrySet();
    int minTime = Integer.MAX_VALUE;
    for (Map.Entry<Class, AbsEventTracker> entry : set) {
      int time = entry.getValue().nextRetryFileTime();
      minTime = minTime > time ? time : minTime;
    }
    if (postNextTask(minTime, retryFileTasks, this::uploadAllFile)) {
      ReportLogger.info(reportComponent.getSdkType(), logTag(), "mark next retry file upload : " + minTime);
    } else {
      ReportLogger.info(reportComponent.getSdkType(), logTag(), "not need post next retry file upload : " + minTime);
    }
  }

  /**
   * Posts runnable after retryTime ms unless a task in the same map is already due within 10
   * seconds of the new time. Example: a task pending at elapsed 100000 and a new one landing at
   * 105000 differ by 5000 ms, so nothing is posted and false is returned. Otherwise returns what
   * Handler.postDelayed returns.
   */
  private boolean postNextTask(int retryTime, LongSparseArray<RetryTask> oldTasks, Runnable runnable) {
    if (retryTime == Integer.MAX_VALUE) {
      return false;
    }
    long innerExecuteTime = SystemClock.elapsedRealtime() + retryTime;
    boolean shouldPostNext = true;
    int cnt = oldTasks.size();
    for (int index = 0; index < cnt; ++index) {
      long time = oldTasks.keyAt(index);
      if (Math.abs(time - innerExecuteTime) < 10 * 1000L) {
        shouldPostNext = false;
        break;
      }
    }
    if (!shouldPostNext) {
      return false;
    }
    Handler handler = this.handler;
    RetryTask task =
        new RetryTask(innerExecuteTime, runnable) {
          @Override
          public void run() {
            // The task drops its own entry before running so it no longer blocks later requests.
            oldTasks.remove(innerExecuteTime);
            super.run();
          }
        };
    oldTasks.put(innerExecuteTime, task);
    return handler.postDelayed(task, retryTime);
  }

  protected void onFileUploadSuccess(AbsFileEvent event) {}

  /**
   * Counts one failed upload attempt against the event and schedules another pass over all pending
   * files.
   */
  protected void onFileUploadFail(AbsFileEvent event) {
    event.markFileRetry();
    markNextRetryFile();
  }

  /**
   * Sends whatever is queued one last time; afterwards addEvent ignores events until the base
   * startMonitor runs.
   */
  public void release() {
    released = true;
    report();
  }

  /**
   * Retries every file event still in the trackers' new-event lists; uploadFile skips those that
   * already have a URL.
   */
  private void uploadAllFile() {
    Iterator<Map.Entry<Class, AbsEventTracker>> iterator = trackerMap.entrySet().iterator();
    while (iterator.hasNext()) {
      ArrayList<AbsFileEvent> list = iterator.next().getValue().findAllNeedUploadFileEvent();
      for (AbsFileEvent f : list) {
        uploadFile(f);
      }
    }
  }

  /**
   * Non-file and already uploaded events return at once, and a failed zip returns without
   * uploading. On success the URL is stored, the zip deleted and, if the event asks, each original
   * path deleted recursively; on failure the event's file retry count rises and a retry pass is
   * scheduled.
   */
  private void uploadFile(IEvent event) {
    if (!(event instanceof AbsFileEvent)) {
      return;
    }
    AbsFileEvent fileEvent = (AbsFileEvent) event;
    if (fileEvent.fileUploaded()) {
      return;
    }
    boolean ok = tryZipFile(fileEvent);
    if (!ok) {
      return;
    }
    String file = fileEvent.getZipFile().getAbsolutePath();
    NosFacade.uploadSync(
        reportComponent.getSdkType(),
        reportComponent.getSdkVersion(),
        file,
        file,
        null,
        new UploadCallback() {
          @Override
          public void onProgress(Object tag, long total, long progress) {}

          @Override
          public void onSuccess(Object tag, String url) {
            // Setting the URL is what lets collectAvailableEvents move this event into the next
            // report.
            fileEvent.setFileUrl(url);
            fileEvent.getZipFile().delete();
            if (fileEvent.deleteOriginFile()) {
              List<String> files = fileEvent.getOriginFiles();
              if (files != null && !files.isEmpty()) {
                for (String fileStr : files) {
                  File file = new File(fileStr);
                  FileUtils.deleteRecursively(file);
                }
              }
            }
            onFileUploadSuccess(fileEvent);
          }

          @Override
          public void onFailure(Object tag, int errorCode, String message) {
            ReportLogger.error(reportComponent.getSdkType(), logTag(), "file upload failed , event : " + fileEvent.getClass()
                            .getSimpleName() + ", code : "
                            + errorCode
                            + ", response : "
                            + message);
            onFileUploadFail(fileEvent);
          }

          @Override
          public void onCanceled(Object tag) {}
        });
  }

  /**
   * Reuses a zip already made for the event if it still exists on disk. An event with no origin
   * files throws a RuntimeException that reaches the caller of addEvent or uploadAllFile. A
   * zipping exception counts as a failed upload and schedules a retry; a zip that simply was not
   * created returns false without scheduling one.
   */
  private boolean tryZipFile(AbsFileEvent event) {
    if (event.zipFileExists()) {
      return true;
    }
    List<String> originFiles = event.getOriginFiles();
    if (originFiles == null || originFiles.isEmpty()) {
      throw new RuntimeException("try upload file  , but the event not set files");
    }
    File file = createZipFile(event);
    try {
      FileUtils.zipFiles(originFiles, file.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      onFileUploadFail(event);
      return false;
    }
    if (file.exists()) {
      event.setZipFile(file);
      return true;
    }
    return false;
  }

  private File createZipFile(AbsFileEvent event) {
    if (!zipDir.exists()) {
      zipDir.mkdirs();
    }
    // Names join the event's hashCode and the current elapsed time, e.g. "12345_987654.zip", so
    // zips made at different moments for one event do not collide.
    String zipName = event.hashCode() + "_" + SystemClock.elapsedRealtime() + ".zip";
    return new File(zipDir, zipName);
  }

  /**
   * When the component supplies an assembler, its JSON replaces the default block entirely;
   * otherwise the block holds version, sdk type, a timestamp, the session id if set, and the
   * device id.
   */
  private JSONObject createCommonJson() throws JSONException {
    JSONObject json;
    if (reportComponent.getAssembler() != null) {
      return reportComponent.getAssembler().createCommonJson();
    }
    json = new JSONObject();

    json.put("ver", "2.0");
    json.put("sdk_type", reportComponent.getSdkType());
    long time = System.currentTimeMillis();
    // A ReportManager for this sdk type supplies the timestamp in place of the local clock.
    ReportManager manager = ReportManager.getInstance(reportComponent.getSdkType());
    if (manager != null) {
      time = manager.getEventTimestamp();
    }
    json.put("time", time);
    if (sessionId != null) {
      json.put("session_id", sessionId);
    }
    json.put("device_id", reportComponent.getDeviceID());
    return json;
  }

  /**
   * Each tracker with data adds one entry under its eventName, so two trackers with the same name
   * overwrite each other. Returns null when no tracker produced data, which makes report skip the
   * request.
   */
  private JSONObject createEventJson() throws JSONException {
    JSONObject json = new JSONObject();
    Set<Map.Entry<Class, AbsEventTracker>> set = trackerMap.entrySet();
    boolean needPost = false;
    for (Map.Entry<Class, AbsEventTracker> entry : set) {
      AbsEventTracker tracker = entry.getValue();
      Object object = tracker.toJson();
      if (object != null) {
        needPost = true;
        json.put(tracker.eventName(), object);
      }
    }
    return needPost ? json : null;
  }

  /**
   * isSuccess starts true and stays true, selecting the retry path, unless the body parses as JSON
   * whose code field is 200. Then every tracker drops its pending events and nothing is posted;
   * otherwise each pending event counts one retry, exhausted ones are dropped, and
   * markNextRetryReport schedules the next attempt. A null result or unparsable body therefore
   * also leads to a retry.
   */
  private void checkRetry(HttpUtil.Result result) {
    boolean isSuccess = true;
    if (result != null && result.content != null) {
      try {
        isSuccess = new JSONObject(result.content).optInt(CODE_KEY) != 200;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    Set<Map.Entry<Class, AbsEventTracker>> set = trackerMap.entrySet();
    for (Map.Entry<Class, AbsEventTracker> entry : set) {
      entry.getValue().markRetry(isSuccess);
    }
    if (isSuccess) {
      markNextRetryReport();
    }
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  private String logTag() {
    return tag() + "_AbsEventReport";
  }

  protected abstract String tag();

  /**
   * Replaces all trackers with the given entries; null leaves none, so every event is then
   * rejected.
   */
  public void setupTrackers(HashMap<Class, AbsEventTracker> list) {
    this.trackerMap.clear();
    if (list != null) {
      this.trackerMap.putAll(list);
    }
  }

  /**
   * Runnable that remembers when it is due; a null action makes it do nothing.
   */
  static class RetryTask implements Runnable {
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
}
