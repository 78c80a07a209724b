/*
 * Holds module, process, device and service metadata and turns it into one JSON string, which
 * ALog.logFirst logs under INIT_TAG. Builder collects the values, reading the process id and the
 * Build model, manufacturer, SDK level and CPU ABI when the Builder is created. build() then wraps
 * baseUrl in a ServiceInfo and the device fields in a DeviceInfo. formatToJson nests the JSON of
 * those two objects and of extraInfo; because it uses putOpt, any null value, including a
 * ServiceInfo with an empty URL, is left out of the output instead of written as null.
 */
package com.netease.yunxin.kit.alog;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块初始化时输入的信息
 */
public final class BasicInfo {
    /**
     * Fields are assigned once in the constructor; extraInfo holds the map that was passed, which
     * Builder.extra builds as its own copy.
     */
    public final String name;
    public final String version;
    public final String processId;
    public final String gitHashCode;
    public final String packageName;
    public final String nertcVersion;
    public final String imVersion;
    public final String platform;
    public final ServiceInfo serviceInfo;
    public final DeviceInfo deviceInfo;
    public final Map<String, String> extraInfo;
    /**
     * When true, ALog.logFirst may take name as its default module name, but only if none is set
     * yet.
     */
    public final boolean syncName;

    public BasicInfo(String name, String version, String processId, String gitHashCode, String packageName, String nertcVersion, String imVersion, String platform, ServiceInfo serviceInfo, DeviceInfo deviceInfo, Map<String, String> extraInfo, boolean syncName) {
        this.name = name;
        this.version = version;
        this.processId = processId;
        this.gitHashCode = gitHashCode;
        this.packageName = packageName;
        this.nertcVersion = nertcVersion;
        this.imVersion = imVersion;
        this.platform = platform;
        this.serviceInfo = serviceInfo;
        this.deviceInfo = deviceInfo;
        this.extraInfo = extraInfo;
        this.syncName = syncName;
    }

    /**
     * If a JSONException is thrown, the chain stops and the fields added so far are still
     * returned. It expects serviceInfo and deviceInfo to be set, which build() always does.
     */
    public String formatToJson() {
        final JSONObject json = new JSONObject();
        try {
            json.putOpt("moduleName", name)
                    .putOpt("moduleVersion", version)
                    .putOpt("processId", processId)
                    .putOpt("gitHashCode", gitHashCode)
                    .putOpt("packageName", packageName)
                    .putOpt("nertcVersion", nertcVersion)
                    .putOpt("imVersion", imVersion)
                    .putOpt("platform", platform)
                    .putOpt("serviceInfo", serviceInfo.formatToJson())
                    .putOpt("deviceInfo", deviceInfo.formatToJson())
                    .putOpt("extraInfo", extraInfo == null ? null : new JSONObject(extraInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static class DeviceInfo {
        public final String deviceId;
        public final String model;
        public final String manufacturer;
        public final String sysVersion;
        public final String cpuABI;

        public DeviceInfo(String deviceId, String model, String manufacturer, String sysVersion, String cpuABI) {
            this.deviceId = deviceId;
            this.model = model;
            this.manufacturer = manufacturer;
            this.sysVersion = sysVersion;
            this.cpuABI = cpuABI;
        }

        /**
         * putOpt omits null fields; for example, a deviceId the Builder never set does not appear.
         */
        public JSONObject formatToJson() {
            final JSONObject json = new JSONObject();
            try {
                json.putOpt("deviceId", deviceId)
                        .putOpt("model", model)
                        .putOpt("manufacturer", manufacturer)
                        .putOpt("sysVersion", sysVersion)
                        .putOpt("cpuABI", cpuABI);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    public static class ServiceInfo {
        public final String baseUrl;

        public ServiceInfo(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * Returns null for a null or empty baseUrl, which makes the outer putOpt drop the
         * serviceInfo key.
         */
        public JSONObject formatToJson() {
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }
            final JSONObject json = new JSONObject();
            try {
                json.putOpt("baseUrl", baseUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    public static class Builder {
        private String name;
        private String version;
        /**
         * The process id and the Build fields are read once when the Builder is created, so they
         * describe the process that constructs it.
         */
        private final String processId = String.valueOf(Process.myPid());
        private String gitHashCode;
        private String packageName;
        private String nertcVersion;
        private String imVersion;
        private String platform;
        private String baseUrl;
        private String deviceId;
        private final String model = Build.MODEL;
        private final String manufacturer = Build.MANUFACTURER;
        private final String sysVersion = String.valueOf(Build.VERSION.SDK_INT);
        private final String cpuABI = Build.CPU_ABI;
        private Map<String, String> extraInfo;
        /**
         * Stays false unless name(String, boolean) sets it.
         */
        private boolean syncName = false;

        public Builder name(String name, boolean syncName) {
            this.name = name;
            this.syncName = syncName;
            return this;
        }

        /**
         * Leaves syncName as it was, which is false unless name(String, boolean) set it earlier.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder gitHashCode(String gitHashCode) {
            this.gitHashCode = gitHashCode;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder packageName(Context context) {
            this.packageName = context.getPackageName();
            return this;
        }

        public Builder nertcVersion(String nertcVersion) {
            this.nertcVersion = nertcVersion;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder imVersion(String imVersion) {
            this.imVersion = imVersion;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder deviceId(Context context) {
            // Reads the "android_id" entry through Settings.System; a missing entry gives null,
            // which formatToJson then omits.
            this.deviceId = Settings.System.getString(context.getContentResolver(), "android_id");
            return this;
        }

        public Builder extra(Map<String, String> extraInfo) {
            // Null or empty maps are ignored, keeping any map set earlier; otherwise the entries
            // are copied, so later changes to the caller's map do not reach this info.
            if (extraInfo == null || extraInfo.isEmpty()) {
                return this;
            }
            this.extraInfo = new HashMap<>(extraInfo);
            return this;
        }

        public BasicInfo build() {
            // Each call makes a new BasicInfo with fresh ServiceInfo and DeviceInfo objects, but
            // builds from one Builder share the same extraInfo map instance.
            return new BasicInfo(name, version, processId, gitHashCode, packageName, nertcVersion, imVersion, platform, new ServiceInfo(baseUrl), new DeviceInfo(deviceId, model, manufacturer, sysVersion, cpuABI), extraInfo, syncName);
        }
    }
}
