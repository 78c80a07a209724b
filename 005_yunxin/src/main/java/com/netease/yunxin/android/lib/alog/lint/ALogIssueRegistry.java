/*
 * Registers the lint issues declared by the log-usage detector, which is only ISSUE_LOG, and
 * reports lint API level 8 through getApi.
 */
package com.netease.yunxin.android.lib.alog.lint;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Issue;

import java.util.Arrays;
import java.util.List;

/**
 * Lint规则注册处
 */
public final class ALogIssueRegistry extends IssueRegistry {

    @Override
    public List<Issue> getIssues() {
        return Arrays.asList(ALogUsageDetector.getIssues());
    }

    @Override
    public int getApi() {
        return 8;
    }

}
