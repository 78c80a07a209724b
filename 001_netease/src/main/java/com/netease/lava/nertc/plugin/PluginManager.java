/*
 * Sets up a file-upload service, an event-reporting manager and a crash catcher, and gives the
 * rest of the SDK static entry points for reporting events and uploading files. install builds the
 * NOS upload component and creates the ReportManager. It then maps each event class to an
 * immediate or a cycle tracker, sends the events queued before install, and sets up crash capture,
 * whose callback feeds crashes back through reportEvent. The statics sReportManager and
 * sPendingEvents are shared: reportEvent queues into the pending list while the manager is null,
 * and unInstall clears both so that reporting falls back to queueing.
 */
package com.netease.lava.nertc.plugin;

import android.content.Context;
import android.util.Log;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.reporter.api.ApiCounterEvent;
import com.netease.lava.nertc.reporter.api.ApiEvent;
import com.netease.lava.nertc.reporter.api.CallbackEvent;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.reporter.crash.CrashEvent;
import com.netease.lava.nertc.reporter.custom.UserCustomEvent;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.reporter.device.DeviceStateEvent;
import com.netease.lava.nertc.reporter.dump.AudioDumpEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.log.LogFileEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.yunxin.catcher.sdk.YXCatcher;
import com.netease.yunxin.catcher.sdk.YXCatcherComponent;
import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.ReportManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.CommonTracker;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class PluginManager {

    private static final String TAG = "PluginManager";

    /**
     * NOS log output goes through localLog, so its levels end up in Trace the same way as the
     * report manager's logs.
     */
    private static NosComponent.LogCallback sNosLogCallback = PluginManager::localLog;

    //所有的没有上报出去的事件
    private static ArrayList<AbsEvent> sPendingEvents = new ArrayList<>();

    /**
     * 安装插件
     *
     * @param context
     * @param appKey
     * @param logDir
     * @param serverAddresses
     */
    public static void install(Context context, String appKey, String logDir, NERtcServerAddresses serverAddresses) {
        // 1. NOS 相关配置
        NosComponent.Builder builder = new NosComponent.Builder(context, appKey);
        builder.logCallback(sNosLogCallback);
        // With no custom addresses the NOS builder keeps its own defaults; each address below is
        // also applied only when it is non-null.
        if (serverAddresses != null) {
            // A malformed nosUploadSever makes new URL throw. The error is only logged, and any
            // settings already applied are kept, but nosTokenServer is never set because it comes
            // later in the block.
            try {
                if (serverAddresses.nosLbsServer != null) {
                    builder.lbsLink(serverAddresses.nosLbsServer);
                }

                if (serverAddresses.nosUploadSever != null) {
                    builder.uploadDefaultLink(serverAddresses.nosUploadSever);

                    // Only the host part of the upload URL is used for verification, without its
                    // scheme, port or path.
                    URL serverURL = new URL(serverAddresses.nosUploadSever);
                    String host = serverURL.getHost();
                    builder.uploadVerifyHost(host);
                }

                if (serverAddresses.nosTokenServer != null) {
                    builder.tokenURL(serverAddresses.nosTokenServer);
                }
            } catch (Exception exception) {
                Trace.e(TAG, "set serverAddresses failed: " + exception.getMessage());
            }
        }
        NosComponent nosComponent = builder.build();
        NosFacade.setupOnce(nosComponent, false);

        // 2. 上报统计相关配置
        ReportComponent.Builder reportBuilder = new ReportComponent.Builder(context, appKey, "nrtc2", "4.2.205", DeviceUtils.getDeviceId(context));
        if (serverAddresses != null && serverAddresses.statisticsServer != null) {
            reportBuilder.server(serverAddresses.statisticsServer);
        }
        // The dev flag is true only when the app is debuggable and the host check also passes;
        // either being false gives false.
        reportBuilder.logCallback(sReportLogCallback).eventThresholdCount(Integer.MAX_VALUE).dev(SystemUtils.isAppDebug(context) && SystemUtils.isHostLava(context));
        // From this assignment on, reportEvent hands events straight to addEvent instead of
        // queueing them, and the null checks in the other methods pass.
        sReportManager = ReportManager.createInstance("nrtc2", reportBuilder.build());

        // 3. 上报策略
        // 立即上报策略
        HashMap<Class, AbsEventTracker> immediatelyEventClassTrackerMap = new HashMap<>();
        // Events of these classes go to the immediate trackers; each CommonTracker is given the
        // name under which that class is reported.
        immediatelyEventClassTrackerMap.put(LoginEvent.class, new CommonTracker("login"));
        immediatelyEventClassTrackerMap.put(ReLoginEvent.class, new CommonTracker("relogin"));
        immediatelyEventClassTrackerMap.put(LogoutEvent.class, new CommonTracker("logout"));
        immediatelyEventClassTrackerMap.put(AudioDumpEvent.class, new CommonTracker("audioDump"));
        immediatelyEventClassTrackerMap.put(LogFileEvent.class, new CommonTracker("logFile"));
        immediatelyEventClassTrackerMap.put(CrashEvent.class, new CommonTracker("crash"));
        sReportManager.setupImmediatelyEventTrackers(immediatelyEventClassTrackerMap);

        // 周期事件处理
        HashMap<Class, AbsEventTracker> cycleEventClassTrackerMap = new HashMap();
        // The classes here are handed to the cycle trackers instead; a class missing from both
        // maps has no tracker registered here.
        cycleEventClassTrackerMap.put(FirstPacketSentEvent.class, new CommonTracker("firstPacketSent")); //发送第一个音视频数据包
        cycleEventClassTrackerMap.put(FirstPacketRecvEvent.class, new CommonTracker("recvFirstPackage")); //接收到第一个音视频数据包
        cycleEventClassTrackerMap.put(FirstPacketDecodeEvent.class, new CommonTracker("recvFirstFrame")); //接收到对端第一帧音视频的解码回调
        cycleEventClassTrackerMap.put(FunctionEvent.class, new CommonTracker("function")); //音视频功能变化
        cycleEventClassTrackerMap.put(NetworkChangeEvent.class, new CommonTracker("networkChange")); //网络变化
        cycleEventClassTrackerMap.put(DeviceStateEvent.class, new CommonTracker("deviceAbnormal")); //设备状态变更异常设备
        cycleEventClassTrackerMap.put(ApiEvent.class, new CommonTracker("apiEvent")); //API调用值
        cycleEventClassTrackerMap.put(CallbackEvent.class, new CommonTracker("callbackEvent")); //关键Callback回调时间点
        cycleEventClassTrackerMap.put(StatsChangeEvent.class, new CommonTracker("statsChange")); //统计信息变化
        cycleEventClassTrackerMap.put(AudioDeviceEvent.class, new CommonTracker("audioDeviceEvent"));
        cycleEventClassTrackerMap.put(FirstRecvVideoFrameCompleteEvent.class, new CommonTracker("recvFirstCompleteFrame")); //接收到第一个视频完整帧数据
        cycleEventClassTrackerMap.put(FirstVideoToRenderEvent.class, new CommonTracker("firstImageToRender")); //首次图像数据到渲染耗时
        cycleEventClassTrackerMap.put(SwitchChannelEvent.class, new CommonTracker("switchChannel"));
        cycleEventClassTrackerMap.put(ApiCounterEvent.class, new CommonTracker("apiCounter"));
        cycleEventClassTrackerMap.put(AppStatusChange.class, new CommonTracker("appStatusChange"));
        cycleEventClassTrackerMap.put(UserCustomEvent.class, new CommonTracker("userCustomEvent"));
        cycleEventClassTrackerMap.put(AudioErrorCodeEvent.class, new CommonTracker("audioErrorCode"));
        sReportManager.setupCycleEventTrackers(cycleEventClassTrackerMap);

        // 4. 上报 前置事件
        synchronized (sPendingEvents) {
            for (AbsEvent event : sPendingEvents) {
                // Each queued event passes through reportEvent again, so markLocalTime runs on it
                // a second time.
                reportEvent(event);
            }
            // The list is cleared after the loop, because removing items inside a for-each over an
            // ArrayList would throw ConcurrentModificationException.
            sPendingEvents.clear();
        }

        // Crash 捕获初始化
        ArrayList<String> tags = new ArrayList<>();
        tags.add("com.netease.lava.nertc");

        // Build details from NERtc.version() are written into every crash log header;
        // configReportInfo later adds cid and uid under the same "nrtc2" key.
        HashMap<String, String> header = new HashMap<>();
        NERtcVersion version = NERtc.version();
        header.put("buildBranch", version.buildBranch);
        header.put("buildHost", version.buildHost);
        header.put("buildRevision", version.buildRevision);

        YXCatcherComponent component = new YXCatcherComponent.Builder(context, "nrtc2", tags, sCrashCallback)
                .crashLogHeader(header)
                .logDir(logDir)
                .build();
        // The catcher registered here is the one that updateCrashLogHeader and release reach
        // through the "nrtc2" key.
        YXCatcher.setup("nrtc2", component);
    }

    /**
     * 同步执行文件上传
     *
     * @param filePath       文件路径
     * @param userData       自定义参数
     * @param uploadCallback 上传结果回调
     */
    public static void uploadFileSync(String filePath, Object userData, NosToken nosToken, UploadCallback uploadCallback) {
        NosFacade.uploadSync("nrtc2", "4.2.205", filePath, userData, nosToken, uploadCallback);
    }

    /**
     * 同步执行多个文件上传
     *
     * @param filePaths      文件路径
     * @param userData       自定义参数
     * @param uploadCallback 上传结果回调
     */
    public static void uploadFileSync(ArrayList<String> filePaths, Object userData, NosToken nosToken, UploadCallback uploadCallback) {
        // Same as the single-file overload, but passes the list of paths instead.
        NosFacade.uploadSync("nrtc2", "4.2.205", filePaths, userData, nosToken, uploadCallback);
    }

    /**
     * 设置 sessionId 和上报基础信息
     *
     * @param sessionId
     * @param currentChannelId 当前加入的 roomId
     * @param currentUid       当前加入的 uid
     */
    public static void configReportInfo(String sessionId, long currentChannelId, long currentUid) {
        // The crash header gets ids only when both are positive. For example, a channel id of 0
        // leaves the header unchanged, while the report manager below still receives 0 as the
        // channel.
        if (currentChannelId > 0 && currentUid > 0) {
            HashMap<String, String> header = new HashMap<>();
            header.put("cid", String.valueOf(currentChannelId));
            header.put("uid", String.valueOf(currentUid));
            YXCatcher.updateCrashLogHeader("nrtc2", header);
        }

        // Before install the session and base info are dropped, not queued as events are.
        if (sReportManager == null) {
            return;
        }

        // 上报信息
        sReportManager.setSessionId(sessionId);
        sReportManager.configBaseInfo(currentChannelId, currentUid);
    }

    /**
     * 设置服务器时间，对比各端时间
     *
     * @param serverMillisecond
     */
    public static void setServerStartTime(long serverMillisecond) {
        if (sReportManager == null) {
            return;
        }
        // Ignored before install, so a server time passed then is lost.
        sReportManager.setServerStartTime(serverMillisecond);
    }

    public static long getEventTimestamp() {
        if (sReportManager == null) {
            // Without a manager the local wall clock is used, so timestamps have no server offset.
            return System.currentTimeMillis();
        }
        return sReportManager.getEventTimestamp();
    }

    public static long getEventTimestampNS() {
        if (sReportManager == null) {
            // System.nanoTime has an arbitrary origin and is only meaningful for working out
            // intervals, not as a date.
            return System.nanoTime();
        }
        return sReportManager.getEventTimestampNS();
    }

    public static long getEventDiffTimeMS() {
        if (sReportManager == null) {
            // Zero means no offset is known before install.
            return 0;
        }
        return sReportManager.getDiffTimeMS();
    }

    /**
     * 上报事件，未安装时先缓存
     *
     * @param event
     */
    public static long reportEvent(AbsEvent event) {
        // Marked before the lock, so a queued event still keeps the time of the call that reported
        // it.
        event.markLocalTime();
        // The null check and the add share one lock with the flush in install and the clear in
        // unInstall, so an event cannot be added to the list in between those steps.
        synchronized (sPendingEvents) {
            if (sReportManager == null) {
                sPendingEvents.add(event);
                // 0 means queued. Unlike a negative result, it is not treated as throttled by
                // reportApiEvent.
                return 0;
            }
        }
        // addEvent runs outside the lock, and its result is passed back to the caller as is.
        return sReportManager.addEvent(event);
    }

    /**
     * 上报 api 调用情况
     *
     * @param tag    具体api 方法
     * @param result api结果值
     * @param param  附加参数
     */
    public static void reportApiEvent(String tag, int result, HashMap<String, Object> param) {
        ApiEvent event = new ApiEvent(tag, result, param);
        // These five subscribe and mute calls have frequency handling turned off on their
        // ApiEvent; every other tag keeps the event's default.
        if ("subscribeRemoteAudioStream".equals(tag)
                || "subscribeRemoteVideoStream".equals(tag)
                || "muteLocalAudioStream".equals(tag)
                || "muteLocalVideoStream".equals(tag)
                || "subscribeRemoteSubStreamVideo".equals(tag)) {
            event.setDisableFrequency(true);
        }
        long reportResult = reportEvent(event);
        // Only a negative result from addEvent is logged as too many; a queued event returns 0 and
        // is not logged.
        if (reportResult < 0) {
            Trace.i(TAG, "reportApiEvent too many , tag : " + tag);
        }
    }

    public static void reportApiEvent(String tag, int result) {
        // Same as the three-argument form, with no extra parameters.
        reportApiEvent(tag, result, null);
    }

    /**
     * 刷新缓存内容
     */
    public static void refreshEvent() {
        if (sReportManager == null) {
            return;
        }
        // Does nothing before install.
        sReportManager.refresh();
    }

    /**
     * 释放崩溃捕获与上报组件
     */
    public static void unInstall() {
        // The crash catcher is released first, even when the report manager was never created.
        YXCatcher.release("nrtc2");

        synchronized (sPendingEvents) {
            // Events queued before a later install are dropped here, not carried over.
            sPendingEvents.clear();
        }
        if (sReportManager == null) {
            return;
        }
        sReportManager.release();
        // Setting the field back to null makes reportEvent queue again and makes the time getters
        // fall back to the system clock; a later install creates a new manager.
        sReportManager = null;
    }

    /**
     * 本地系统打印日志 统一方法
     *
     * @param level
     * @param tag
     * @param content
     */
    private static void localLog(int level, String tag, String content) {
        // default is written between the cases but only runs when no case matches, and each branch
        // ends with break. So VERBOSE, DEBUG, ASSERT and any other level all go to Trace.d.
        switch (level) {
            case Log.INFO:
                Trace.i(tag, content);
                break;
            default:
                Trace.d(tag, content);
                break;
            case Log.WARN:
                Trace.w(tag, content);
                break;
            case Log.ERROR:
                Trace.e(tag, content);
                break;
        }
    }

    /**
     * Null before install and after unInstall; every method that uses it checks for null first.
     */
    private static ReportManager sReportManager;

    /**
     * Gives report manager logs the same level mapping as the NOS callback.
     */
    private static ReportComponent.LogCallback sReportLogCallback =
            (level, tag, content) -> localLog(level, tag, content);

    private static YXCatcherComponent.CrashCallback sCrashCallback =
            new YXCatcherComponent.CrashCallback() {
                @Override
                public void onCrash(String md5, File nativeLogFile, String sdkLogDir, long crashTime, HashMap<String, String> extraParams, boolean isOldCrash) {
                    // The crash becomes a CrashEvent, which is reported through an immediate
                    // tracker; isOldCrash is not passed on to the event.
                    reportEvent(new CrashEvent(md5, nativeLogFile, sdkLogDir, crashTime, extraParams));
                }
            };
}
