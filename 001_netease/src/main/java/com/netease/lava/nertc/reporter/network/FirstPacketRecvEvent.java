/*
 * Reports the first packet received from a remote user for a media type, passing it through
 * PluginManager to the cycle reporter. One commit carries a source id and leaves the time to the
 * base class; the other carries an explicit millisecond timestamp instead.
 */
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPacketRecvEvent extends AbsEvent {

    private int mediaType;
    private long remoteId;
    private String sourceID;
    private long timestampMs;

    public static void commit(int mediaType, long remoteId, String sourceID) {
        PluginManager.reportEvent(new FirstPacketRecvEvent(mediaType, remoteId, sourceID, 0));
    }

    public static void commit(int mediaType, long remoteId, long timestampMs) {
        PluginManager.reportEvent(new FirstPacketRecvEvent(mediaType, remoteId, null, timestampMs));
    }

    private FirstPacketRecvEvent(int mediaType, long remoteId, String sourceID, long timestampMs) {
        this.mediaType = mediaType;
        this.remoteId = remoteId;
        this.sourceID = sourceID;
        this.timestampMs = timestampMs;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        content.put("media_type", mediaType);
        content.put("pull_uid", remoteId);
        // source_id is written only when non-empty, so the timestamp variant never sends it.
        if (!StringUtils.isEmpty(sourceID)) {
            content.put("source_id", sourceID);
        }
    }

    @Override
    public long getTime() {
        return timestampMs > 0 ? timestampMs : super.getTime();
    }

    @Override
    public long getTimeNS() {
        // Milliseconds become nanoseconds in long arithmetic, so 1500 ms gives 1,500,000,000 ns; a
        // zero timestamp falls back to the base time.
        return timestampMs > 0 ? timestampMs * 1000 * 1000 : super.getTimeNS();
    }
}
