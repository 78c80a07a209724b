// Stand-in for the WebRTC fork's JniCommon (native buffer allocation): direct Java buffers.
package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

public class JniCommon {
  public static ByteBuffer nativeAllocateByteBuffer(int size) {
    return ByteBuffer.allocateDirect(size);
  }

  /** Direct buffers are freed by the garbage collector. */
  public static void nativeFreeByteBuffer(ByteBuffer buffer) {}
}
