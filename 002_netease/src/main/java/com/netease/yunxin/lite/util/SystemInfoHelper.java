/*
 * Supplies device and process metrics to native code: battery state, CPU usage, and process and
 * system memory. initial must run before the memory and CPU calls, since it caches the
 * ActivityManager, process id and /proc stat path they read. It also registers a battery receiver
 * that fills the fields getBatteryInfo returns. CPU usage comes from deltas between /proc
 * snapshots held in static fields, and memory totals are cached after their first successful read.
 * Failures are swallowed and reported as zeros.
 */
package com.netease.yunxin.lite.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.ContextUtils;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemInfoHelper {
    private static final String TAG = "SystemInfoHelper";

    /**
     * A single-element array because getProcessMemoryInfo takes an array of process ids.
     */
    private static int[] sMemPid;
    private static int sMyPid;

    private static ActivityManager sActivityManager;

    private static long sMaxAppMemory = 0;
    private static long sTotalMemory = 0;

    private static String sProcPidStatPath;

    /**
     * Baseline {total, idle} system ticks and process ticks from the previous getCpuRateNoSleep
     * call; null until the first sample succeeds.
     */
    private static long[] mPreTotalAndIdle;
    private static float mPreProcessCpuTime;

    private static BatteryManager batteryManager;
    /**
     * Written by the battery receiver on each broadcast and read by getBatteryInfo; they stay 0
     * and false until the first broadcast arrives.
     */
    private static int batteryVoltage;
    private static int batteryTemperature;
    private static boolean isCharging;
    private static BroadcastReceiver batteryReceiver;

    @Keep
    @CalledByNative
    public static void initial() {
        try {
            Logging.i(TAG, "RTCSystemInfoHelper initial.");
            sActivityManager = (ActivityManager) ContextUtils.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            sMyPid = android.os.Process.myPid();
            sMemPid = new int[]{sMyPid};
            sProcPidStatPath = "/proc/" + sMyPid + "/stat";
            // The battery manager and receiver are created only on Lollipop or higher, so on older
            // devices batteryReceiver is still null when registered.
            if (Compatibility.runningOnLollipopOrHigher()) {
                batteryManager = (BatteryManager) ContextUtils.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
                batteryReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                            batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                        } catch (Exception e) {
                            Logging.i(TAG, "Get battery info failed : " + e.getMessage());
                        }
                    }
                };
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state
            // right after registering instead of waiting for the next change.
            safeRegisterReceiver(ContextUtils.getApplicationContext(), batteryReceiver, intentFilter);
        } catch (Throwable e) {
        }

    }

    @Keep
    @CalledByNative
    public static void release() {
        Logging.i(TAG, "RTCSystemInfoHelper release.");
        try {
            // Clearing the field after unregistering makes a repeated release do nothing; the
            // battery values already stored stay readable.
            if (ContextUtils.getApplicationContext() != null && batteryReceiver != null) {
                ContextUtils.getApplicationContext().unregisterReceiver(batteryReceiver);
            }
            batteryReceiver = null;
        } catch (Throwable e) {
        }

    }

    public static Intent safeRegisterReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Uses the calling thread's looper, when it has one, so onReceive runs on that thread;
        // with a null handler Android delivers on the main thread.
        Looper currentLooper = Looper.myLooper();
        Handler handler = null;
        if (currentLooper != null) {
            handler = new Handler(currentLooper);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter, (String) null, handler);
    }

    /**
     * 返回当前电池信息
     *
     * @return {batteryCapacity,batteryCurrent,batteryVoltage,batteryTemperature,batteryIsCharging}
     */
    @Keep
    @CalledByNative
    public static int[] getBatteryInfo() {
        try {
            // Capacity and current are read live, while voltage, temperature and charging come
            // from the last broadcast. Below API 21, or without a manager, all five entries are 0.
            if (Build.VERSION.SDK_INT >= 21 && batteryManager != null) {
                final int batteryCapacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                final int batteryCurrent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                return new int[]{batteryCapacity, batteryCurrent, batteryVoltage, batteryTemperature, isCharging ? 1 : 0};
            } else {
                return new int[]{0, 0, 0, 0, 0};
            }
        } catch (Exception e) {
            return new int[]{0, 0, 0, 0, 0};
        }

    }

    /**
     * 判断当前时机是否支持当前API
     */
    @Keep
    @CalledByNative
    public static boolean isSupported() {
        // Returns true only below API 26 with an application context present; on API 26 and up it
        // is always false.
        if (Build.VERSION.SDK_INT < 26) {
            if (ContextUtils.getApplicationContext() != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * CPU占用率
     */
    @Keep
    @CalledByNative
    public static int[] getCpuRateNoSleep() {
        try {
            // On the first call, getCpuRate blocks for about 360 ms to produce a reading, then
            // fresh snapshots become the baseline. If the snapshot read yields null, the baseline
            // stays null and the next call takes this path again.
            if (mPreTotalAndIdle == null) {
                float[] firstCpuRate = getCpuRate();
                mPreTotalAndIdle = getTotalCpuTime();
                mPreProcessCpuTime = getAppCpuTime();
                if (firstCpuRate != null) {
                    return new int[]{(int) firstCpuRate[0], (int) firstCpuRate[1]};
                } else {
                    return new int[]{0, 0};
                }
            } else { // do not sleep
                float cpu_time1 = mPreTotalAndIdle[0];
                float idle_time1 = mPreTotalAndIdle[1];
                float proccpu_time1 = mPreProcessCpuTime;

                long[] scj_current = getTotalCpuTime();
                if (null == scj_current) {
                    return new int[]{0, 0};
                }
                float cpu_time2 = scj_current[0];
                float idle_time2 = scj_current[1];
                float proccpu_time2 = getAppCpuTime();

                // Example: previous total 1000, idle 600, process 50, and current total 1200, idle
                // 700, process 70 give app 100*20/200 = 10 and total 100*(200-100)/200 = 50. If
                // total ticks did not advance, the division yields NaN or Infinity, which the int
                // cast turns into 0 or Integer.MAX_VALUE.
                float cpuAppRate = 100 * (proccpu_time2 - proccpu_time1) /
                        (cpu_time2 - cpu_time1);

                float cpuTotalRate = 100 * ((cpu_time2 - cpu_time1) - (idle_time2 - idle_time1)) /
                        (cpu_time2 - cpu_time1);

                // The current snapshot becomes the baseline, so each call reports usage since the
                // previous call.
                mPreTotalAndIdle = scj_current;
                mPreProcessCpuTime = proccpu_time2;

                return new int[]{(int) cpuAppRate, (int) cpuTotalRate};
            }
        } catch (Throwable e) {
            return new int[]{0, 0};
        }
    }


    /**
     * 当前进程的内存
     */
    @Keep
    @CalledByNative
    public static int[] getAppMemorySize() {
        try {
            // The PSS values are in kilobytes, in the order total, Dalvik, native, other. Before
            // initial runs, the null ActivityManager throws and zeros are returned.
            Debug.MemoryInfo memoryInfo = sActivityManager.getProcessMemoryInfo(sMemPid)[0];
            return new int[]{memoryInfo.getTotalPss(), memoryInfo.dalvikPss,
                    memoryInfo.nativePss, memoryInfo.otherPss};
        } catch (Exception e) {
            return new int[]{0, 0, 0, 0};
        }
    }


    /**
     * 获取Android可用内存大小 MemAvailable-info
     */
    @Keep
    @CalledByNative
    public static long getFreeMemorySize() {
        try {
            // 获取android当前可用内存大小
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            sActivityManager.getMemoryInfo(outInfo);
            long memSize = outInfo.availMem;
            // 字节Bytes转换为KB
            memSize = memSize / 1024L;
            return memSize;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 总内存
     */
    @Keep
    @CalledByNative
    public static long getTotalMemory() {
        // Cached after the first parse; a failed or zero read leaves it at 0, so the next call
        // reads /proc/meminfo again.
        if (sTotalMemory > 0) {
            return sTotalMemory;
        }
        String readTemp = "";
        String memTotal = "";
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(fr, 8192);
            while ((readTemp = localBufferedReader.readLine()) != null) {
                // A line such as "MemTotal:  3891232 kB" splits on the colon to "3891232 kB", then
                // on a space to "3891232"; all lines are scanned, so the last match wins.
                if (readTemp.contains("MemTotal")) {
                    String[] total = readTemp.split(":");
                    memTotal = total[1].trim();
                }
            }
            String[] memKb = memTotal.split(" ");
            memTotal = memKb[0].trim();

            sTotalMemory = Long.parseLong(memTotal);
        } catch (Exception e) {
            return sTotalMemory;
        } finally {
            FileUtil.closeQuietly(localBufferedReader);
            FileUtil.closeQuietly(fr);
        }
        return sTotalMemory;
    }


    /**
     * 获取app最大可用内存
     */
    @Keep
    @CalledByNative
    public static long getAppMaxMemory() {
        try {
            if (sMaxAppMemory <= 0) {
                // Runtime.maxMemory is in bytes, so dividing by 1024 gives kilobytes; the value is
                // cached once positive.
                sMaxAppMemory = Runtime.getRuntime().maxMemory() / 1024L;
            }
            return sMaxAppMemory;
        } catch (Exception e) {
            return 0;
        }
    }

    private static float[] getCpuRate() {
        long[] scj_current = getTotalCpuTime();
        if (null == scj_current) {
            return null;
        }
        float cpu_time1 = scj_current[0];
        float idle_time1 = scj_current[1];
        float proccpu_time1 = getAppCpuTime();

        // Blocks the calling thread for 360 ms between the two snapshots; the rates use the same
        // formulas as getCpuRateNoSleep.
        SystemClock.sleep(360);

        scj_current = getTotalCpuTime();
        if (null == scj_current) {
            return null;
        }
        float cpu_time2 = scj_current[0];
        float idle_time2 = scj_current[1];
        float proccpu_time2 = getAppCpuTime();

        float cpuAppRate = 100 * (proccpu_time2 - proccpu_time1) /
                (cpu_time2 - cpu_time1);

        float cpuTotalRate = 100 * ((cpu_time2 - cpu_time1) - (idle_time2 - idle_time1)) /
                (cpu_time2 - cpu_time1);

        return new float[]{cpuAppRate, cpuTotalRate};
    }

    //return {cpu_time,idle_time}
    private static long[] getTotalCpuTime() {// 获取系统总CPU使用时间
        BufferedReader cpuInfoReader = null;
        try {
            cpuInfoReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = cpuInfoReader.readLine();

            // Splitting the first line "cpu  user nice system idle iowait irq softirq ..." on
            // single spaces leaves an empty token at index 1, so index 2 is user, 5 is idle and 8
            // is softirq. The total sums indexes 2 through 8, idle included. Only IOException
            // gives null; a parse error propagates to the caller.
            String[] cpuInfos = load.split(" ");
            long idle_time = Long.parseLong(cpuInfos[5]);
            long cpu_time = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) +
                    Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[6]) +
                    Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7]) +
                    Long.parseLong(cpuInfos[8]);
            return new long[]{cpu_time, idle_time};
        } catch (IOException ex) {
            return null;
        } finally {
            FileUtil.closeQuietly(cpuInfoReader);
        }
    }

    //获得当前进程的CPU时间
    private static long getAppCpuTime() {
        BufferedReader procStatReader = null;
        try {
            procStatReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(sProcPidStatPath)), 1000);
            String load = procStatReader.readLine();
            String[] cpuInfos = load.split(" ");

            // Indexes 13 to 16 of /proc/<pid>/stat are utime, stime, cutime and cstime, in clock
            // ticks like /proc/stat, so the two can be divided directly.
            return Long.parseLong(cpuInfos[13]) +
                    Long.parseLong(cpuInfos[14]) +
                    Long.parseLong(cpuInfos[15]) +
                    Long.parseLong(cpuInfos[16]);
        } catch (IOException ex) {
            return 1;
        } finally {
            FileUtil.closeQuietly(procStatReader);
        }
    }

}
