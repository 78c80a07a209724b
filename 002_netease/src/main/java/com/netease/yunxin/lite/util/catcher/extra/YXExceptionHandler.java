/*
 * Captures crashes for registered SDK components through one process-wide uncaught-exception
 * handler, writing each crash to a log file per component. setup creates the singleton, which
 * installs itself as the default handler and keeps the previous one to chain to. Each added
 * component first gets its leftover logs from an earlier run reported on a background
 * HandlerThread. A Java crash is matched to components by tags in its stack trace, and a native
 * stack trace by sdkType; both go through processException, which names the file from an MD5 of
 * the text plus a timestamp. release removes a component, and when none remain it restores the
 * previous handler and stops the thread.
 */
package com.netease.yunxin.lite.util.catcher.extra;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class YXExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "YXExceptionHandler";
    /**
     * The folder name is this prefix plus sdkType, so each SDK type keeps its own crash folder.
     */
    private static final String CRASH_FILE_DIR_PREFIX = "yx_catcher_log_";
    //上次crash 新鲜日志的 分段标志，上次崩溃产生的日志文件需要上传。
    private static final String FRESH_CRASH_LOG_INFIX = "_yx_fresh_crash_";
    //上次crash 被上传后的 脏日志的 分段标志 ，上次崩溃产生的日志文件被打上此标志
    private static final String DIRTY_CRASH_LOG_INFIX = "_yx_dirty_crash_";
    /**
     * Used as the trailing extension of crash log names; uploadLastFail reads the timestamp
     * between the fresh infix and the last occurrence of this string.
     */
    private static final String LOG_FILE_PREFIX = ".log";

    /**
     * One handler shared by all SDK types, created by the first setup and cleared by release once
     * no component is left, always under the class lock.
     */
    private static YXExceptionHandler instance = null;
    /**
     * Created lazily by ensureHandler on the first posted task, and set back to null when the last
     * component is removed.
     */
    private Handler backgroundHandler;

    private Context context;
    /**
     * Keyed by sdkType, so adding a second component with the same type replaces the first; reads
     * from other threads take the class lock.
     */
    private HashMap<String, YXCatcherComponent> yxCrashComponentMap = new HashMap<>();

    /**
     * The default handler that was in place before this one was installed; it is called after each
     * Java crash and restored on the final release. May be null.
     */
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    /**
     * Runs under the class lock; the context of the first component is the one this instance uses
     * for every crash directory.
     */
    public synchronized static void setup(YXCatcherComponent catcherComponent) {
        if (instance == null) {
            instance = new YXExceptionHandler(catcherComponent.getContext());
            YXCatcherLog.i(TAG, "create instance");
        }
        instance.addComponent(catcherComponent);
        YXCatcherLog.i(TAG, "setup , sdkType : " + catcherComponent.getSdkType());
    }

    /**
     * The singleton is dropped only when the last component goes; a later setup then builds a new
     * instance, which captures whatever default handler is current at that point and starts a new
     * thread.
     */
    public synchronized static void release(String sdkType) {
        if (instance == null) {
            return;
        }
        if (instance.removeComponent(sdkType)) {
            instance = null;
            YXCatcherLog.i(TAG,"destroy instance");
        }
        YXCatcherLog.i(TAG,"release , sdkType : " + sdkType);
    }

    /**
     * instance is copied into a local so the posted task keeps working on this object even if
     * release clears the static before the task runs. The component lookup happens on the worker
     * thread, so a type released in between produces no log.
     */
    public synchronized static void processJNIException(String sdkType, String stackTrace){
        if(instance == null){
            return;
        }
        final YXExceptionHandler handler = instance;
        handler.runOnWorkThread(() -> {
            ArrayList<YXCatcherComponent> hitComponents = new ArrayList<>();
            YXCatcherComponent component;
            synchronized (YXExceptionHandler.class) {
                component = handler.yxCrashComponentMap.get(sdkType);
            }
            if(component != null){
                hitComponents.add(component);
            }
            // hitComponents holds at most one entry here, in the list shape that processException
            // takes.
            if(hitComponents.isEmpty()){
                return;
            }
            handler.processException(hitComponents, stackTrace);
        });
    }


    /**
     * Installs itself as the default handler at once; the previous handler is kept so
     * uncaughtException can pass each crash on.
     */
    private YXExceptionHandler(Context context) {
        this.context = context;
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Runs inside setup's lock; the scan of old logs is posted to the worker thread, so the file
     * work happens off the calling thread.
     */
    private void addComponent(YXCatcherComponent catcherComponent) {
        yxCrashComponentMap.put(catcherComponent.getSdkType(), catcherComponent);
        runOnWorkThread(()->uploadLastFail(catcherComponent));
    }

    /**
     * @return 移除该 component 后，catcher 已无更多的 component 。
     */
    private boolean removeComponent(String sdkType) {
        // Only release calls this, and it holds the class lock and has checked that instance is
        // non-null, so instance here is this object.
        yxCrashComponentMap.remove(sdkType);
        boolean reset = yxCrashComponentMap.isEmpty();
        if (reset){
            // When no previous default existed, nothing is reset and this object stays the default
            // handler.
            if(defaultUncaughtExceptionHandler != null){
                //reset
                Thread.setDefaultUncaughtExceptionHandler(instance.defaultUncaughtExceptionHandler);
            }
            if (backgroundHandler != null) {
                // quitSafely, available from API 18, still runs messages that are already due, so
                // a queued old-log scan can finish; quit on older versions drops pending messages.
                if(Build.VERSION.SDK_INT >= 18){
                    backgroundHandler.getLooper().quitSafely();
                }else{
                    backgroundHandler.getLooper().quit();
                }
                backgroundHandler = null;
            }
        }
        return reset;
    }

    /**
     * Example: sdkType "rtc" gives the folder "yx_catcher_log_rtc". The external app files folder
     * is used only when it exists and WRITE_EXTERNAL_STORAGE is granted; otherwise the app-private
     * getDir folder is used. A missing folder is created, and a failed mkdirs is not reported.
     */
    private String getCrashDir(String sdkType) {
        String crashType = CRASH_FILE_DIR_PREFIX + sdkType;
        File sdcardPath = context.getExternalFilesDir(crashType);
        String dir;
        //优先使用SD卡目录
        if ((sdcardPath != null) && (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()))) {
            dir = sdcardPath.getAbsolutePath();
        } else {
            //使用内存目录
            dir = context.getDir(crashType, Context.MODE_PRIVATE).getAbsolutePath();
        }
        File crashDir = new File(dir);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        return dir;
    }


    /**
     * Reports logs left by an earlier run for one component, on the worker thread. The first pass
     * deletes dirty files and gathers fresh ones. The second pass drops empty files, renames each
     * fresh file to dirty and parses its name, then hands the results to the callback or handler.
     */
    private void uploadLastFail(YXCatcherComponent catcherComponent) {
        String crashDir = getCrashDir(catcherComponent.getSdkType());
        File directory = new File(crashDir);
        File[] files = directory.listFiles();

        // listFiles returns null when the folder cannot be read, and both that and an empty folder
        // mean there is nothing to report.
        if (files == null || files.length == 0) {
            return;
        }
        List<String> crashLogList = new ArrayList<>();

        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }
            //处理脏文件
            if (file.getName().contains(DIRTY_CRASH_LOG_INFIX)) {
                //直接删除
                file.delete();
            }
            if (file.getName().contains(FRESH_CRASH_LOG_INFIX)) {
                crashLogList.add(file.getAbsolutePath());
            }

        }
        //没要处理的文件直接 return
        if(crashLogList.isEmpty()){
            return ;
        }

        List<String> md5List = new ArrayList<>(crashLogList.size());
        List<File> crashLogFiles = new ArrayList<>(crashLogList.size());
        List<Long> crashTimeStamps = new ArrayList<>(crashLogList.size());

        //遍历处理 Fresh 文件。把 Fresh 文件 重命名为脏文件
        for (String filePath : crashLogList) {
            File file = new File(filePath);
            if(file.length() == 0){
                //当日志 len = 0 时，表示该文件没有有效信息，可删除。
                YXCatcherLog.e(TAG, "uploadLastFail , but crash log len = 0 , path :  " + filePath);
                file.delete();
                continue;
            }
            String md5, timeStamp, fileFullName;
            Long stamp;

            fileFullName = file.getName();
            //前段为md5 ,后段为 时间戳
            if (TextUtils.isEmpty(fileFullName)) {
                continue;
            }
            int indexSplit1 = fileFullName.lastIndexOf(FRESH_CRASH_LOG_INFIX);
            if (indexSplit1 < 0) {
                continue;
            }
            md5 = fileFullName.substring(0, indexSplit1);
            //rename Old crash log
            File newFile = new File(file.getParent(), fileFullName.replace(FRESH_CRASH_LOG_INFIX, DIRTY_CRASH_LOG_INFIX));
            // The rename happens before the timestamp is parsed, so a name without the log
            // extension is still marked dirty but is skipped and not reported.
            file.renameTo(newFile);

            int indexSplit2 = fileFullName.lastIndexOf(LOG_FILE_PREFIX);
            if (indexSplit2 < 0) {
                continue;
            }
            timeStamp = fileFullName.substring(indexSplit1 + FRESH_CRASH_LOG_INFIX.length(), indexSplit2);
            stamp = CatcherUtil.parseStrToLong(timeStamp);
            md5List.add(md5);
            crashLogFiles.add(newFile);
            crashTimeStamps.add(stamp);
        }
        YXCatcherComponent.CrashCallback crashCallback = catcherComponent.getCrashCallback();
        YXCatcherComponent.CrashHandler crashHandler  = catcherComponent.getCrashHandler();
        // CrashCallback takes precedence over CrashHandler. The callback is called once per file
        // with isOldCrash true, while the handler is called once with all of the lists.
        if(crashCallback != null){
            for(int i=0;i < md5List.size();i++){
                HashMap<String,String> extraInfo = new HashMap<>();
                BufferedReader reader = null;
                try {
                    // 读取额外参数，并传递
                    reader = new BufferedReader(new FileReader(crashLogFiles.get(i)));
                    String line = reader.readLine();
                    JSONObject jsonObject = new JSONObject(line);
                    Iterator<String> keys = jsonObject.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonObject.optString(key);
                        if(key==null || value==null){
                            continue;
                        }
                        extraInfo.put(key, value);

                    }
                } catch (Exception e) {
                }finally {
                    BaseUtil.close(reader);
                }
                crashCallback.onCrash(md5List.get(i), crashLogFiles.get(i), catcherComponent.getLogDir(), crashTimeStamps.get(i), extraInfo, true);
            }
        }else if(crashHandler != null){
            crashHandler.onOldCrash(md5List, crashLogFiles, catcherComponent.getLogDir());
        }

        // Deletion comes after the callbacks return, so a callback that needs a file later has to
        // copy it first; with auto-delete off, the dirty files remain until the next scan deletes
        // them.
        if(catcherComponent.isAutoDeleteCrashLog()){
            for(File file : crashLogFiles){
                file.delete();
            }
        }
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // Processing runs on the crashing thread, and the previous default handler is called
        // only after it has finished.
        try {
            // Catching Throwable means a failure while matching or writing logs does not stop the
            // crash from being handed on to the previous handler.
            ArrayList<YXCatcherComponent> hitComponents = findComponentsByTag(e);
            processException(hitComponents, e);
        }catch (Throwable e1){
            e1.printStackTrace();
            YXCatcherLog.e(TAG, "exception : " + Log.getStackTraceString(e1));
        }
        defaultUncaughtException(t, e);
        YXCatcherLog.e(TAG, "uncaught exception : "+ Log.getStackTraceString(e));
    }

    /**
     * Not synchronized itself, but both callers of runOnWorkThread (setup and processJNIException)
     * hold the class lock, so at most one thread is created per instance.
     */
    private void ensureHandler(){
        if(backgroundHandler != null){
            return;
        }
        HandlerThread thread = new HandlerThread("yx_catcher_handler_thread");
        thread.start();
        backgroundHandler =  new Handler(thread.getLooper());
    }

    private void runOnWorkThread(Runnable runnable){
        ensureHandler();
        backgroundHandler.post(runnable);
    }

    /**
     * Works on a copy of the components taken under the class lock, so a setup or release on
     * another thread cannot disturb the loop. A component with null or empty tags matches every
     * crash; otherwise it matches when any tag is a substring of the full stack trace text, e.g.
     * tag "com.foo" hits any trace that mentions a frame in that package.
     */
    private ArrayList<YXCatcherComponent> findComponentsByTag(Throwable e){
        Collection<YXCatcherComponent> crashComponents;
        synchronized (YXExceptionHandler.class) {
            crashComponents = new ArrayList<>(yxCrashComponentMap.values());
        }
        ArrayList<YXCatcherComponent> hitComponents = new ArrayList<>();
        String stackLog = Log.getStackTraceString(e);
        for(YXCatcherComponent catcherComponent : crashComponents){
            ArrayList<String> tags = catcherComponent.getCrashTags();
            if(tags == null || tags.isEmpty()){
                hitComponents.add(catcherComponent);
                continue;
            }
            for(String tag : tags){
                if(stackLog.contains(tag)){
                    hitComponents.add(catcherComponent);
                    break;
                }
            }
        }

        return hitComponents;
    }

    /**
     * Turns the throwable into text with CatcherUtil.getStackTrace, so Java and native crashes
     * share the same naming and writing path.
     */
    private void processException(ArrayList<YXCatcherComponent> hitComponents, Throwable ex){
        String logText = CatcherUtil.getStackTrace(ex);
        processException(hitComponents, logText);
    }

    /**
     * One MD5 and one timestamp serve all hit components, so each component's folder gets a file
     * with the same name; e.g. md5 "abc" at time 42 gives "abc_yx_fresh_crash_42.log". An empty
     * MD5 stops the method before any file is written.
     */
    private void processException(ArrayList<YXCatcherComponent> hitComponents, String logText){
        if(hitComponents == null || hitComponents.isEmpty()){
            return;
        }
        String md5 = CatcherUtil.getMD5(logText);
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        long now = System.currentTimeMillis();
        String logFileName = md5 + FRESH_CRASH_LOG_INFIX + now + LOG_FILE_PREFIX;
        String baseLog = CatcherUtil.createBaseLog(logText,context);
        for(int i=0;i< hitComponents.size();i++){
            YXCatcherComponent component = hitComponents.get(i);
            String crashDir = getCrashDir(component.getSdkType());
            // The component's header map is written into the file and is passed to CrashCallback
            // as extraInfo with isOldCrash false. A null file skips the callbacks and the deletion
            // for this component.
            File crashFile = CatcherUtil.createLogFileWithHeader(crashDir,baseLog,logFileName,component.getCrashLogHeader());
            if(crashFile != null){
                YXCatcherComponent.CrashCallback crashCallback = component.getCrashCallback();
                YXCatcherComponent.CrashHandler crashHandler = component.getCrashHandler();
                if(crashCallback != null){
                    crashCallback.onCrash(md5, crashFile, component.getLogDir(), now, component.getCrashLogHeader(), false);
                }else if(crashHandler != null){
                    crashHandler.onCrash(md5, crashFile, component.getLogDir());
                }
                // With auto-delete off, the file keeps its fresh name and is reported again as an
                // old crash by uploadLastFail at the next setup for this sdkType.
                if(component.isAutoDeleteCrashLog()){
                    crashFile.delete();
                }
            }
        }
    }

    /**
     * Does nothing when no default handler was set before this one.
     */
    private void defaultUncaughtException(Thread t, Throwable e) {
        if(defaultUncaughtExceptionHandler!= null){
            defaultUncaughtExceptionHandler.uncaughtException(t, e);
        }
    }
}
