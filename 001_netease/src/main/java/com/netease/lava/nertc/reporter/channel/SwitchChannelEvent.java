/*
 * Describes the outcome of switching to another channel. It holds the target channel id and name,
 * a result code and an optional error message, and is reported through the cycle reporter.
 */
package com.netease.lava.nertc.reporter.channel;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchChannelEvent extends AbsEvent {

    private final long switchCid;
    private final int result;

    private final String cname;

    private final String errMsg;

    public SwitchChannelEvent(long switchCid, int result, String cname, String errMsg) {
        this.switchCid = switchCid;
        this.result = result;
        this.cname = cname;
        this.errMsg = errMsg;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        content.put("switch_cid", switchCid);
        content.put("result", result);
        content.put("switch_cname", cname);
        // err_msg is left out when errMsg is null. A null cname also leaves switch_cname out,
        // since org.json's put drops null values.
        content.putOpt("err_msg", errMsg);
    }
}
