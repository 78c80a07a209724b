/*
 * Helpers that build crash-log text and write it to a file, with no shared state. createBaseLog
 * puts a header of device properties in front of a trace. getStackTrace renders a throwable
 * together with its cause chain. getMD5 fingerprints a trace after removing its parenthesised
 * parts, so traces that differ only there hash the same. createLogFileWithHeader writes an
 * optional JSON header plus the log into a freshly recreated file.
 */
package com.netease.yunxin.lite.util.catcher.extra;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CatcherUtil {

    /**
     * format the current date
     * @param pattern  date pattern
     * @return         current date formatted with the pattern
     */
    public static String dateFormat(String pattern) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads; it
        // uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * build the base log content with device info and trace
     * @param baseLog     log info
     * @param context      {@link Context}
     */
    public static String createBaseLog(String baseLog, Context context) {
        //build property
        Map<String, String> info = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so header lines appear exactly in this order. Each
        // key already ends in " : ", so key and value are appended with nothing between, e.g.
        // "version : 30".
        info.put("manufacturer : ", Build.MANUFACTURER);
        info.put("board : ",  Build.BOARD);
        info.put("model : ", Build.MODEL);
        info.put("version : ", String.valueOf(Build.VERSION.SDK_INT));
        info.put("display : ", Build.DISPLAY);
        // The rooted, battery, RAM and disk values come from BaseUtil and are inserted as
        // returned.
        info.put("rooted : ", BaseUtil.isRooted() ? "yes" : "no");
        info.put("battery : ", BaseUtil.battery(context));
        info.put("ram avail : ", BaseUtil.ram(context));
        info.put("disk avail : ", BaseUtil.disk());
        info.put("time : ", dateFormat("yyyy-MM-dd HH:mm:ss"));

        //trace
        String separator = System.getProperty("line.separator");
        StringBuilder stringBuilder = new StringBuilder();
        // Layout: a banner line, one line per property, two more separators, a trace banner, the
        // given log, then three separators.
        stringBuilder.append("************************* base header *************************");
        stringBuilder.append(separator);
        for (Map.Entry<String, String> entry : info.entrySet()) {
            stringBuilder.append(entry.getKey());
            stringBuilder.append(entry.getValue());
            stringBuilder.append(separator);
        }
        stringBuilder.append(separator);
        stringBuilder.append(separator);
        stringBuilder.append("************************* trace info *************************");
        stringBuilder.append(separator);
        stringBuilder.append(baseLog);
        stringBuilder.append(separator);
        stringBuilder.append(separator);
        stringBuilder.append(separator);
        return stringBuilder.toString();
    }

    /**
     * create log file with header
     * @param dirName       file dir path
     * @param baseLog      {@link String}
     * @param fileName      {@link String}
     * @param header        {@link HashMap}<{@link String}, {@link String}>
     */
    public static File createLogFileWithHeader(String dirName, String baseLog,
                                               String fileName, HashMap<String, String> header) {
        // Returns null without touching the disk unless external storage is mounted, whatever
        // dirName points to; callers must handle null.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        BufferedWriter bufferedWriter = null;
        try {
            File logFilePath = new File(dirName, fileName);
            File parentFile = logFilePath.getParentFile();
            // The mkdirs result is ignored; if the directory can't be made, createNewFile throws
            // and the method returns null.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Any old file is removed, so even though the writer opens in append mode, the file
            // holds only this header and log.
            if (logFilePath.exists()) {
                logFilePath.delete();
            }
            logFilePath.createNewFile();
            bufferedWriter = new BufferedWriter(new FileWriter(logFilePath, true));
            String headInfo = extraHeader(header);
            bufferedWriter.append(headInfo);
            bufferedWriter.append(baseLog);
            bufferedWriter.flush();
            // The finally block still closes the writer before this value reaches the caller.
            return logFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BaseUtil.close(bufferedWriter);
        }
        // Reached only when an exception was caught above.
        return null;
    }

    /**
     * get md5 string with stack trace
     * @param stackTrace  stack trace info      {@link String}
     * @return            stack trace md5      {@link String}
     */
    public static String getMD5(String stackTrace) {
        // Null or empty input returns null instead of a digest.
        if (TextUtils.isEmpty(stackTrace)) {
            return null;
        }
        //replace lines number
        String res = stackTrace.replaceAll("\\([^\\(]*\\)", "");
        return BaseUtil.md5(res);
    }

    /**
     * get stack trace with {@link Throwable}
     * @param ex    {@link Throwable}
     * @return      stack trace
     */
    public static String getStackTrace(Throwable ex) {
        Writer writer = null;
        PrintWriter printWriter = null;
        String stackTrace = "";
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            // A null ex throws here, which is caught, and the method returns "".
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            // After the top-level trace, each cause in the chain is printed again as its own full
            // trace.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            stackTrace = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both writers are closed in finally; closing the StringWriter doesn't clear its
            // buffer, and stackTrace was already copied out.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
        return stackTrace;
    }

    private static String extraHeader(HashMap<String, String> header) {
        // A null or empty header adds nothing, so the file starts directly with the log.
        if (header == null || header.isEmpty()) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(header);
        StringBuilder headerBuilder = new StringBuilder();
        // The JSONObject prints as its JSON text, e.g. {"k":"v"}, followed by two line separators,
        // leaving a blank line before the log.
        headerBuilder.append(jsonObject).append(System.getProperty("line.separator"))
                .append(System.getProperty("line.separator"));
        return headerBuilder.toString();
    }

    /**
     * Any parse failure returns 0, e.g. null, "", "12a" or a value beyond long range, so 0 can't
     * be told apart from a real "0".
     */
    public static long parseStrToLong(String timeStr) {
        try {
            return Long.parseLong(timeStr);
        } catch (Exception e) {
            return 0;
        }
    }
}
