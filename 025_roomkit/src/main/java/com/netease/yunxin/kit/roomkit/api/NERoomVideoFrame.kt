/*
 * A video frame handed to the app's video callback and back: size, rotation, pixel format and the
 * pixels (buffer or texture).
 */
package com.netease.yunxin.kit.roomkit.api

class NERoomVideoFrame {
  var width: Int = 0
  var height: Int = 0
  var rotation: Int = 0
  var format: Format? = null
  var timeStamp: Long = 0
  var data: ByteArray? = null
  var textureId: Int = 0
  var transformMatrix: FloatArray? = null

  enum class Format { I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB }
}
