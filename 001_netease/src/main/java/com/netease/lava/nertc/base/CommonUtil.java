/*
 * Static helpers that delete files or whole directory trees, derive a short folder name from an
 * app key, and read the app's label and package name from the Android package manager. The label
 * and package lookups return fixed placeholder strings when they fail.
 */
package com.netease.lava.nertc.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

public class CommonUtil {
    public static void deleteFiles(List<String> filePaths) {
        if (filePaths != null && !filePaths.isEmpty()) {
            for (String filePath : filePaths) {
                deleteFile(new File(filePath));
            }
        }
    }

    /**
     * Recurses depth-first, so children are removed before their directory, because File.delete
     * does not remove a non-empty directory. A path that does not exist returns at once.
     */
    public static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile() || file.list().length == 0) {
            file.delete();
        } else {
            String[] fileNames = file.list();
            for (String name : fileNames) {
                File child = new File(file, name);
                deleteFile(child);
            }
            // remove the now empty directory as well
            file.delete();
        }
    }

    /**
     * Keeps the first fifth of the key, an underscore, and the absolute value of its hash divided
     * by three. A 10-character key keeps 2 leading characters. Null or blank keys give null, which
     * callers treat as "no app-key subfolder".
     */
    public static String getAppKeyFileName(String appKey) {
        if (appKey != null && appKey.trim().length() != 0) {
            int len = appKey.length();
            return appKey.substring(0, len / 5) + "_" + Math.abs(appKey.hashCode() / 3);
        } else {
            return null;
        }
    }

    /**
     * Tries the label resource first. If that fails, it tries the package manager's application
     * label, and it falls back to a fixed placeholder when both lookups fail.
     */
    public static String getAppName(Context context) {
        String appName = null;
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo != null ? packageInfo.applicationInfo.labelRes : 0;
            // A label resource id of 0 makes getString throw. That exception is caught here, which
            // leads to the second lookup below.
            appName = packageInfo != null ? context.getResources().getString(labelRes) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appName == null) {
            try {
                appName = (String)packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return appName != null ? appName : "un_know_app_name";
    }

    public static String getPkgName(Context context) {
        String pkgName = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            pkgName = packageInfo != null ? packageInfo.packageName : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pkgName != null ? pkgName : "un_know_package_name";
    }
}
