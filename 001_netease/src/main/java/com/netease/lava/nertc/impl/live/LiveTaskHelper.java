/*
 * Queues add, update and remove requests for relayed live-stream tasks and runs them one at a time
 * per task id. Each public method checks its input on the caller's thread, wraps the request in a
 * TaskRunnable and appends it to that id's queue in sRunnableMap. Only the head of a queue is
 * posted to the shared misc handler. When the head finishes, its completion method dequeues it,
 * posts the next one and delivers the result code on the main thread. Consecutive waiting updates
 * for one id are collapsed into the newest. Every call is reported as an ApiEvent, and each
 * completion as a CallbackEvent linked to it by request id.
 */
package com.netease.lava.nertc.impl.live;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.SharedThread;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.APICallback;
import com.netease.lava.nertc.reporter.api.ApiEvent;
import com.netease.lava.nertc.reporter.api.CallbackEvent;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播任务旁路推流任务操作中间类
 */
public class LiveTaskHelper {

    private static final String TAG = "LiveTaskHelper";
    /**
     * Result callbacks go through this handler, including the 1301 merge notices, so they always
     * run on the main thread and never on the worker that made the request.
     */
    private static Handler sUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps each task id to a FIFO of runnables. Index 0 is the one already posted or running; the
     * rest wait until runnableFinished posts them in turn. Lists emptied by completion stay as
     * keys until clear() drops them. Guarded by its own monitor, which is separate from the class
     * lock taken by the public methods.
     */
    private static final HashMap<String, List<TaskRunnable>> sRunnableMap = new HashMap<>();

    /**
     * Returns sdkRetCode unchanged when it is nonzero. Returns -1 when the token, channel id or
     * task info fails validation, or when the post fails. Returns 0 once the request is posted or
     * queued behind earlier work for the same task id. The server's result arrives later through
     * addLiveTaskCallback on the main thread.
     */
    public static synchronized int addLiveStreamTask(final String roomServerUrl, final int sdkRetCode,
                                        final String roomServerToken, long channelId, NERtcLiveStreamTaskInfo taskInfo,
                                        AddLiveTaskCallback addLiveTaskCallback) {

        int ret = -1;
        TaskRunnable runnable = null;

        if (sdkRetCode != 0) {
            ret = sdkRetCode;
        } else if (tokenInvalid(roomServerToken)) {

        } else if (cidInvalid(channelId)) {

        } else if (taskInfoInvalid(taskInfo)) {

        } else {
            // Only reached after validation, so taskInfo is non-null with a layout and a non-empty
            // user list. The JSON body is built when run() executes, so it reflects taskInfo as it
            // stands then, not at call time.
            runnable = new TaskRunnable(taskInfo.taskId, LiveStreamTaskActionRequest.Action.ADD_TASK, addLiveTaskCallback) {
                @Override
                public void run() {
                    String body = convertTaskInfoToJson(taskInfo);
                    logD("add task : " + body);

                    LiveStreamTaskActionRequest request = new LiveStreamTaskActionRequest(roomServerUrl,
                            roomServerToken, channelId,
                            body, LiveStreamTaskActionRequest.Action.ADD_TASK);
                    LiveStreamTaskActionRequest.Result result = request.request();

                    logD("add task  : " + result);
                    logOnError("addLiveStreamTask", body, result);

                    // Passing this lets the completion remove exactly this runnable from its queue
                    // and read its request id.
                    onAddLiveStreamTask(this, taskInfo, addLiveTaskCallback, result.code);
                }
            };
            boolean post = postRequestTask(taskInfo.taskId, runnable);
            // A runnable that was only queued, not yet posted, also counts as success, because
            // postRequestTask returns true for it.
            ret = post ? 0 : -1;
            if (!post) {
                Trace.e(TAG, "addLiveStreamTask ,  but post err , task id : " + taskInfo.taskId);
            }
        }

        // The API event is reported for every outcome, including validation failures with -1. Its
        // id is stored on the runnable so the later callback event can refer to it.
        long requestId = reportApiEvent("addLiveStreamTask", ret, taskInfo != null ? taskInfo.taskId : null);

        if (runnable != null) {
            runnable.setRequestId(requestId);
        }

        return ret;
    }

    private static void onAddLiveStreamTask(TaskRunnable runnable, final NERtcLiveStreamTaskInfo taskInfo,
                                            final AddLiveTaskCallback addLiveTaskCallback, final int code) {

        // reportCallbackEvent does nothing when the API report yielded an id of 0 or less.
        reportCallbackEvent(requestIdOf(runnable), "onAddLiveStreamTask", code);

        // Dequeued before the app callback is posted, so the next request for this task id may
        // already be running when the app sees this result.
        runnableFinished(runnable, taskInfo.taskId);
        if (addLiveTaskCallback == null) {
            return;
        }

        sUiHandler.post(() -> addLiveTaskCallback.onAddLiveStreamTask(taskInfo.taskId, code));
    }

    /**
     * Same return codes and flow as addLiveStreamTask. In addition, any updates for this id still
     * waiting next to this one in the queue are collapsed into it by mergeUpdateTask, and their
     * callbacks receive 1301.
     */
    public static synchronized int updateLiveStreamTask(final String roomServerUrl, final int sdkRetCode,
                                           final String roomServerToken, final long channelId,
                                           final NERtcLiveStreamTaskInfo taskInfo,
                                           final UpdateLiveTaskCallback updateLiveTaskCallback) {
        int ret = -1;
        TaskRunnable runnable = null;

        if (sdkRetCode != 0) {
            ret = sdkRetCode;
        } else if (tokenInvalid(roomServerToken)) {

        } else if (cidInvalid(channelId)) {

        } else if (taskInfoInvalid(taskInfo)) {

        } else {
            runnable = new TaskRunnable(taskInfo.taskId, LiveStreamTaskActionRequest.Action.UPDATE_TASK,
                    updateLiveTaskCallback) {
                @Override
                public void run() {
                    String body = convertTaskInfoToJson(taskInfo);
                    logD("update task : " + body);
                    LiveStreamTaskActionRequest updateRequest = new LiveStreamTaskActionRequest(roomServerUrl, roomServerToken, channelId,
                            body, LiveStreamTaskActionRequest.Action.UPDATE_TASK);
                    LiveStreamTaskActionRequest.Result result = updateRequest.request();

                    logD("update task  : " + result);
                    logOnError("updateLiveStreamTask", body, result);

                    // The code passed on is the request's result code, so 0 here means the server
                    // accepted the update.
                    onUpdateLiveStreamTask(this, taskInfo, updateLiveTaskCallback, result.code);
                }
            };

            boolean post = postRequestTask(taskInfo.taskId, runnable);
            ret = post ? 0 : -1;

            if (!post) {
                Trace.e(TAG, "updateLiveStreamTask ,  but post err , task id : " + taskInfo.taskId);
            }
        }

        long requestId = reportApiEvent("updateLiveStreamTask", ret, taskInfo != null ? taskInfo.taskId : null);

        if (runnable != null) {
            runnable.setRequestId(requestId);
        }

        return ret;
    }

    private static void onUpdateLiveStreamTask(TaskRunnable runnable, final NERtcLiveStreamTaskInfo taskInfo,
                                               final UpdateLiveTaskCallback updateLiveTaskCallback, final int code) {

        reportCallbackEvent(requestIdOf(runnable), "onUpdateLiveStreamTask", code);

        runnableFinished(runnable, taskInfo.taskId);
        if (updateLiveTaskCallback == null) {
            return;
        }

        sUiHandler.post(() -> updateLiveTaskCallback.onUpdateLiveStreamTask(taskInfo.taskId, code));
    }

    /**
     * Removal only needs a non-empty taskId, not full task info. Return codes are the same as
     * addLiveStreamTask.
     */
    public static synchronized int removeLiveStreamTask(final String roomServerUrl, final int sdkRetCode,
                                           final String roomServerToken,
                                           final long channelId,
                                           final String taskId,
                                           final DeleteLiveTaskCallback deleteLiveTaskCallback) {
        int ret = -1;
        TaskRunnable runnable = null;

        if (sdkRetCode != 0) {
            ret = sdkRetCode;
        } else if (tokenInvalid(roomServerToken)) {

        } else if (cidInvalid(channelId)) {

        } else if (StringUtils.isEmpty(taskId)) {

        } else {
            runnable = new TaskRunnable(taskId, LiveStreamTaskActionRequest.Action.REMOVE_TASK,
                    deleteLiveTaskCallback) {
                @Override
                public void run() {
                    // The body carries only the task id. If putOpt throws, the request is still
                    // sent with whatever the object holds.
                    JSONObject json = new JSONObject();
                    try {
                        json.putOpt("taskId", this.taskId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String body = json.toString();
                    logD("remove task : " + body);

                    LiveStreamTaskActionRequest removeRequest = new LiveStreamTaskActionRequest(roomServerUrl, roomServerToken, channelId,
                            body, LiveStreamTaskActionRequest.Action.REMOVE_TASK);
                    LiveStreamTaskActionRequest.Result result = removeRequest.request();

                    logD("remove task : " + result);
                    logOnError("removeLiveStreamTask", body, result);

                    // The completion is reported as onDeleteLiveStreamTask, both in the callback
                    // event and in the app callback.
                    onRemoveLiveTaskCallback(this, this.taskId, deleteLiveTaskCallback, result.code);
                }
            };

            boolean post = postRequestTask(taskId, runnable);

            ret = post ? 0 : -1;

            if (!post) {
                Trace.e(TAG, "removeLiveStreamTask ,  but post err , task id : " + taskId);
            }
        }

        long requestId = reportApiEvent("removeLiveStreamTask", ret, taskId);

        if (runnable != null) {
            runnable.setRequestId(requestId);
        }

        return ret;
    }

    private static void onRemoveLiveTaskCallback(TaskRunnable runnable, final String taskId,
                                                 final DeleteLiveTaskCallback deleteLiveTaskCallback, final int code) {

        reportCallbackEvent(requestIdOf(runnable), "onDeleteLiveStreamTask", code);

        runnableFinished(runnable, taskId);
        if (deleteLiveTaskCallback == null) {
            return;
        }

        sUiHandler.post(() -> deleteLiveTaskCallback.onDeleteLiveStreamTask(taskId, code));
    }

    /**
     * A JSONException stops filling at the point where it is thrown, and the partly built object
     * is still returned, so a request can go out missing later fields.
     */
    private static String convertTaskInfoToJson(NERtcLiveStreamTaskInfo taskInfo) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("version", 1);
            // hostUid comes from the global local uid, not from taskInfo.
            json.putOpt("hostUid", GlobalRef.localUid);
            json.putOpt("taskId", taskInfo.taskId);
            json.putOpt("record", taskInfo.serverRecordEnabled);
            json.putOpt("streamUrl", taskInfo.url);

            NERtcLiveStreamLayout layout = taskInfo.layout;

            JSONObject layoutJson = new JSONObject();

            JSONObject canvasJson = new JSONObject();
            canvasJson.put("width", layout.width);
            canvasJson.put("height", layout.height);
            canvasJson.put("color", layout.backgroundColor);

            layoutJson.put("canvas", canvasJson);

            if (layout.backgroundImg != null) {
                JSONArray imagesJson = new JSONArray();
                JSONObject imageJson = new JSONObject();
                imageJson.put("url", layout.backgroundImg.url);
                // A background image dimension of 0 or less falls back to the canvas. For example,
                // with layout.width 1280 and backgroundImg.width 0, the image width sent is 1280.
                imageJson.put("width", layout.backgroundImg.width > 0 ? layout.backgroundImg.width : layout.width);
                imageJson.put("height", layout.backgroundImg.height > 0 ? layout.backgroundImg.height : layout.height);
                imageJson.put("x", layout.backgroundImg.x);
                imageJson.put("y", layout.backgroundImg.y);
                imageJson.put("adaption", 1);

                imagesJson.put(imageJson);
                layoutJson.put("images", imagesJson);
            }

            JSONArray usersJson = new JSONArray();

            // Users that push neither audio nor video are left out. If every user is like that,
            // users is sent as an empty array, even though validation required a non-empty list.
            for (NERtcLiveStreamUserTranscoding user : layout.userTranscodingList) {
                if (!user.audioPush && !user.videoPush) {
                    continue;
                }
                JSONObject userJson = new JSONObject();
                userJson.put("uid", NERtcImpl.tryGetLocalUid(user.uid));
                userJson.put("width", user.width);
                userJson.put("height", user.height);
                userJson.put("x", user.x);
                userJson.put("y", user.y);

                userJson.put("pushAudio", user.audioPush);
                userJson.put("pushVideo", user.videoPush);

                // adaption is sent as the enum's ordinal, so reordering that enum's constants
                // changes the value sent.
                userJson.put("adaption", user.adaption.ordinal());

                userJson.put("zOrder", user.zOrder);

                usersJson.put(userJson);
            }
            layoutJson.put("users", usersJson);
            json.put("layout", layoutJson);

            // config is optional. Each audio parameter is omitted when unset: bitrate or channels
            // of 0 or less, or a null sample rate or profile. If none is set, audioParam is sent
            // as an empty object.
            if (taskInfo.config != null) {

                JSONObject configJson = new JSONObject();
                configJson.put("singleVideoNoTrans", taskInfo.config.singleVideoPassThrough);

                JSONObject aParamJson = new JSONObject();
                if (taskInfo.config.audioBitrate > 0) {
                    aParamJson.put("bitRate", taskInfo.config.audioBitrate);
                }
                if (taskInfo.config.sampleRate != null) {
                    aParamJson.put("sampleRate", taskInfo.config.sampleRate.sampleRate());
                }
                if (taskInfo.config.channels > 0) {
                    aParamJson.put("channels", taskInfo.config.channels);
                }
                if (taskInfo.config.audioCodecProfile != null) {
                    aParamJson.put("codecProfile", taskInfo.config.audioCodecProfile.codecProfile());
                }

                configJson.put("audioParam", aParamJson);

                json.put("config", configJson);
            }

            if (taskInfo.extraInfo != null) {
                json.put("extraInfo", taskInfo.extraInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static boolean tokenInvalid(final String roomServerToken) {
        if (StringUtils.isEmpty(roomServerToken)) {
            Trace.e(TAG, "room server token empty");
            return true;
        }
        return false;
    }

    /**
     * 0 is the only rejected channel id; negative ids pass.
     */
    private static boolean cidInvalid(long channelId) {
        logD("channelId : " + channelId);
        if (channelId == 0) {
            Trace.e(TAG, "cid  is 0");
            return true;
        }
        return false;
    }

    /**
     * Besides checking, this mutates taskInfo. The user list is replaced by a new ArrayList
     * holding the same user objects. When negative uids are enabled, each user's uid is rewritten
     * through NERtcImpl.checkUid, which changes the caller's objects as well.
     */
    private static boolean taskInfoInvalid(NERtcLiveStreamTaskInfo taskInfo) {
        if (taskInfo == null) {
            Trace.e(TAG, "task info is null");
            return true;
        }
        if (StringUtils.isEmpty(taskInfo.taskId)) {
            Trace.e(TAG, "taskInfo id is empty");
            return true;
        }
        if (StringUtils.isEmpty(taskInfo.url)) {
            Trace.e(TAG, "taskInfo url is empty");
            return true;
        }
        if (taskInfo.layout == null) {
            Trace.e(TAG, "taskInfo layout is null");
            return true;
        }
        if (taskInfo.layout.userTranscodingList == null || taskInfo.layout.userTranscodingList.isEmpty()) {
            Trace.e(TAG, "layout userTranscodingList is empty");
            return true;
        }

        // In video mode the first user in the list must push video. A first entry that pushes only
        // audio is rejected.
        if (taskInfo.liveMode == NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo) {
            if (!taskInfo.layout.userTranscodingList.get(0).videoPush) {
                Trace.e(TAG, "video model , but first user disable video");
                return true;
            }
        }

        // After this copy, adding to or removing from the caller's original list does not affect
        // the queued request. Edits to the shared user objects still do.
        ArrayList<NERtcLiveStreamUserTranscoding> copyList = new ArrayList<>();
        copyList.addAll(taskInfo.layout.userTranscodingList);
        taskInfo.layout.userTranscodingList = copyList;

        if (GlobalRef.enableNegativeUid) {
            for (NERtcLiveStreamUserTranscoding user : taskInfo.layout.userTranscodingList) {
                user.uid = NERtcImpl.checkUid(user.uid);
            }
        }
        return false;
    }

    /**
     * Appends, so list order is arrival order. The head-of-queue logic depends on that.
     */
    private static void addRunnableToMap(String taskId, TaskRunnable runnable) {
        synchronized (sRunnableMap) {
            List<TaskRunnable> list = sRunnableMap.get(taskId);
            if (list == null) {
                list = new ArrayList<>();
                sRunnableMap.put(taskId, list);
            }
            list.add(runnable);
        }
    }

    /**
     * The head is the runnable already posted or running; null means nothing is queued for this
     * id. It is also called while the monitor is already held, which is fine because Java monitors
     * are re-entrant.
     */
    private static TaskRunnable findOldestRunnableById(String taskId) {
        synchronized (sRunnableMap) {
            List<TaskRunnable> list = sRunnableMap.get(taskId);
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        }
    }

    /**
     * Removing the finished runnable moves the next one to index 0, and that one is then posted.
     * Together with postRequestTask, this keeps at most one request per task id on the handler at
     * a time.
     */
    private static void runnableFinished(TaskRunnable runnable, String taskId) {
        Runnable oldestRunnable;
        synchronized (sRunnableMap) {
            List<TaskRunnable> list = sRunnableMap.get(taskId);
            if (list == null || list.isEmpty()) {
                Trace.e(TAG, "taskFinished ,  but not found in map , task id : " + taskId);
                return;
            }
            list.remove(runnable);
            oldestRunnable = findOldestRunnableById(taskId);
        }

        // Looked up inside the lock above; posted outside it.
        if (oldestRunnable != null) {
            postRunnable(oldestRunnable);
        }
    }

    /**
     * Info logs appear only when both SystemUtils checks on the application context pass. Errors
     * go through Trace.e unconditionally.
     */
    private static void logD(String msg) {
        if (SystemUtils.isAppDebug(GlobalRef.applicationContext) && SystemUtils.isHostLava(GlobalRef.applicationContext)) {
            Trace.i(TAG, msg);
        }
    }

    /**
     * A result code of 0 counts as success and is not logged.
     */
    private static void logOnError(String api, String body, LiveStreamTaskActionRequest.Result result) {
        if (result.code == 0) {
            return;
        }
        Trace.e(TAG, api + " , " + result + " , " + body);
    }

    /**
     * Peek and append happen under one lock, so two callers cannot both see an empty queue and
     * both post. If the queue was empty, the runnable is posted now and the handler's result is
     * returned. Otherwise it waits its turn and true is returned.
     */
    private static boolean postRequestTask(String taskId, TaskRunnable runnable) {
        TaskRunnable oldest;
        synchronized (sRunnableMap) {
            oldest = findOldestRunnableById(taskId);
            addRunnableToMap(taskId, runnable);
        }
        if (oldest == null) {
            return postRunnable(runnable);
        }

        // Only updates are merged; add and remove requests always wait their turn in order.
        if (runnable.taskAction == LiveStreamTaskActionRequest.Action.UPDATE_TASK) {
            mergeUpdateTask(taskId, runnable);
        }
        logD("pending task , task id : " + taskId);
        return true;
    }

    /**
     * Collapses the run of consecutive waiting updates around runnable into the newest one.
     * Example: the queue is [ADD (posted), UPDATE a, UPDATE b] and UPDATE c is appended. index is
     * 3; the backward loop collects b then a, and the forward loop adds c, giving [a, b, c]. a and
     * b are removed, leaving [ADD, c], and both get 1301 on the main thread. An ADD or REMOVE
     * between updates stops the scan, so updates on opposite sides of it are not merged.
     */
    private static void mergeUpdateTask(String taskId, TaskRunnable runnable) {
        synchronized (sRunnableMap) {
            List<TaskRunnable> list = sRunnableMap.get(taskId);
            if (list == null) {
                return;
            }

            if (list.isEmpty()) {
                return;
            }

            // runnable was just appended, so it is normally last and the forward loop collects
            // only runnable itself.
            int index = list.indexOf(runnable);
            if (index == -1) {
                return;
            }
            ArrayList<TaskRunnable> mergeList = new ArrayList<>();

            // Stops at 1 because index 0 is already posted and cannot be withdrawn.
            for (int i = index - 1; i >= 1; i--) {
                TaskRunnable r = list.get(i);
                if (r.taskAction == LiveStreamTaskActionRequest.Action.UPDATE_TASK) {
                    mergeList.add(0, r);
                } else {
                    break;
                }
            }
            for (int i = index; i < list.size(); i++) {
                TaskRunnable r = list.get(i);
                if (r.taskAction == LiveStreamTaskActionRequest.Action.UPDATE_TASK) {
                    mergeList.add(r);
                } else {
                    break;
                }
            }

            // A single entry means no waiting update sat next to this one, so there is nothing to
            // merge.
            if (mergeList.size() <= 1) {
                return;
            }
            logD("remove update tasks : " + mergeList.subList(0, mergeList.size() - 1));
            //除去最新添加的runnable
            list.removeAll(mergeList.subList(0, mergeList.size() - 1));

            // merged update tasks are reported to their callbacks with code 1301
            sUiHandler.post(() -> {
                // mergeList is a local list, so queue changes made after the lock is released do
                // not affect it. The dropped runnables never run, so no CallbackEvent is reported
                // for them. A null callback fails the instanceof test and is skipped.
                for (int i = 0; i < mergeList.size() - 1; i++) {
                    TaskRunnable mergeRunnable = mergeList.get(i);

                    if (mergeRunnable.callback instanceof UpdateLiveTaskCallback) {
                        ((UpdateLiveTaskCallback) mergeRunnable.callback).onUpdateLiveStreamTask(mergeRunnable.taskId,
                                1301);
                    }
                }
            });
        }
    }

    /**
     * Handler.post returns false when the misc handler's looper is no longer accepting messages.
     */
    private static boolean postRunnable(Runnable runnable) {
        return SharedThread.getMisc().getHandler().post(runnable);
    }

    /**
     * Only empty per-id lists are dropped. Queues with pending or running work are kept, so
     * clear() cancels nothing.
     */
    public static void clear() {
        synchronized (sRunnableMap) {
            Iterator<Map.Entry<String, List<TaskRunnable>>> iterator = sRunnableMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<TaskRunnable>> entry = iterator.next();
                List<?> runnableList = entry.getValue();
                if (runnableList.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Carries the task id, action and app callback that queueing and merging need. APICallback
     * supplies the request id used for callback reporting. run() is empty here; each public method
     * supplies an anonymous subclass that overrides it.
     */
    private static class TaskRunnable extends APICallback implements Runnable {
        String taskId;
        LiveStreamTaskActionRequest.Action taskAction;
        /**
         * Typed as Object because the three actions use different callback interfaces. It may be
         * null, and the completion methods then skip the app callback.
         */
        Object callback;

        public TaskRunnable(String taskId, LiveStreamTaskActionRequest.Action action, Object callback) {
            this.taskId = taskId;
            this.taskAction = action;
            this.callback = callback;
        }

        @Override
        public void run() {

        }

        @Override
        public String toString() {
            return "TaskRunnable{" +
                    "taskId ='" + taskId + '\'' +
                    ", action =" + taskAction.path +
                    '}';
        }
    }

    /**
     * A null task id is reported as the literal "null-value". The returned value becomes the
     * runnable's request id.
     */
    private static long reportApiEvent(String api, int ret, String taskId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId == null ? "null-value" : taskId);

        ApiEvent event = new ApiEvent(api, ret, params);
        //更新类接口不需要关注频率
        if ("updateLiveStreamTask".equals(api)) {
            event.setDisableFrequency(true);
        }
        return PluginManager.reportEvent(event);
    }

    // Shares the class lock with the public task methods, which set the id after posting.
    private static synchronized long requestIdOf(TaskRunnable runnable) {
        return runnable.getRequestId();
    }

    /**
     * An id of 0 or less leaves no API event to pair with, so no callback event is reported.
     */
    private static void reportCallbackEvent(long requestId, String name, int code) {
        if (requestId <= 0) {
            return;
        }
        CallbackEvent event = new CallbackEvent(name, requestId, code, null);

        PluginManager.reportEvent(event);
    }
}
