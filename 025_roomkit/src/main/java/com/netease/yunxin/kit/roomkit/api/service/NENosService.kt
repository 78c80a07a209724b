/*
 * Uploads a local file to the NOS storage and reports the transfer progress.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback

interface NENosService : NEBaseService {
  fun addFileTransferListener(listener: NEFileTransferListener)

  fun removeFileTransferListener(listener: NEFileTransferListener)

  fun uploadResource(filePath: String, callback: NECallback<String?>?)
}
