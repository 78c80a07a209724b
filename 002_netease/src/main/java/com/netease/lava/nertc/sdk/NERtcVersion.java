/*
 * Holds build information as public fields, printed by toString in declaration order.
 */
package com.netease.lava.nertc.sdk;

/**
 * Build information of the SDK, as returned by NERtc.version().
 */
public class NERtcVersion {
    public int versionCode;
    public String versionName;
    public String buildRevision;
    public String buildDate;
    public String buildType;
    public String buildHost;
    public String serverEnv;
    public String buildBranch;
    public String engineRevision;

    @Override
    public String toString() {
        // Every field is printed, with null shown for unset strings and 0 for an unset
        // versionCode.
        return "versionCode=" + versionCode + ", versionName=" + versionName + ", buildRevision=" + buildRevision
                + ", buildDate=" + buildDate + ", buildType=" + buildType + ", buildHost=" + buildHost
                + ", serverEnv=" + serverEnv + ", buildBranch=" + buildBranch + ", engineRevision=" + engineRevision;
    }
}
