// Stand-in for the WebRTC fork's VideoFrame: a buffer with rotation and timestamp.
package com.netease.lava.webrtc;

import android.graphics.Matrix;
import java.nio.ByteBuffer;

public class VideoFrame {
  public interface Buffer {
    enum BufferType { kBufferTypeRaw, kBufferTypeTexture }

    default BufferType getInternalBufferType() {
      return BufferType.kBufferTypeRaw;
    }

    int getWidth();

    int getHeight();

    I420Buffer toI420();

    /**
     * Empty default here, so buffers not overriding it keep no count; WebRTC's Buffer gives no
     * default.
     */
    default void retain() {}

    default void release() {}
  }

  public interface I420Buffer extends Buffer {
    ByteBuffer getDataY();

    ByteBuffer getDataU();

    ByteBuffer getDataV();

    int getStrideY();

    int getStrideU();

    int getStrideV();
  }

  public interface TextureBuffer extends Buffer {
    enum Type { OES, RGB }

    Type getType();

    int getTextureId();

    Matrix getTransformMatrix();

    @Override
    default BufferType getInternalBufferType() {
      return BufferType.kBufferTypeTexture;
    }
  }

  /** A texture buffer whose texture is owned by someone else. */
  public interface WrapTextureBuffer extends TextureBuffer {}

  private final Buffer buffer;
  private int rotation;
  private final long timestampNs;
  private long externalBeautyProcessTimeMs;

  /**
   * No check here; WebRTC's constructor throws IllegalArgumentException on a null buffer or a
   * rotation not a multiple of 90.
   */
  public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
    this.buffer = buffer;
    this.rotation = rotation;
    this.timestampNs = timestampNs;
  }

  public Buffer getBuffer() {
    return buffer;
  }

  public int getRotation() {
    return rotation;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public long getTimestampNs() {
    return timestampNs;
  }

  /** Time an external beauty filter spent on this frame (set by the capturer). */
  public long getExternalBeautyProcessTimeMs() {
    return externalBeautyProcessTimeMs;
  }

  public void setExternalBeautyProcessTimeMs(long ms) {
    externalBeautyProcessTimeMs = ms;
  }

  public int getRotatedWidth() {
    return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
  }

  public int getRotatedHeight() {
    return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
  }

  public void retain() {
    buffer.retain();
  }

  public void release() {
    buffer.release();
  }
}
