/*
 * Builds a login event and reports it at once. commit forwards its arguments to the private
 * constructor and passes the event to PluginManager. The constructor fixes the timestamp and turns
 * the connection type into a network name at that moment. extraJson adds device, app and package
 * details, read from GlobalRef and the platform, only when the event is serialised, along with the
 * stored login outcome and channel settings.
 */
package com.netease.lava.nertc.reporter.channel;

import android.os.Build;

import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录事件
 */
public class LoginEvent extends AbsEvent {

    public static final int SDK_MODE_DEFAULT = 0;

    public static final int SDK_MODE_AUDIO = 1;

    /**
     * The only way to create the event, since the constructor is private. Arguments are stored as
     * given, with no null or range checks.
     */
    public static void commit(String server, boolean isMeetingMode,
                              boolean isAudioRecord, boolean isVideoRecord,
                              boolean isHostSpeaker, int recordType, int result, long elapsed,long signalTimeElapsed,
                              NetworkMonitorAutoDetect.ConnectionType connectionType,
                              int channelProfile, boolean emulator, int cameraType,int serverType,long rtt,
                              boolean isSwitch, boolean is1v1Mode,
                              String desc, int subCode, String extraInfo) {
        PluginManager.reportEvent(new LoginEvent(server, isMeetingMode, isAudioRecord, isVideoRecord,
                isHostSpeaker, recordType, result, elapsed, signalTimeElapsed, connectionType, channelProfile,
                emulator, cameraType, serverType,rtt, isSwitch, is1v1Mode, desc,subCode, extraInfo));
    }

    private int recordType;

    private boolean isHostSpeaker;

    private boolean isAudioRecord;

    private boolean isVideoRecord;

    private boolean isMeetingMode;

    private int result;

    private String server;

    private long time;

    private long elapsed;
    private long signalTimeElapsed;

    private String network;

    private int channelProfile;

    private boolean emulator;

    private int cameraType;

    private final int serverType;

    private final long rtt;

    private final boolean isSwitch;

    private final boolean is1v1Mode;

    private final String desc;

    private final int subCode;

    private String extraInfo;

    private LoginEvent(String server, boolean isMeetingMode, boolean isAudioRecord, boolean isVideoRecord,
                       boolean isHostSpeaker, int recordType,
                       int result, long elapsed, long signalTimeElapsed, NetworkMonitorAutoDetect.ConnectionType connectionType,
                       int channelProfile, boolean emulator, int cameraType,int serverType, long rtt,
                       boolean isSwitch, boolean is1v1Mode,
                       String desc, int subCode, String extraInfo) {
        this.server = server;
        this.isMeetingMode = isMeetingMode;
        this.isAudioRecord = isAudioRecord;
        this.isVideoRecord = isVideoRecord;
        this.isHostSpeaker = isHostSpeaker;
        this.recordType = recordType;
        this.result = result;
        this.elapsed = elapsed;
        this.signalTimeElapsed = signalTimeElapsed;
        // The timestamp is taken here, when commit runs, not when the report is later serialised.
        this.time = PluginManager.getEventTimestamp();
        // Only the converted network name is kept; the raw connection type is not stored.
        this.network = NetworkChangeEvent.getNetwork(connectionType);
        this.channelProfile = channelProfile;
        this.emulator = emulator;
        this.cameraType = cameraType;
        this.serverType = serverType;
        this.rtt = rtt;
        this.isSwitch = isSwitch;
        this.is1v1Mode = is1v1Mode;
        this.desc = desc;
        this.subCode = subCode;
        this.extraInfo = extraInfo;
    }

    @Override
    public Class reportClass() {
        // Returns ImmediatelyEventReporter.class as the reporter, whereas the api and
        // switch-channel events shown use CycleEventReporter.
        return ImmediatelyEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        // These are fixed strings, so every login report carries the same SDK version and platform
        // tag.
        content.put("sdk_ver", "4.2.205");
        content.put("platform", "AOS");
        // System
        content.put("os_ver", Build.VERSION.SDK_INT);
        content.put("manufacturer", Build.MANUFACTURER);
        content.put("model", Build.MODEL);
        // The device id, and the app and package names below, are read from
        // GlobalRef.applicationContext when the event is serialised.
        content.put("device_id", DeviceUtils.getDeviceId(GlobalRef.applicationContext));

        content.put("app_key", GlobalRef.appKey);

        // One-to-one mode wins over meeting mode. With both flags true, meeting_mode is 2; with
        // only isMeetingMode it is 1; otherwise it is 0.
        if (is1v1Mode) {
            content.put("meeting_mode", 2);
        } else if (isMeetingMode) {
            content.put("meeting_mode", 1);
        } else {
            content.put("meeting_mode", 0);
        }

        content.put("a_record", isAudioRecord);
        content.put("v_record", isVideoRecord);
        content.put("record_type", recordType);
        content.put("host_speaker", isHostSpeaker);
        content.put("server_ip", server);
        content.put("result", result);
        content.put("time", time);
        // A zero elapsed time leaves out time_elapsed, while signalling_time below is written even
        // when it is zero.
        if (elapsed != 0) {
            content.put("time_elapsed", elapsed);
        }
        content.put("signalling_time", signalTimeElapsed);
        content.put("network", network);
        content.put("channel_profile", channelProfile);
        content.put("emulator", emulator);
        // Always SDK_MODE_DEFAULT, whatever arguments commit received.
        content.put("sdk_mode", SDK_MODE_DEFAULT);
        // A null device info is written as the string "null" rather than leaving the field out.
        content.put("compat_info", Compat.getDeviceInfo() == null ? "null" : Compat.getDeviceInfo().toString());
        content.put("camera_type", cameraType);
        content.put("signalling_rtt", rtt);
        content.put("server_type", serverType);
        content.put("app_name", CommonUtil.getAppName(GlobalRef.applicationContext));
        content.put("pkg_name", CommonUtil.getPkgName(GlobalRef.applicationContext));
        // login_type is 1 for a switch login and 0 otherwise.
        content.put("login_type", isSwitch ? 1 : 0);
        // putOpt leaves out desc and extra_info when they are null. sub_code is boxed, so it is
        // always written.
        content.putOpt("desc", desc);
        content.putOpt("sub_code", subCode);
        content.putOpt("extra_info", extraInfo);
    }
}
