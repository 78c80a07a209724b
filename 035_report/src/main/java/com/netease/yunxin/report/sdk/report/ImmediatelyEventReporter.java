package com.netease.yunxin.report.sdk.report;

import android.os.Handler;

import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;

import java.io.File;

/**
 * Reports as soon as an event comes in; a file event goes out once its file is uploaded.
 */
public class ImmediatelyEventReporter extends AbsEventReport {

    private static final String TAG = "ImmediatelyEventReporter";

    public ImmediatelyEventReporter(Handler handler, File zipDir, ReportComponent reportComponent) {
        super(handler, zipDir, reportComponent);
    }

    @Override
    public void addEvent(AbsEvent event) {
        super.addEvent(event);
        report();
    }

    @Override
    protected void onFileUploadSuccess(AbsFileEvent event) {
        report();
    }

    @Override
    protected String tag() {
        return TAG;
    }
}
