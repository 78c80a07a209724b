/*
 * Collects request details about the local device: its IP, SIP account, its IP, OS and network
 * type codes, and a backup string. Callers fill it through setters and native code reads it
 * through annotated getters, with no checking in between.
 */
package com.netease.yunxin.lite.model.pstn;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/*
* 请求参数
*
* */
public class LinkEngineRequestParam {
    /**
     * 终端IP
     */
    private String localIp;
    /**
     * SIP账号
     */
    private String sipAccout;
    /**
     * IP类型，有关详细取值信息请参考 {@ref LinkIPType}
     */
    private int    ipType;
    /**
     * 操作系统类型，有关详细取值信息请参考 {@ref LinkOsType}
     */
    private int    osType;
    /**
     * 当前网络类型，有关详细取值信息请参考 {@ref LinkNetType}
     */
    private int    netType;
    /**
     * 备份数据
     */
    private String backupLbsInfo;


    @Keep
    @CalledByNative
    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    @Keep
    @CalledByNative
    public String getSipAccout() {
        return sipAccout;
    }

    public void setSipAccout(String sipAccout) {
        this.sipAccout = sipAccout;
    }

    /**
     * Returns 0 when never set, which LinkIPType names IPv4.
     */
    @Keep
    @CalledByNative
    public int getIpType() {
        return ipType;
    }

    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    /**
     * An unset osType reads as 0, a value none of LinkOsType's constants use, since they run from
     * 1 to 6.
     */
    @Keep
    @CalledByNative
    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    /**
     * An unset netType reads as 0, which LinkNetType names unknown; 5G is 6, after wired at 5.
     */
    @Keep
    @CalledByNative
    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    @Keep
    @CalledByNative
    public String getBackupLbsInfo() {
        return backupLbsInfo;
    }

    public void setBackupLbsInfo(String backupLbsInfo) {
        this.backupLbsInfo = backupLbsInfo;
    }
}
