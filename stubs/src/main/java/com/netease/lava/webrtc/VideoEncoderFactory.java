// Stand-in for the WebRTC fork's VideoEncoderFactory: what the engine asks for encoders.
package com.netease.lava.webrtc;

public interface VideoEncoderFactory {}
