/*
 * Routes log calls to native level-specific functions, with JNI methods declared external and
 * reached through one LogHelper instance per level. Call one of the init overloads first: the
 * Context variants pick a log directory and pass it, the level and a file-name prefix to the
 * native init. Each level method (v, d, i, w, e and their Api forms) passes its helper, tag, type,
 * module name and the current thread id to output. output fills in a missing tag from the call
 * stack, shortens long tags on older Android versions, and cuts the message into pieces by newline
 * and by length.
 */
package com.netease.yunxin.kit.xkitbase

import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import java.io.File

object XKitLog {
  private const val INIT_TAG = "INIT_XKITLOG"
  private const val MAX_LOG_LENGTH = 4000 //单行日志最大长度
  private const val MAX_TAG_LENGTH = 23 //设置Tag 的最大长度


  //日志等级
  const val LEVEL_ALL = 0
  /**
   * Same value as LEVEL_ALL, so both select the same level when passed to init.
   */
  const val LEVEL_VERBOSE = 0
  const val LEVEL_DEBUG = 1
  const val LEVEL_INFO = 2
  const val LEVEL_WARN = 3
  const val LEVEL_ERROR = 4

  //日志类型
  const val LOG_TYPE_NORMAL = 0
  /**
   * The Api variants pass this as type and the others pass LOG_TYPE_NORMAL; output forwards the
   * type unchanged.
   */
  const val LOG_TYPE_API = 1

  /**
   * Runs on first access to the object, so XKitBaseLoader.isLoaded() is invoked before any
   * external function here can be called.
   */
  init {
    XKitBaseLoader.isLoaded()
  }
  /**
   *
   * @param context Context
   * @param level log level
   */
  @JvmStatic
  fun init(context: Context, level: Int) {
    init(context, level, "XKitLog")
  }

  /**
   *
   * @param level log level
   * @param path log directory path
   * @param namePrefix log file name prefix
   */
  @JvmStatic
  external fun init(level: Int, path: String, namePrefix: String)

  @JvmStatic
  fun init(context: Context, level: Int, namePrefix: String) {
    // getExternalFilesDir can return null, for example when external storage is unavailable; the
    // fallback is a xkit_log folder under internal files.
    val path = context.getExternalFilesDir("xkit_log")?.absolutePath
        ?: File(context.filesDir, "xkit_log").absolutePath
    init(level, path, namePrefix)
    // Written after the native init so that this message goes through the logger just configured.
    i(INIT_TAG, moduleName, "Default log path is $path")
  }




  /**
   * The two-argument overloads supply the object's moduleName field; in the three-argument
   * overloads a parameter of the same name shadows that field.
   */
  @JvmStatic
  fun v(tag: String, log: String) {
    v(tag, moduleName, log)
  }

  @JvmStatic
  fun v(log: String) {
    output(HELPER_V, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun v(tag: String, moduleName: String, log: String) {
    output(HELPER_V, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun vApi(tag: String, log: String) {
    vApi(tag, moduleName, log)
  }

  @JvmStatic
  fun vApi(tag: String, moduleName: String, log: String) {
    output(HELPER_V, tag, LOG_TYPE_API, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun d(tag: String, log: String) {
    d(tag, moduleName, log)
  }

  @JvmStatic
  fun d(log: String) {
    output(HELPER_D, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun d(tag: String, moduleName: String, log: String) {
    output(HELPER_D, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun dApi(tag: String, log: String) {
    dApi(tag, moduleName, log)
  }

  @JvmStatic
  fun dApi(tag: String, moduleName: String, log: String) {
    output(HELPER_D, tag, LOG_TYPE_API, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun i(tag: String, log: String) {
    i(tag, moduleName, log)
  }

  @JvmStatic
  fun i(log: String) {
    output(HELPER_I, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun i(tag: String, moduleName: String, log: String) {
    output(HELPER_I, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun iApi(tag: String, log: String) {
    iApi(tag, moduleName, log)
  }

  @JvmStatic
  fun iApi(tag: String, moduleName: String, log: String) {
    output(HELPER_I, tag, LOG_TYPE_API, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun w(tag: String, log: String) {
    w(tag, moduleName, log)
  }

  @JvmStatic
  fun w(log: String) {
    output(HELPER_W, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun w(tag: String, moduleName: String, log: String) {
    output(HELPER_W, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  /**
   * The stack trace follows a newline, so output emits the message and each trace line as separate
   * entries.
   */
  @JvmStatic
  fun w(tag: String, log: String, throwable: Throwable) {
    output(HELPER_W, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), """$log
${Log.getStackTraceString(throwable)}""")
  }

  @JvmStatic
  fun wApi(tag: String, log: String) {
    wApi(tag, moduleName, log)
  }

  @JvmStatic
  fun wApi(tag: String, moduleName: String, log: String) {
    output(HELPER_W, tag, LOG_TYPE_API, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun e(tag: String, log: String) {
    e(tag, moduleName, log)
  }

  @JvmStatic
  fun e(log: String) {
    output(HELPER_E, null, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun e(tag: String, moduleName: String, log: String) {
    output(HELPER_E, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), log)
  }

  @JvmStatic
  fun e(tag: String, log: String, throwable: Throwable) {
    output(HELPER_E, tag, LOG_TYPE_NORMAL, moduleName, Process.myTid(), """$log
${Log.getStackTraceString(throwable)}""")
  }

  @JvmStatic
  fun eApi(tag: String, log: String) {
    eApi(tag, moduleName, log)
  }

  @JvmStatic
  fun eApi(tag: String, moduleName: String, log: String) {
    output(HELPER_E, tag, LOG_TYPE_API, moduleName, Process.myTid(), log)
  }

  private var moduleName = ""
  /**
   * Each HELPER_* implementation forwards to one native level function, so the helper passed to
   * output decides the level.
   */
  interface LogHelper {
    fun output(tag: String, type: Int, moduleName: String, tid: Int, log: String)
  }

  private fun output(
    helper: LogHelper?, tag: String?,
    type: Int, moduleName: String?,
    tid: Int, log: String?
  ) {
    // A null helper or null log is dropped without output or error.
    if (helper == null) {
      return
    }
    if (log == null) {
      return
    }
    val mName = moduleName ?: ""
    var mTag = tag ?: getTag()
    val sdkVersion = Build.VERSION.SDK_INT
    // On SDK 23 and below a tag longer than 23 characters keeps only its first 23; newer versions
    // pass it whole.
    if (mTag.length > MAX_TAG_LENGTH && sdkVersion <= 23) {
      mTag = mTag.substring(0, MAX_TAG_LENGTH)
    }
    var i = 0
    val length = log.length
    // 按换行拆分，每段再按最大长度切分输出
    while (i < length) {
      // Every segment runs up to the next newline or to the end; a trailing newline therefore adds
      // no empty entry.
      var newline = log.indexOf('\n', i)
      newline = if (newline != -1) newline else length
      while (i < newline) {
        // A 9000-character line with no newline becomes pieces 0-4000, 4000-8000 and 8000-9000.
        val end = Math.min(newline, i + MAX_LOG_LENGTH)
        val subLog = log.substring(i, end)
        helper.output(mTag, type, mName, tid, subLog)
        i = end
      }
      // Steps past the newline character; between two consecutive newlines the inner loop does not
      // run, so empty lines produce nothing, and an empty log produces no output at all.
      i++
    }
  }

  private fun getTag(): String {
    val stackTraceElements = Throwable().stackTrace
    // Index 3 skips getTag, output and the one-argument level method, so it is the frame that
    // called that method; getTag runs only when no tag is given.
    return if (stackTraceElements.size <= 3) {
      ""
    } else {
      val className = stackTraceElements[3].fileName ?: ""
      // Keeps the file name up to its first dot, so "MainActivity.kt" gives "MainActivity"; a
      // missing file name gives "".
      className.split(".").toTypedArray()[0]
    }
  }

  @JvmStatic
  private external fun verbose(tag: String?, type: Int, moduleName: String?, tid: Int, log: String?)

  @JvmStatic
  private external fun debug(tag: String?, type: Int, moduleName: String?, tid: Int, log: String?)

  @JvmStatic
  private external fun info(tag: String?, type: Int, moduleName: String?, tid: Int, log: String?)
  @JvmStatic
  private external fun warn(tag: String?, type: Int, moduleName: String?, tid: Int, log: String?)

  @JvmStatic
  private external fun error(tag: String?, type: Int, moduleName: String?, tid: Int, log: String?)
  private val HELPER_V: LogHelper = object : LogHelper {
    override fun output(tag: String, type: Int, moduleName: String, tid: Int, log: String) {
      verbose(tag, type, moduleName, tid, log)
    }
  }

  private val HELPER_D: LogHelper = object : LogHelper {
    override fun output(tag: String, type: Int, moduleName: String, tid: Int, log: String) {
      debug(tag, type, moduleName, tid, log)
    }
  }

  private val HELPER_I: LogHelper = object : LogHelper {
    override fun output(tag: String, type: Int, moduleName: String, tid: Int, log: String) {
      info(tag, type, moduleName, tid, log)
    }
  }

  private val HELPER_W: LogHelper = object : LogHelper {
    override fun output(tag: String, type: Int, moduleName: String, tid: Int, log: String) {
      warn(tag, type, moduleName, tid, log)
    }
  }

  private val HELPER_E: LogHelper = object : LogHelper {
    override fun output(tag: String, type: Int, moduleName: String, tid: Int, log: String) {
      error(tag, type, moduleName, tid, log)
    }
  }
}
