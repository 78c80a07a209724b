// Part of the native RTC engine's stand-in (nertc_sdk): the audio device as the engine hears it. A
// test makes the microphones pick up their speakers (acoustic feedback), as a phone would.
package stubs.shadows.rtc;

public final class RtcAudioDevice {
  private RtcAudioDevice() {}

  /** Feedback starts (true) or ends: every engine capturing in a channel reports howling. */
  public static void feedback(boolean howling) {
    for (ShadowLiteEngine engine : RtcServer.joined()) {
      engine.feedback(howling);
    }
  }
}
