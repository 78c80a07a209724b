/*
 * Describes one captured crash as a file event. The constructor records the crash log path, the
 * SDK log directory, the crash time and optional uid and cid taken from a header map, and the
 * overridden hooks hand these to the reporting base class. getOriginFiles names both paths,
 * extraJson adds the crash id with device and app details, reportClass selects the immediate
 * reporter, and deleteOriginFile removes only the crash log.
 */
package com.netease.lava.nertc.reporter.crash;

import android.os.Build;

import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashEvent extends AbsFileEvent {

    private String md5;
    private String crashLogFile;
    private String sdkLogDir;
    private long crashTime;
    private long uid;
    private long cid;

    public CrashEvent(String md5, File crashLogFile, String sdkLogDir, long crashTime,
            HashMap<String, String> extraHeader) {
        this.md5 = md5;
        this.crashLogFile = crashLogFile.getAbsolutePath();
        this.sdkLogDir = sdkLogDir;
        this.crashTime = crashTime;
        // Both ids are parsed inside one try, so a missing or non-numeric uid also leaves cid
        // unparsed, because Long.parseLong of null throws; with uid "12" and cid "x", uid becomes
        // 12 and cid stays 0.
        if (extraHeader != null) {
            try {
                this.uid = Long.parseLong(extraHeader.get("uid"));
                this.cid = Long.parseLong(extraHeader.get("cid"));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public List<String> getOriginFiles() {
        ArrayList<String> out = new ArrayList<>();
        out.add(crashLogFile);
        out.add(sdkLogDir);
        return out;
    }

    @Override
    public long getTime() {
        return crashTime;
    }

    @Override
    public long getUid() {
        // Zero or negative means the header gave no usable id, so the base class value is used
        // instead, and the same applies to getCid.
        return uid > 0 ? uid : super.getUid();
    }

    @Override
    public long getCid() {
        return cid > 0 ? cid : super.getCid();
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        content.put("id", md5);
        content.put("sdk_ver", "4.2.205");
        content.put("platform", "AOS");
        content.put("os_ver", Build.VERSION.SDK_INT);
        content.put("manufacturer", Build.MANUFACTURER);
        content.put("model", Build.MODEL);
        content.put("device_id", DeviceUtils.getDeviceId(GlobalRef.applicationContext));
        content.put("app_key", GlobalRef.appKey);
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    @Override
    public boolean deleteOriginFile() {
        CommonUtil.deleteFile(new File(crashLogFile));
        return false;
    }
}
