package com.netease.yunxin.lite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.netease.lava.nertc.base.CommonUtil;

/**
 * Small helpers shared by the engine's Java layer.
 */
public class CommonUtils {

    /** "ClassName@hex" of the object, "null" for null; used to name renderers in logs. */
    public static String getHashCode(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    /** The app key's directory name, as the older engine (CommonUtil) named the directories it wrote. */
    public static String getAppKeyFileName(String appKey) {
        return CommonUtil.getAppKeyFileName(appKey);
    }

    public static void safeRegisterReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        SystemInfoHelper.safeRegisterReceiver(context, receiver, filter);
    }
}
