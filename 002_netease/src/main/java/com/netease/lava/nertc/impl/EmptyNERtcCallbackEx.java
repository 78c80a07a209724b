package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;

/**
 * The callback in place when the caller sets none: every event is dropped.
 */
public class EmptyNERtcCallbackEx extends AbsNERtcCallbackEx {
}
