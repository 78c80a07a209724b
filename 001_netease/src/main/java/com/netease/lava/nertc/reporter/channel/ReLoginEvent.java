/*
 * Builds a re-login event and reports it at once through PluginManager. It records a subset of the
 * login fields: server, recording flags, result, server type and signalling RTT. These are written
 * with the same JSON keys as LoginEvent, but without a timestamp, network or device details.
 */
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ReLoginEvent extends AbsEvent {

    public static void commit(String server, boolean isMeetingMode,
                              boolean isAudioRecord, boolean isVideoRecord,
                              boolean isHostSpeaker, int recordType, int result, int serverType, long rtt) {
        PluginManager.reportEvent(new ReLoginEvent(server, isMeetingMode, isAudioRecord, isVideoRecord,
                isHostSpeaker, recordType, result, serverType, rtt));
    }

    private int recordType;

    private boolean isHostSpeaker;

    private boolean isAudioRecord;

    private boolean isVideoRecord;

    private boolean isMeetingMode;

    private int result;

    private String server;

    private int serverType;

    private long rtt;

    private ReLoginEvent(String server, boolean isMeetingMode, boolean isAudioRecord, boolean isVideoRecord,
                         boolean isHostSpeaker, int recordType, int result, int serverType, long rtt) {
        this.server = server;
        this.isMeetingMode = isMeetingMode;
        this.isAudioRecord = isAudioRecord;
        this.isVideoRecord = isVideoRecord;
        this.isHostSpeaker = isHostSpeaker;
        this.recordType = recordType;
        this.result = result;
        this.serverType = serverType;
        this.rtt = rtt;
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        // Only 0 or 1 is written here; there is no one-to-one value of 2 as in LoginEvent.
        content.put("meeting_mode", this.isMeetingMode ? 1 : 0);
        content.put("a_record", isAudioRecord);
        content.put("v_record", isVideoRecord);
        content.put("record_type", recordType);
        content.put("host_speaker", isHostSpeaker);
        // server_ip is written with put, so under org.json a null server leaves the key out.
        content.put("server_ip", server);
        content.put("result", result);
        // reason is written as 1 for every re-login event; no argument sets it.
        content.put("reason", 1);
        content.put("server_type", serverType);
        content.put("signalling_rtt", rtt);
    }
}
