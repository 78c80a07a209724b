/*
 * Installs itself as the process-wide default uncaught exception handler and keeps registered
 * components keyed by SDK type. On a crash it writes a log file for each component whose crash
 * tags match the stack trace, then hands the throwable to the handler that was installed before
 * it. Log names are an MD5 of the trimmed stack, the fresh marker, a millisecond timestamp and
 * ".log". Each setup call queues a scan of that component's crash directory on a background
 * HandlerThread: fresh logs from earlier runs are renamed dirty and reported, and dirty leftovers
 * are deleted. Releasing the last component restores the previous handler and quits that thread.
 */
package com.netease.yunxin.catcher.extra;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.catcher.sdk.YXCatcherComponent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 异常处理类
 */
public final class YXExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Marks a log written by writeCrashLog that has not been reported yet; the startup scan
     * collects only names containing it.
     */
    private static final String CATCHER_FRESH = "_yx_fresh_crash_";
    /**
     * A fresh log is renamed to carry this marker once it is picked up, so a later scan deletes it
     * instead of reporting it again.
     */
    private static final String CATCHER_DIRTY = "_yx_dirty_crash_";
    private static final String CATCHER_LOG_DIR_NAME = "yx_catcher_log";
    private static final String CATCHER_HANDLER_THREAD_NAME = "yx_catcher_handler_thread";

    /**
     * Shared by all components; created on the first setup and cleared by release only when no
     * component remains.
     */
    public static YXExceptionHandler instance;
    /**
     * The handler is constructed once, but every call registers the component, replacing any
     * earlier one with the same SDK type, and queues a scan of its old logs.
     */
    public static synchronized void setup(YXCatcherComponent component) {
        if (instance == null) {
            instance = new YXExceptionHandler(component.getContext());
            YXCatcherLog.info("YXExceptionHandler", "create instance");
        }
        instance.uploadLastCrashLogs(component);
        YXCatcherLog.info("YXExceptionHandler", "setup , sdkType : " + component.getSdkType());
    }

    /**
     * An unknown sdkType still goes through removeComponent, so it can clear the instance only if
     * the map is already empty.
     */
    public static synchronized void release(String sdkType) {
        if (instance == null) {
            return;
        }
        if (instance.removeComponent(sdkType)) {
            instance = null;
            YXCatcherLog.info("YXExceptionHandler", "destroy instance");
        }
        YXCatcherLog.info("YXExceptionHandler", "release , sdkType : " + sdkType);
    }

    public Context context;
    /**
     * Keyed by getSdkType; read on the crashing thread in getMatchingComponents and changed by
     * setup and release.
     */
    public HashMap<String, YXCatcherComponent> components = new HashMap<>();
    /**
     * The handler that was the default before this one; it is called after logging, and
     * removeComponent puts it back.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Created lazily by postTask, and set back to null when the last component is removed.
     */
    public Handler handler;

    /**
     * The current default is captured before this object replaces it, so a second instance built
     * here would chain behind the first.
     */
    public YXExceptionHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // The log is written on the crashing thread first; the previous default handler (which
        // normally ends the process) runs after it.
        Runnable writeLog = () -> {
            // Any failure while logging is caught so the previous handler still receives the
            // original throwable.
            try {
                ArrayList<YXCatcherComponent> matchComponents = getMatchingComponents(throwable);
                writeCrashLog(matchComponents, throwable);
            } catch (Throwable e) {
                e.printStackTrace();
                YXCatcherLog.error("YXExceptionHandler", "exception : " + Log.getStackTraceString(e));
            }
        };
        // Running inline rather than through postTask means the file is complete before the
        // previous handler runs; a queued task has no guarantee of running first.
        writeLog.run();
        // 往前追溯，通知其他异常捕获类
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        // Reached only if the previous handler returns, for example when there was none.
        YXCatcherLog.error("YXExceptionHandler", "uncaught exception : " + Log.getStackTraceString(throwable));
    }

    /**
     * The component is registered at once, but all file work runs later on the background thread,
     * in posting order.
     */
    public final void uploadLastCrashLogs(final YXCatcherComponent component) {
        components.put(component.getSdkType(), component);

        postTask(() -> {
            String crashDir = getCrashLogDir(component.getSdkType());
            File crashFileDir = new File(crashDir);
            // listFiles returns null when the path is missing or not a directory; the task then
            // ends without reporting.
            File[] logs = crashFileDir.listFiles();
            if (logs == null || logs.length == 0) {
                return;
            }
            ArrayList<String> logPaths = new ArrayList<>();
            for (File file : logs) {
                if (file.isDirectory()) {
                    continue;
                }
                if (file.getName().contains(CATCHER_FRESH)) {
                    logPaths.add(file.getAbsolutePath());
                }
                // 清理脏数据
                if (file.getName().contains(CATCHER_DIRTY)) {
                    file.delete();
                }
            }
            if (logPaths.isEmpty()) {
                return;
            }

            ArrayList<String> fileMd5s = new ArrayList<>(logPaths.size());
            ArrayList<File> logFiles = new ArrayList<>(logPaths.size());
            ArrayList<Long> logCreateTimes = new ArrayList<>(logPaths.size());
            for (String path : logPaths) {
                File log = new File(path);
                // An empty log is deleted without being reported.
                if (log.length() == 0) {
                    YXCatcherLog.error("YXExceptionHandler", "uploadLastFail , but crash log len = 0 , path :  " + path);
                    log.delete();
                    continue;
                }
                String name = log.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // For "abc_yx_fresh_crash_12345.log", flagIndex is 3, so the hash is "abc" and the
                // time text between marker and ".log" is "12345".
                int flagIndex = name.lastIndexOf(CATCHER_FRESH);
                if (flagIndex < 0) {
                    continue;
                }
                String md5 = name.substring(0, flagIndex);
                // 标记上传过的为失败文件
                File errorLog = new File(log.getParent(), name.replace(CATCHER_FRESH, CATCHER_DIRTY));
                // The rename happens before the ".log" check, so a name without ".log" is still
                // marked dirty but never reported; the reported File is the dirty path.
                log.renameTo(errorLog);
                long timestamp;
                int timeIndex = name.lastIndexOf(".log");
                if (timeIndex < 0) {
                    continue;
                }
                String time = name.substring(flagIndex + CATCHER_FRESH.length(), timeIndex);
                try {
                    // A time that cannot be parsed is reported as 0 instead of dropping the log.
                    timestamp = Long.parseLong(time);
                } catch (Exception ex) {
                    timestamp = 0;
                }
                fileMd5s.add(md5);
                logFiles.add(errorLog);
                logCreateTimes.add(timestamp);
            }

            YXCatcherComponent.CrashCallback crashCallback = component.getCrashCallback();
            YXCatcherComponent.CrashHandler crashHandler = component.getCrashHandler();
            // The callback takes priority and gets one call per log with its parsed header; the
            // handler gets all lists in one call; with neither, the logs are only renamed.
            if (crashCallback != null) {
                for (int i = 0; i < fileMd5s.size(); i++) {
                    HashMap<String, String> infos = new HashMap<>();
                    BufferedReader headers = null;
                    try {
                        headers = new BufferedReader(new FileReader(logFiles.get(i)));
                        String newLine;
                        newLine = headers.readLine();
                        // If the first line is missing or not a JSON object, the exception is
                        // swallowed and the log is still reported with an empty info map.
                        JSONObject headerObj = new JSONObject(newLine);
                        Iterator<String> keys = headerObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = headerObj.optString(key);
                            if (key != null && value != null) {
                                infos.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        BaseUtil.closeQuietly(headers);
                    }
                    // The final true marks this as a crash from an earlier run, while
                    // writeCrashLog passes false for a crash in the current run.
                    crashCallback.onCrash(fileMd5s.get(i), logFiles.get(i), component.getLogDir(), logCreateTimes.get(i), infos, true);
                }
            } else if (crashHandler != null) {
                crashHandler.onOldCrash(fileMd5s, logFiles, component.getLogDir());
            }
            // Without auto-delete, the dirty files stay until the next scan of this directory
            // removes them.
            if (component.isAutoDeleteCrashLog()) {
                for (File file : logFiles) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Returns true only when the map becomes empty; only then are the previous handler restored
     * and the worker thread stopped.
     */
    public final boolean removeComponent(String sdkType) {
        components.remove(sdkType);
        if (components.isEmpty()) {
            if (defaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(instance.defaultHandler);
            }
            if (handler != null) {
                // quitSafely, available from API 18, lets tasks already due finish; quit on older
                // versions drops every pending scan.
                if (Build.VERSION.SDK_INT >= 18) {
                    handler.getLooper().quitSafely();
                } else {
                    handler.getLooper().quit();
                }
                handler = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Each SDK type gets its own directory. The app-specific external directory is used only when
     * it exists and write permission is granted; otherwise the private internal directory from
     * getDir is used.
     */
    public final String getCrashLogDir(String sdkType) {
        String dirName = CATCHER_LOG_DIR_NAME + "_" + sdkType;
        File dir;
        // 预防权限拒绝，导致获取失败
        if ((dir = context.getExternalFilesDir(dirName)) == null ||
                PackageManager.PERMISSION_GRANTED !=
                        context.getPackageManager()
                                .checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName())) {
            dir = context.getDir(dirName, Context.MODE_PRIVATE);
        }
        // The mkdirs result is ignored, so an existing directory is fine.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Every task runs on the same thread, in posting order. Posting after removeComponent quit the
     * looper starts a new thread.
     */
    public final void postTask(Runnable runnable) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(CATCHER_HANDLER_THREAD_NAME);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(runnable);
    }

    /**
     * A component with no tags matches every crash; otherwise one tag found as a substring of the
     * full stack text, causes included, is enough.
     */
    public final ArrayList<YXCatcherComponent> getMatchingComponents(Throwable ex) {
        Collection<YXCatcherComponent> components = this.components.values();
        ArrayList<YXCatcherComponent> matches = new ArrayList<>();
        String stackStr = Log.getStackTraceString(ex);
        for (YXCatcherComponent component : components) {
            ArrayList<String> tags = component.getCrashTags();
            if (tags == null || tags.isEmpty()) {
                matches.add(component);
                continue;
            }
            for (String tag : tags) {
                if (stackStr.contains(tag)) {
                    matches.add(component);
                    break;
                }
            }
        }
        return matches;
    }

    /**
     * The stack text, hash and device summary are built once; each matching component then gets
     * the same body in its own directory, preceded by its own header.
     */
    public final void writeCrashLog(ArrayList<YXCatcherComponent> components, Throwable ex) {
        if (components == null || components.isEmpty()) {
            return;
        }
        String stack = "";
        StringWriter stringWriter = null;
        PrintWriter writer = null;
        try {
            stringWriter = new StringWriter();
            writer = new PrintWriter(stringWriter);
            ex.printStackTrace(writer);
            // printStackTrace already prints "Caused by" sections, so each cause appears again
            // here as its own trace in the log text.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(writer);
                cause = cause.getCause();
            }
            stack = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stringWriter != null) {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                writer.close();
            }
        }
        // 消除明显随机的
        String stripped = stack.replaceAll("\\([^\\(]*\\)", "");
        // The regex removes each parenthesised group, so "at a.B.c(B.java:10)" becomes "at a.B.c";
        // crashes that differ only in line numbers then share a hash and a name prefix.
        String md5 = "";
        if (stripped != null && stripped.trim().length() >= 1) {
            try {
                // Each digest byte becomes two characters through the BaseUtil lookup tables, so
                // the 16-byte MD5 gives a 32-character prefix.
                byte[] hash = MessageDigest.getInstance("MD5").digest(stripped.getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) {
                    for (int i = 0; i < 2; i++) {
                        hex.append(BaseUtil.HEX_DIGITS[(int) ((long) b >> BaseUtil.BIT_SHIFTS[i + 14] & 0x0F)]);
                    }
                }
                md5 = hex.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty stack or a hashing failure means no file is written and no callback runs for
        // any component.
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        // With hash "abc" and time 12345 the name is "abc_yx_fresh_crash_12345.log", the form the
        // startup scan parses.
        String logFileName = md5 + CATCHER_FRESH + timestamp + ".log";

        LinkedHashMap<String, String> baseInfo = new LinkedHashMap<>();
        baseInfo.put("manufacturer : ", Build.MANUFACTURER);
        baseInfo.put("board : ", Build.BOARD);
        baseInfo.put("model : ", Build.MODEL);
        baseInfo.put("version : ", String.valueOf(Build.VERSION.SDK_INT));
        baseInfo.put("display : ", Build.DISPLAY);
        // 模拟器上不检查 test-keys 与 su
        boolean emulator = !TextUtils.isEmpty(Build.MODEL) && Build.MODEL.toLowerCase().contains("sdk")
                || !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("unknown")
                || !TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.toLowerCase().contains("generic");
        String buildTags = Build.TAGS;
        // The Superuser.apk check applies on emulators too; test-keys and the su binary count only
        // on real devices.
        boolean rooted = !emulator && buildTags != null && buildTags.contains("test-keys")
                || new File("/system/app/Superuser.apk").exists()
                || !emulator && new File("/system/xbin/su").exists();
        baseInfo.put("rooted : ", rooted ? "yes" : "no");

        IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Handler looperHandler;
        // A null receiver makes registerReceiver just return the last sticky battery broadcast; a
        // handler is passed only when this thread has a looper.
        if (Looper.myLooper() != null) {
            looperHandler = new Handler(Looper.myLooper());
        } else {
            looperHandler = null;
        }
        Intent batteryIntent = context.registerReceiver(null, batteryFilter, null, looperHandler);
        String battery;
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            if (scale != -1) {
                // Integer arithmetic truncates, so level 3 and scale 8 give 300 / 8 = 37, printed
                // as "37%".
                battery = String.format(Locale.US, "%d%%", level * 100 / scale);
            } else {
                battery = "--";
            }
        } else {
            battery = "--";
        }
        baseInfo.put("battery : ", battery);

        long totalMem = BaseUtil.getTotalMemory();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long availMem;
        // Without an ActivityManager, availMem is -1, so a positive total gives a slightly
        // negative percentage.
        if (activityManager == null) {
            availMem = -1L;
        } else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            availMem = memoryInfo.availMem;
        }
        String ram;
        if (totalMem <= 0L) {
            ram = "--";
        } else {
            // The division is done in float, so avail 1500 and total 4000 give 37.5, printed as
            // "37.5%".
            float percent = availMem * 100f / totalMem;
            ram = String.format(Locale.US, "%.01f%% [%s]", percent, BaseUtil.formatSize(totalMem));
        }
        baseInfo.put("ram avail : ", ram);

        // [0] 总大小，[1] 可用大小
        long[] diskSizes = new long[2];
        // Disk figures are taken only for mounted primary external storage; otherwise both stay 0
        // and the value is "--".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(externalStorageDirectory.getPath());
            // The long getters exist from API 18; older int results are widened to long before
            // multiplying, so large volumes do not overflow int.
            if (Build.VERSION.SDK_INT >= 18) {
                long blockSize = fs.getBlockSizeLong();
                long blockCount = fs.getBlockCountLong();
                long availableBlocks = fs.getAvailableBlocksLong();
                diskSizes[0] = blockSize * blockCount;
                diskSizes[1] = blockSize * availableBlocks;
            } else {
                long blockSize = fs.getBlockSize();
                long blockCount = fs.getBlockCount();
                long availableBlocks = fs.getAvailableBlocks();
                diskSizes[0] = blockSize * blockCount;
                diskSizes[1] = blockSize * availableBlocks;
            }
        }
        long diskTotal = diskSizes[0];
        long diskAvail = diskSizes[1];
        String disk;
        if (diskTotal <= 0L) {
            disk = "--";
        } else {
            float percent = diskAvail * 100f / diskTotal;
            disk = String.format(Locale.US, "%.01f%% [%s]", percent, BaseUtil.formatSize(diskTotal));
        }
        baseInfo.put("disk avail : ", disk);
        // Formatted in the device's default locale and time zone.
        baseInfo.put("time : ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // Body layout: banner, one "key : value" line per entry in insertion order, two blank
        // lines, then the trace banner and stack.
        String lineSeparator = System.getProperty("line.separator");
        StringBuilder builder = new StringBuilder();
        builder.append("************************* base header *************************").append(lineSeparator);
        for (Map.Entry<String, String> entry : baseInfo.entrySet()) {
            builder.append(entry.getKey()).append(entry.getValue());
            builder.append(lineSeparator);
        }
        builder.append(lineSeparator).append(lineSeparator);
        builder.append("************************* trace info *************************").append(lineSeparator);
        builder.append(stack).append(lineSeparator).append(lineSeparator).append(lineSeparator);
        String cLog = builder.toString();
        for (int i = 0; i < components.size(); i++) {
            YXCatcherComponent component = components.get(i);
            String crashDir = getCrashLogDir(component.getSdkType());
            // Each component's header comes from its own map, so files in different directories
            // share a body but can differ in their first part.
            HashMap<String, String> crashLogHeader = component.getCrashLogHeader();

            File fileLogFile = null;
            // The file is written into crashDir, which may be the internal fallback when external
            // storage is not mounted.
            if (!TextUtils.isEmpty(crashDir)) {
                BufferedWriter bw = null;
                try {
                    fileLogFile = new File(crashDir, logFileName);
                    File lPath = fileLogFile.getParentFile();
                    if (!lPath.exists()) {
                        lPath.mkdirs();
                    }
                    // Any file with the same name is replaced, so the append-mode writer starts
                    // from an empty file.
                    if (fileLogFile.exists()) {
                        fileLogFile.delete();
                    }
                    fileLogFile.createNewFile();
                    bw = new BufferedWriter(new FileWriter(fileLogFile, true));
                    bw.append(CatcherUtil.formatHeader(crashLogHeader));
                    bw.append(cLog);
                    bw.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A write failure sets the file to null, so this component gets no callback
                    // and its file is not deleted.
                    fileLogFile = null;
                } finally {
                    BaseUtil.closeQuietly(bw);
                }
            }

            if (fileLogFile != null) {
                YXCatcherComponent.CrashCallback crashCallback = component.getCrashCallback();
                YXCatcherComponent.CrashHandler crashHandler = component.getCrashHandler();
                // As in the startup scan, the callback is preferred over the handler, and
                // auto-delete removes the file right after it is reported.
                if (crashCallback != null) {
                    crashCallback.onCrash(md5, fileLogFile, component.getLogDir(), timestamp, component.getCrashLogHeader(), false);
                } else if (crashHandler != null) {
                    crashHandler.onCrash(md5, fileLogFile, component.getLogDir());
                }
                if (component.isAutoDeleteCrashLog()) {
                    fileLogFile.delete();
                }
            }
        }
    }
}
