/*
 * Whether the code runs in the app's main process (the one named after the package).
 */
package com.netease.yunxin.kit.common.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

val Context.isMainProcess: Boolean
  get() {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val name = am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    return name == null || name == packageName
  }
