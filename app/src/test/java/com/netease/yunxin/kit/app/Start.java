package com.netease.yunxin.kit.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The host's part of the start: Robolectric stands in for the device. Runs {@link StartScreen},
 * which creates the Application, runs the launcher Activity and prints what the screen shows.
 */
public final class Start {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(StartScreen.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    // Robolectric leaves non-daemon looper threads behind.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
