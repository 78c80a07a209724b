/*
 * Routes log calls from Java into a native logging library. The static block loads the shared
 * libraries and binds one LogHelper per level to a private native method. Every public
 * v/d/i/w/e/test overload forwards through the private output method, which fills in a module name
 * and a caller-derived tag, shortens the tag on older Android versions, and cuts the text into
 * pieces before handing each one to the helper. init passes the level, directory and file prefix
 * to the native side, and flush and release are native calls for its buffer and resources. The
 * static moduleName is shared by every overload that takes no module argument, and logFirst can
 * set it once.
 */
package com.netease.yunxin.kit.alog;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Android 日志工具，封装底层c++日志打印
 */
@SuppressWarnings("unused")
public final class ALog {

    /**
     * Used by init and logFirst for their own messages.
     */
    private static final String INIT_TAG = "INIT_ALOG";
    /**
     * Used by output to report a null log text.
     */
    private static final String FATAL_TAG = "FATAL_ALOG";
    // 各级别日志输出工具
    private static final LogHelper HELPER_V, HELPER_D, HELPER_I, HELPER_W, HELPER_E, HELPER_TEST;
    // 默认模块名
    private static String moduleName = "";
    // log包最大输出长度
    private static final int MAX_LOG_LENGTH = 4000;
    // API 23及之前，log包含的tag最大长度
    private static final int MAX_TAG_LENGTH = 23;

    /**
     * Verbose级别,输出全部日志
     */
    public static final int LEVEL_ALL = 0;

    /**
     * Same value as LEVEL_ALL, so both names select the most verbose output.
     */
    public static final int LEVEL_VERBOSE = 0;
    /**
     * Debug级别,输出Debug,Info,Warn,Error四个级别的日志
     */
    public static final int LEVEL_DEBUG = 1;
    /**
     * info级别,输出Info,Warn,Error三个级别的日志
     */
    public static final int LEVEL_INFO = 2;
    /**
     * Warn级别,输出Warn,Error两个级别的日志
     */
    public static final int LEVEL_WARNING = 3;
    /**
     * Error级别,输出Error一个级别的日志
     */
    public static final int LEVEL_ERROR = 4;
    /**
     * None级别，不输出日志
     */
    public static final int LEVEL_NONE = 6;

    /**
     * 普通日志
     */
    public static final int LOG_TYPE_NORMAL = 0;
    /**
     * API调用输出的日志
     */
    public static final int LOG_TYPE_API = 1;

    static {
        // log 库依赖
        System.loadLibrary("c++_shared");
        // Loaded after c++_shared and before the helpers are bound; the native methods referenced
        // below need this library in place when they are called.
        System.loadLibrary("yx_alog");
        // Each helper is a method reference to a private native method, so output picks the level
        // from the helper it is given rather than branching on a level value.
        HELPER_V = ALog::verbose;
        HELPER_D = ALog::debug;
        HELPER_I = ALog::info;
        HELPER_W = ALog::warn;
        HELPER_E = ALog::error;
        HELPER_TEST = ALog::test;
    }

    /**
     * 日志输出工具
     */
    public interface LogHelper {
        /**
         * 打印日志
         *
         * @param tag 标签
         * @param type 日志类型
         * @param moduleName 模块名
         * @param tid 当前线程id
         * @param log 日志内容
         */
        void output(String tag, int type, String moduleName, int tid, String log);
    }

    /**
     * ALog 初始化，指定输出目录及日志文件标识(前缀)
     *
     * @param context 上下文
     * @param level sdk打印等级 {@link #LEVEL_VERBOSE} || {@link #LEVEL_DEBUG} || {@link #LEVEL_INFO} || {@link #LEVEL_WARNING} || {@link #LEVEL_ERROR} || {@link #LEVEL_NONE}
     */
    public static void init(Context context, int level) {
        // Uses "Log" as the default file prefix.
        init(context, level, "Log");
    }

    /**
     * ALog 初始化，指定输出目录及日志文件标识(前缀)
     *
     * @param context 上下文
     * @param level sdk打印等级 {@link #LEVEL_VERBOSE} || {@link #LEVEL_DEBUG} || {@link #LEVEL_INFO} || {@link #LEVEL_WARNING} || {@link #LEVEL_ERROR} || {@link #LEVEL_NONE}
     * @param namePrefix 日志文件前缀名
     */
    public static void init(Context context, int level, String namePrefix) {
        String path;
        // 外部存储已挂载则放入外部存储目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Picks the app-specific external ne_log directory when external storage is mounted,
            // otherwise ne_log under the internal files directory; the path is chosen only here,
            // at init time.
            path = context.getExternalFilesDir("ne_log").getAbsolutePath();
        } else {
            path = new File(context.getFilesDir(), "ne_log").getAbsolutePath();
        }
        init(level, path, namePrefix);
        // Runs after the native init call and uses the static moduleName, which stays empty until
        // logFirst sets it.
        i(INIT_TAG, moduleName, "Default log path is " + path);
    }

    /**
     * log 初始化
     *
     * @param level 输出log等级{@link #LEVEL_VERBOSE} || {@link #LEVEL_DEBUG} || {@link #LEVEL_INFO} || {@link #LEVEL_WARNING} || {@link #LEVEL_ERROR} || {@link #LEVEL_NONE}
     * @param path 日志存储地址
     * @param prefix 文件名前缀
     */
    public static native void init(int level, String path, String prefix);

    /**
     * 释放log 资源
     */
    public static native void release();

    /**
     * 刷新日志缓存（将缓存日志输出到文件）
     *
     * @param sync 是否同步执行
     */
    public static native void flush(boolean sync);

    /**
     * 初始化后打印入参信息
     *
     * @param info 初始化传入信息
     */
    public static void logFirst(BasicInfo info) {
        // A null info is reported as an API-type error under INIT_TAG instead of throwing.
        if (info == null) {
            eApi(INIT_TAG, moduleName, "LogFirst_null");
            return;
        }
        // The name is adopted only if the info asks for it and no default is set yet, so the first
        // such BasicInfo wins and later ones do not override it.
        if (info.syncName && TextUtils.isEmpty(moduleName)) {
            moduleName = info.name;
        }
        // Logged after the possible update, so this line already carries the adopted module name.
        i(INIT_TAG, moduleName, info.formatToJson());
    }

    /**
     * Overloads with a moduleName parameter shadow the static default for this call only; the
     * shorter ones use the static value, and the single-argument ones pass a null tag so output
     * derives one from the caller.
     */
    public static void v(String tag, String moduleName, String log) {
        output(HELPER_V, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void v(String tag, String log) {
        output(HELPER_V, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void v(String log) {
        output(HELPER_V, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    /**
     * Api variants differ only in passing LOG_TYPE_API instead of LOG_TYPE_NORMAL.
     */
    public static void vApi(String tag, String moduleName, String log) {
        output(HELPER_V, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void vApi(String tag, String log) {
        output(HELPER_V, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    /**
     * A null map is dropped silently, unlike a null string, which output reports under FATAL_TAG.
     */
    public static void vApi(String tag, ParameterMap parameterMap) {
        if (parameterMap == null) {
            return;
        }
        output(HELPER_V, tag, LOG_TYPE_API, moduleName, Process.myTid(), parameterMap.toValue());
    }

    public static void d(String tag, String moduleName, String log) {
        output(HELPER_D, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void d(String tag, String log) {
        output(HELPER_D, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void d(String log) {
        output(HELPER_D, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void dApi(String tag, String moduleName, String log) {
        output(HELPER_D, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void dApi(String tag, String log) {
        output(HELPER_D, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void dApi(String tag, ParameterMap parameterMap) {
        if (parameterMap == null) {
            return;
        }
        output(HELPER_D, tag, LOG_TYPE_API, moduleName, Process.myTid(), parameterMap.toValue());
    }

    public static void i(String tag, String moduleName, String log) {
        output(HELPER_I, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void i(String tag, String log) {
        output(HELPER_I, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void i(String log) {
        output(HELPER_I, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void iApi(String tag, String moduleName, String log) {
        output(HELPER_I, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void iApi(String tag, String log) {
        output(HELPER_I, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void iApi(String tag, ParameterMap parameterMap) {
        if (parameterMap == null) {
            return;
        }
        output(HELPER_I, tag, LOG_TYPE_API, moduleName, Process.myTid(), parameterMap.toValue());
    }

    public static void w(String tag, String moduleName, String log) {
        output(HELPER_W, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void w(String tag, String log) {
        output(HELPER_W, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void w(String log) {
        output(HELPER_W, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    /**
     * The stack trace is appended after a newline, so output emits the message and each trace line
     * as separate pieces; Log.getStackTraceString returns an empty string for a null throwable,
     * and the trailing newline left behind adds no extra piece.
     */
    public static void w(String tag, String log, Throwable tr) {
        output(HELPER_W, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log+"\n"+Log.getStackTraceString(tr));
    }

    public static void wApi(String tag, String moduleName, String log) {
        output(HELPER_W, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void wApi(String tag, String log) {
        output(HELPER_W, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void wApi(String tag, ParameterMap parameterMap) {
        if (parameterMap == null) {
            return;
        }
        output(HELPER_W, tag, LOG_TYPE_API, moduleName, Process.myTid(), parameterMap.toValue());
    }

    public static void e(String tag, String moduleName, String log) {
        output(HELPER_E, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void e(String tag, String log) {
        output(HELPER_E, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void e(String log) {
        output(HELPER_E, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    public static void e(String tag, String log, Throwable tr) {
        output(HELPER_E, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log+"\n"+Log.getStackTraceString(tr));
    }

    public static void eApi(String tag, String moduleName, String log) {
        output(HELPER_E, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void eApi(String tag, String log) {
        output(HELPER_E, tag, LOG_TYPE_API, moduleName, Process.myTid(), log);
    }

    public static void eApi(String tag, ParameterMap parameterMap) {
        if (parameterMap == null) {
            return;
        }
        output(HELPER_E, tag, LOG_TYPE_API, moduleName, Process.myTid(), parameterMap.toValue());
    }

    /**
     * The only overload for the test helper; it always uses LOG_TYPE_NORMAL.
     */
    public static void test(String tag, String moduleName, String log) {
        output(HELPER_TEST, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log);
    }

    /**
     * 输出日志
     *
     * @param type 日志类型
     * @param moduleName 模块名
     * @param output 日志内容
     */
    private static void output(LogHelper helper, String tag, int type, String moduleName, int tid, String output) {
        // Returns quietly if no helper is given; the helpers are assigned in the static block.
        if (helper == null) {
            return;
        }
        if (output == null) {
            // Reported through e with a non-empty tag and non-null text, so this nested call
            // neither re-enters this branch nor needs getTag.
            e(FATAL_TAG, "log content is null");
            return;
        }
        if (moduleName == null) {
            // A null module name is sent as empty, so the native call never receives null for it.
            moduleName = "";
        }
        if (TextUtils.isEmpty(tag)) {
            // A null or empty tag is replaced by the caller's file name; this call must stay
            // directly inside output so the stack depth that getTag assumes holds.
            tag = getTag();
        }
        // log包含的tag最大长度是23，api 24及之后不再校验tag长度
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On API 23 and lower the tag is cut to its first 23 chars; for example, a 30-char tag
            // keeps chars 0 to 22.
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        // Splits on '\n' first, then cuts each line into chunks of at most MAX_LOG_LENGTH. For
        // example, "ab\ncd" gives "ab" then "cd", and a 9000-char line gives pieces of 4000, 4000
        // and 1000; an empty string emits nothing.
        int length = output.length();
        int offset = 0;
        while (offset < length) {
            int newline = output.indexOf('\n', offset);
            newline = newline != -1 ? newline : length;
            // The do-while makes at least one call per line, so an empty line between two newlines
            // still emits one empty piece. When it ends, offset equals newline, and the following
            // increment steps past the '\n' (or past length on the last line, which ends the outer
            // loop).
            do {
                int end = Math.min(newline, offset + MAX_LOG_LENGTH);
                String part = output.substring(offset, end);
                helper.output(tag, type, moduleName, tid, part);
                offset = end;
            } while (offset < newline);
            // 跳过换行符
            offset++;
        }
    }

    /**
     * Returns the caller's source file name up to its first dot; for example, "MainActivity.java"
     * gives "MainActivity". The fixed depth holds because every public log method calls output
     * directly and output calls this directly; a wrapper placed in between would shift it to the
     * wrong frame.
     */
    private static String getTag() {
        // 0: getTag
        // 1: output
        // 2: v/d/i/w/e 等日志方法
        // 3: real tag caller
        int realTagCallerTraceIndex = 3;
        StackTraceElement[] traces = new Throwable().getStackTrace();
        // A trace that is too short, or a frame without a file name, yields an empty tag rather
        // than an exception.
        if (traces.length <= realTagCallerTraceIndex) {
            return "";
        }
        String fileName = traces[realTagCallerTraceIndex].getFileName();
        return fileName == null ? "" : fileName.split("\\.")[0];
    }

    // log
    private static native void verbose(String tag, int type, String moduleName, int tid, String log);

    private static native void debug(String tag, int type, String moduleName, int tid, String log);

    private static native void info(String tag, int type, String moduleName, int tid, String log);

    private static native void warn(String tag, int type, String moduleName, int tid, String log);

    private static native void error(String tag, int type, String moduleName, int tid, String log);

    private static native void test(String tag, int type, String moduleName, int tid, String log);

}
