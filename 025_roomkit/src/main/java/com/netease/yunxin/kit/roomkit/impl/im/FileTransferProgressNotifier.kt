/*
 * Hands one file's transfer progress to a listener.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener

/**
 * Captures one progress sample, so the same path and counts can be handed unchanged to each
 * listener it is invoked with.
 */
internal class FileTransferProgressNotifier(
  private val filePath: String,
  private val transferred: Long,
  private val total: Long
) : (NEFileTransferListener) -> Unit {
  override fun invoke(listener: NEFileTransferListener) {
    listener.onFileTransferProgress(filePath, transferred, total)
  }
}
