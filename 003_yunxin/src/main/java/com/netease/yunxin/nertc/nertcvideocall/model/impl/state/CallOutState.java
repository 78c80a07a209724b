/*
 * Handles calls on the recorder's state machine while status is 2: dialog() moves the recorder to
 * its dialog state and release() moves it back to idle, while onInvited() and callOut() leave the
 * state unchanged. errorCode rejects actions 1, 3, 5 and 6 with distinct codes, for example 3
 * gives 20010, and allows all others.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.nertc.nertcvideocall.model.impl.P2PInfoRecorder;

public class CallOutState extends CallState {

    public CallOutState(P2PInfoRecorder recorder) {
        super(recorder);
        status = 2;
    }

    @Override
    public void onInvited() {
    }

    @Override
    public void callOut() {
    }

    @Override
    public void dialog() {
        recorder.setCurrentState(recorder.getDialogState());
    }

    @Override
    public void release() {
        recorder.setCurrentState(recorder.getIdleState());
    }

    // Error code for an operation attempted in this state; 0 when allowed.
    @Override
    public int errorCode(int action) {
        if (action == 1) {
            return 20002;
        } else if (action == 3) {
            return 20010;
        } else if (action == 5) {
            return 20018;
        } else if (action == 6) {
            return 20022;
        }
        return 0;
    }
}
