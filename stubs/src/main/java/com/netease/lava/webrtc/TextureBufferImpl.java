// Stand-in for the WebRTC fork's TextureBufferImpl: a texture id with size, type and transform.
package com.netease.lava.webrtc;

import android.graphics.Matrix;
import android.os.Handler;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
  private final int width, height;
  private Type type;
  private int id;
  private final Matrix transformMatrix;
  private final Handler toI420Handler;
  private final YuvConverter yuvConverter;
  private final Runnable releaseCallback;

  public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
      YuvConverter yuvConverter, Runnable releaseCallback) {
    this.width = width;
    this.height = height;
    this.type = type;
    this.id = id;
    this.transformMatrix = transformMatrix;
    this.toI420Handler = toI420Handler;
    this.yuvConverter = yuvConverter;
    this.releaseCallback = releaseCallback;
  }

  @Override public Type getType() { return type; }
  public void setType(Type type) { this.type = type; }
  @Override public int getTextureId() { return id; }
  public void setTextureId(int id) { this.id = id; }
  @Override public Matrix getTransformMatrix() { return transformMatrix; }
  @Override public int getWidth() { return width; }
  @Override public int getHeight() { return height; }

  /** The same texture with transform applied after this buffer's own, at a new size. */
  public TextureBufferImpl applyTransformMatrix(Matrix transform, int newWidth, int newHeight) {
    Matrix combined = new Matrix(transformMatrix);
    combined.preConcat(transform);
    return new TextureBufferImpl(newWidth, newHeight, type, id, combined, toI420Handler, yuvConverter, releaseCallback);
  }

  /**
   * Converts on the calling thread; WebRTC's version runs the conversion on toI420Handler's thread
   * and waits.
   */
  @Override
  public VideoFrame.I420Buffer toI420() {
    return yuvConverter.convert(this);
  }

  /**
   * Runs the callback every call; WebRTC's runs it when the reference count reaches zero.
   */
  @Override
  public void release() {
    if (releaseCallback != null) releaseCallback.run();
  }
}
