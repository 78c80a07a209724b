// Stand-in for the WebRTC fork's VideoDecoderFactory: what the engine asks for decoders.
package com.netease.lava.webrtc;

public interface VideoDecoderFactory {}
