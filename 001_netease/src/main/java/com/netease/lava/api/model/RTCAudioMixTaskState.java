/*
 * Int codes reporting how an audio mixing task ended, numbered 0 through 13 with no gaps or
 * duplicates, so each value maps to exactly one state.
 */
package com.netease.lava.api.model;

/**
 * Audio mixing task state.
 */
public interface RTCAudioMixTaskState {
        int kTaskFinished = 0;
        int kTaskError = 1;
        int kTaskInterrupt = 2;
        int kTaskHttpNFound = 3;
        int kTaskErrorOpen = 4;
        int kTaskErrorNInfo = 5;
        int kTaskErrorNStream = 6;
        int kTaskErrorNCodec = 7;
        int kTaskErrorNMem = 8;
        int kTaskErrorCodecOpen = 9;
        int kTaskErrorInvalidInfo = 10;
        /**
         * Timeouts while opening (11) and during I/O (12) have their own codes, separate from the
         * plain I/O error (13).
         */
        int kTaskErrorOpenTimeout = 11;
        int kTaskErrorIoTimeout = 12;
        int kTaskErrorIo = 13;
}
