/*
 * Provides file upload and file-transfer listener registration by handing each call to the shared
 * IMRepository, which is fetched from RepositoryCenter on first use. Each public method logs its
 * call and its result through RoomLog under the [NOS] tag. An upload checks on the caller's thread
 * that the file exists and picks a MIME type from its extension. It then runs the repository
 * upload in a coroutine launched by CoroutineRunner, with the caller's callback wrapped in
 * LogEventCallback.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.webkit.MimeTypeMap

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import java.io.File

class NosServiceImpl :
  CoroutineRunner(), InitializeAwareService, NENosService {

  companion object {
    const val TAG = "NENosService"
    const val COMPONENT_TAG = "[NOS]"
  }

  /**
   * Lazy, so the repository is looked up on first use rather than when the service is constructed.
   */
  private val imRepository: IMRepository by lazy {
    RepositoryCenter.ofRepo(IMRepository::class.java)
  }

  private fun apiLog(methodName: String, params: String = "") {
    RoomLog.api(TAG, COMPONENT_TAG, "$methodName: $params")
  }

  private fun resultLog(methodName: String, data: String = "") {
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
  }


  override fun addFileTransferListener(listener: NEFileTransferListener) {
    apiLog("addFileTransferListener", "listener=$listener")
    imRepository.addFileTransferListener(listener)
    resultLog("addFileTransferListener")
  }

  override fun removeFileTransferListener(listener: NEFileTransferListener) {
    apiLog("removeFileTransferListener", "listener=$listener")
    imRepository.removeFileTransferListener(listener)
    resultLog("removeFileTransferListener")
  }

  override fun uploadResource(filePath: String, callback: NECallback<String?>?) {
    apiLog("uploadResource","filePath=$filePath")
    // Every outcome, including the missing-file error below, is reported through this one wrapper.
    val newCallback : NECallback<String?> =  LogEventCallback(callback, TAG, COMPONENT_TAG,"uploadResource")
    val file = File(filePath)
    // A missing path fails at once with code -1 and a null result, and no coroutine is started.
    if (!file.exists()) {
      RoomLog.i(TAG, "uploadResource: $filePath")
      newCallback.onResult(-1, "file not exist", null)
      return
    }
    val mimeType = getMimeType(filePath)
    launch {
      imRepository.uploadFile(file, mimeType, newCallback)
    }
  }

  /**
   * For "report.pdf" the extension is "pdf". If no MIME type is known for the extension, including
   * an empty one, the result falls back to application/octet-stream.
   */
  private fun getMimeType(filePath: String): String {
    val singleton = MimeTypeMap.getSingleton()
    val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(filePath)
    return singleton.getMimeTypeFromExtension(fileExtensionFromUrl)
      ?: "application/octet-stream"
  }

}
